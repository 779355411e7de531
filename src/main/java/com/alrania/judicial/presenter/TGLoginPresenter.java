/*
 * Makes one login request with the credentials, device token, mobile type and Context fixed at
 * construction, so logging in with different values needs a new presenter. On reply, a non-empty
 * error message is shown as info, and otherwise the login result goes to the view.
 */
package com.alrania.judicial.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alrania.judicial.been.TGLogin;
import com.alrania.judicial.contract.TGLoginContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGLoginModel;

public  class TGLoginPresenter implements TGLoginContract.ILoginPresenter {
    TGLoginContract.ILoginView iLoginView;
    TGLoginContract.ILoginModel iLoginModel;
    private String userName;
    private String passWord;
    private String deviceToken;
    private Context context;
    private int mobiletype;
    public TGLoginPresenter(Context context,TGLoginContract.ILoginView iLoginView,String userName,String passWord,String deviceToken,int mobiletype) {
        this.iLoginView = iLoginView;
        this.userName=userName;
        this.passWord=passWord;
        this.deviceToken=deviceToken;
        iLoginModel =new TGLoginModel();
        this.context=context;
        this.mobiletype=mobiletype;
    }

    @Override
    public void getLoginData() {
        iLoginView.showProgress();
        iLoginModel.getLoginData(context, userName, passWord, deviceToken,mobiletype, new TGOnHttpCallBack<TGLogin>() {
            @Override
            public void onSuccessful(TGLogin login) {
                iLoginView.hideProgress();
                // TextUtils.isEmpty treats null and "" alike, so a reply with no error text or an
                // empty one is shown as a successful login.
                if(login.geterrMsg()!=null&&!TextUtils.isEmpty(login.geterrMsg())){
                    iLoginView.showInfo(login.geterrMsg());
                }else{
                    iLoginView.showData(login);
                }

            }
            @Override
            public void onFaild(String error) {
           // Network failures only clear the indicator, and showInfo is not called.
           iLoginView.hideProgress();
            }
        });
    }
}
