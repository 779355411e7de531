/*
 * Runs the two SMS steps of registration. The first requests a code for a phone number, and the
 * second checks that phone together with the code the user entered. Both steps show progress
 * before the request and hide it in every callback. The two steps differ in how they report: the
 * first sends server messages and failures to showInfo, while the second uses showError and stays
 * silent on network failure.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.contract.TGRegisterContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGRegisterModel;

public class  TGRegisterPresenter implements TGRegisterContract.IRegisterPresenter {

    TGRegisterContract.IRegisterModel iRegisterModel;
    TGRegisterContract.IRegisterView iRegisterView;

    public TGRegisterPresenter(TGRegisterContract.IRegisterView iRegisterView) {
        this.iRegisterModel = new TGRegisterModel();
        this.iRegisterView = iRegisterView;
    }

    @Override
    public void getYanZhengMa(String phone) {
        iRegisterView.showProgress();
        // The phone number goes to the model unchanged, and no format check happens here.
        iRegisterModel.getYanZhengMa(phone, new TGOnHttpCallBack<TGSMSCode>() {

            @Override
            public void onSuccessful(TGSMSCode code) {
                iRegisterView.hideProgress();
                // Success needs the result to be exactly "true", compared case-sensitively.
                // Anything else shows the server's message.
                if (code.getResult().equals("true")) {
                    iRegisterView.showData(code);
                } else {
                    iRegisterView.showInfo(code.getMessage());
                }

            }

            @Override
            public void onFaild(String code) {
                iRegisterView.hideProgress();
                // On a network failure the failure code itself is shown as info.
                iRegisterView.showInfo(code);
            }
        });
    }
    @Override
    public void getCheckCode(String phone, String smsCode) {
        iRegisterView.showProgress();
        iRegisterModel.getCheckCode(phone, smsCode, new TGOnHttpCallBack<TGSMSCode>() {

            @Override
            public void onSuccessful(TGSMSCode code) {
                iRegisterView.hideProgress();
                // The same "true" rule applies; errCode "110" (phone already registered) also goes
                // to checkSMSCode, which offers login. A wrong code goes to showError rather than
                // showInfo, so the view can treat it as an input error.
                if (code.getResult().equals("true") || "110".equals(code.geterrCode())) {
                    iRegisterView.checkSMSCode(code);
                } else {
                    iRegisterView.showError(code.getMessage());
                }
            }

            @Override
            public void onFaild(String code) {
                // Unlike the request step, a failed check only hides progress and shows nothing.
                iRegisterView.hideProgress();
            }
        });
    }

}
