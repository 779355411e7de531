/*
 * Presenter for the password-setting step, whose reply is read as a RegisterResult. User name,
 * password, interest, channel and mActiveID are captured in the constructor and passed unchanged
 * to a TGPasswordSettingModel when getPasswordSetting runs. Progress is shown before the request
 * and hidden on every outcome.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.RegisterResult;
import com.alrania.judicial.contract.TGPasswordSettingContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGPasswordSettingModel;

public class TGPasswordSettingPresenter implements TGPasswordSettingContract.IPasswordSettingPresenter {

    TGPasswordSettingContract.IPasswordSettingView iPasswordSettingView;
    /**
     * Held only to be forwarded. Nothing here validates or trims them, and a null value passes
     * straight through to the model.
     */
    String userName,password,interest,umeng_channel,mActiveID;
    TGPasswordSettingContract.IPasswordSettingModel iPasswordSettingModel;

    public TGPasswordSettingPresenter(TGPasswordSettingContract.IPasswordSettingView iPasswordSettingView, String userName, String password, String interest, String umeng_channel, String mActiveID) {
        this.iPasswordSettingView = iPasswordSettingView;
        this.userName = userName;
        this.password = password;
        this.interest = interest;
        this.umeng_channel = umeng_channel;
        this.mActiveID = mActiveID;
        iPasswordSettingModel = new TGPasswordSettingModel();
    }


    @Override
    public void getPasswordSetting() {
        iPasswordSettingView.showProgress();

        iPasswordSettingModel.getPasswordSetting(userName, password, interest, umeng_channel, mActiveID, new TGOnHttpCallBack<RegisterResult>() {
            @Override
            public void onSuccessful(RegisterResult registerResult) {
                iPasswordSettingView.hideProgress();
                // An errCode of "0" shows the result. Any other code, or a missing one, sends
                // errMsg to showInfo.
                if (registerResult.getErrCode() != null && registerResult.getErrCode().equals("0")) {
                   iPasswordSettingView.showData(registerResult);
                } else {
                    iPasswordSettingView.showInfo(registerResult.getErrMsg());
                }

            }

            // A failure only hides progress, whereas a non-"0" reply does show a message.
            @Override
            public void onFaild(String err) {
                iPasswordSettingView.hideProgress();

            }
        });


    }
}
