/*
 * Runs the two steps of password recovery: requesting a verification code for a phone number, then
 * checking the code the user entered. Both steps show a progress indicator. On reply, each
 * compares the result field with the string "true" to choose between its success callback and
 * showing the server's message.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.contract.TGFindPasswordContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGFindPasswordModel;

public class TGFindPasswordPresenter implements TGFindPasswordContract.IFindPasswordPresenter {
    TGFindPasswordContract.IFindPasswordModel iRegisterModel;
    TGFindPasswordContract.IFindPasswordView iRegisterView;
    public TGFindPasswordPresenter(TGFindPasswordContract.IFindPasswordView iRegisterView) {
        iRegisterModel=new TGFindPasswordModel();
        this.iRegisterView=iRegisterView;
    }
    @Override
    public void getYanZhengMa(String phone) {
        iRegisterView.showProgress();
        iRegisterModel.getYanZhengMa(phone, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode biginBean) {
                iRegisterView.hideProgress();
        // Only the exact, case-sensitive text "true" counts as success. Any other value shows
        // getMessage() instead.
        if(biginBean.getResult().equals("true")){
            iRegisterView.showData(biginBean);
        }else{
            iRegisterView.showInfo(biginBean.getMessage());
        }

            }

            @Override
            public void onFaild(String error) {
                // Transport failures only clear the indicator, and no message reaches the view.
                iRegisterView.hideProgress();
            }
        });
    }

    @Override
    public void getCheckCode(String phone, String checkCode) {
        iRegisterView.showProgress();
        iRegisterModel.getCheckCode(phone, checkCode, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode biginBean) {
                iRegisterView.hideProgress();
                if (biginBean.getResult().equals("true")) {
                    // Success here calls checkSMSCode rather than showData, which lets the view
                    // tell the second step apart from the first.
                    iRegisterView.checkSMSCode(biginBean);
                } else {
                    iRegisterView.showInfo(biginBean.getMessage());
                }
            }

            @Override
            public void onFaild(String error) {
                iRegisterView.hideProgress();
            }
        });
    }


}
