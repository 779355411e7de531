/*
 * Loads two kinds of data for one class, live data and replay data, each keyed by token, stID and
 * parentId. Both show a progress indicator, hide it on every reply, and check the error code. Code
 * "100" sends the view to exit-login with the server message, and any other code, null included,
 * displays the data. Transport failures only clear the indicator.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.LiveClassDetailBean;
import com.alrania.judicial.been.LuBoAndHuiFangListBean;
import com.alrania.judicial.contract.TGLiveClassDetailContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGLiveClassDetailModel;

public class TGLiveClassDetailPresenter implements TGLiveClassDetailContract.ILiveClassDetailPresenter {
    TGLiveClassDetailContract.ILiveClassDetailView view;
    TGLiveClassDetailContract.ILiveClassDetailModel model;
    public TGLiveClassDetailPresenter(TGLiveClassDetailContract.ILiveClassDetailView view) {
        this.view =view;
        model=new TGLiveClassDetailModel();
    }
    @Override
    public void getLivingData(String userToken, String stID, String parentId) {
        view.showProgress();
        model.getLivingData(userToken, stID, parentId, new TGOnHttpCallBack<LiveClassDetailBean>() {
            @Override
            public void onSuccessful(LiveClassDetailBean biginBean) {
                view.hideProgress();
                // The null check before equals keeps a missing code from throwing and treats it as
                // success.
                if(biginBean.geterrCode()!=null&&biginBean.geterrCode().equals("100")){
                    view.exitLogin(biginBean.geterrMsg());
                }else{
                    view.showLivingData(biginBean);
                }

            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
            }
        });
    }
    @Override
    public void getHuiFangData(String userToken, String stID, String parentId) {
        view.showProgress();
        // The argument order differs from getLivingData: stID comes first, then the fixed string
        // "20", then the token and parentId, matching the model's getHuiFangData parameters.
        model.getHuiFangData(stID,"20", userToken, parentId, new TGOnHttpCallBack<LuBoAndHuiFangListBean>() {
            @Override
            public void onSuccessful(LuBoAndHuiFangListBean biginBean) {
                view.hideProgress();
                if(biginBean.geterrCode()!=null&&biginBean.geterrCode().equals("100")){
                    view.exitLogin(biginBean.geterrMsg());
                }else{
                    view.showHuiFangData(biginBean);
                }

            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
            }
        });
    }
}
