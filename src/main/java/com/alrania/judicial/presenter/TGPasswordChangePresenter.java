/*
 * Presenter that submits a password change. The user name, new password and confirmation are
 * captured in the constructor, so each changePassword call sends those same stored values through
 * a TGPasswordChangeModel. The reply comes back as a TGSMSCode bean, and progress is hidden on
 * every outcome.
 */
package com.alrania.judicial.presenter;

import android.text.TextUtils;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.contract.TGPasswordChangeContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGPasswordChangeModel;

public class TGPasswordChangePresenter implements TGPasswordChangeContract.IPasswordChangePresenter {
    TGPasswordChangeContract.IPasswordChangeView iPasswordChangeView;
    TGPasswordChangeContract.IPasswordChangeModel iPasswordChangeModel;
    String userName;
    String newPassword;
    String affirmPassword;


    public TGPasswordChangePresenter(TGPasswordChangeContract.IPasswordChangeView iPasswordChangeView, String userName, String newPassword, String affirmPassword) {
        this.iPasswordChangeView = iPasswordChangeView;
        iPasswordChangeModel = new TGPasswordChangeModel();
        this.userName = userName;
        this.newPassword = newPassword;
        this.affirmPassword = affirmPassword;
    }

    @Override
    public void changePassword() {
        iPasswordChangeView.showProgress();
        iPasswordChangeModel.changePassword(userName, newPassword, affirmPassword, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode smsCode) {
                iPasswordChangeView.hideProgress();

                // Only an errCode of "0" counts as success and reaches showData. Any other code,
                // or none at all, shows the reply's message through showInfo.
                if (smsCode.geterrCode() != null && TextUtils.equals("0",smsCode.geterrCode())) {
                    iPasswordChangeView.showData(smsCode);
                } else {
                    iPasswordChangeView.showInfo(smsCode.getMessage());
                }

            }

            // A failed request only hides progress, and its error text is dropped.
            @Override
            public void onFaild(String err) {
                iPasswordChangeView.hideProgress();

            }
        });


    }
}
