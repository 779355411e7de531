/*
 * Checks an SMS verification code for one user through a TGCheckSmsCodeModel. The user name and
 * code are fixed at construction, so every getCheckCode call sends the same pair. Checking a
 * different code needs a new presenter.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.contract.TGCheckSmsCodeContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGCheckSmsCodeModel;

/*
验证码
 */
public class TGCheckSmsCodePresenter implements TGCheckSmsCodeContract.ICheckSmsCodePresenter {


    TGCheckSmsCodeContract.ICheckSmsCodeView iCheckSmsCodeView;
    String userName;
    String smsCode;
    TGCheckSmsCodeContract.ICheckSmsCodeModel iCheckSmsCodeModel;

    public TGCheckSmsCodePresenter(TGCheckSmsCodeContract.ICheckSmsCodeView iCheckSmsCodeView,String userName,String smsCode) {
        this.iCheckSmsCodeView = iCheckSmsCodeView;
        this.smsCode = smsCode;
        this.userName = userName;
        this.iCheckSmsCodeModel = new TGCheckSmsCodeModel();
    }
    @Override
    public void getCheckCode() {

        iCheckSmsCodeView.showProgress();

        iCheckSmsCodeModel.getCheckCode(userName, smsCode, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode tgsmsCode) {
                iCheckSmsCodeView.hideProgress();

                // The outcome arrives as the string "true" in result; any other value sends the
                // server's message to showInfo instead of showData.
                if (tgsmsCode.getResult().equals("true")){
                    iCheckSmsCodeView.showData(tgsmsCode);
                }else {
                    iCheckSmsCodeView.showInfo(tgsmsCode.getMessage());
                }
            }

            @Override
            public void onFaild(String message) {
                // A failed request only clears the progress indicator; the failure text is not
                // passed to the view.
                iCheckSmsCodeView.hideProgress();
            }
        });

    }
}
