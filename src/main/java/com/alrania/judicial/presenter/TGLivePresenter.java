/*
 * Wraps four independent model calls for the live screen: loading a probe config, sending a
 * feedback report, sending a user phone request and loading multiple-result data. Each success is
 * passed unchanged to its view method. Only sendFeedBack touches the progress indicator, and only
 * on failure. The other three ignore failures.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.LeyuProbeConfig;
import com.alrania.judicial.been.MultipleRequest;
import com.alrania.judicial.been.MultipleResult;
import com.alrania.judicial.contract.TGLiveContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGLiveModel;

public class TGLivePresenter implements TGLiveContract.ILivePresenter {
    TGLiveContract.ILiveView view;
    TGLiveContract.ILiveModel model;
    public  TGLivePresenter(TGLiveContract.ILiveView view) {
        this.view = view;
        model=new TGLiveModel();
    }
    @Override
    public void getLeyuProbeConfig() {
        model.getLeyuProbeConfig(new TGOnHttpCallBack<LeyuProbeConfig>() {
            @Override
            public void onSuccessful(LeyuProbeConfig biginBean) {
                view.showLeyuProbeConfig(biginBean);
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    @Override
    public void sendFeedBack(String ID,int type,int level,String content) {
        // This method calls hideProgress on failure but never calls showProgress, and on success
        // it leaves the indicator alone. An indicator shown before the call is cleared here only
        // when the request fails.
        model.sendFeedBack(ID, type, level, content, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult biginBean) {
                view.showFeedBackResult(biginBean);
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
            }
        });
    }
    @Override
    public void sendUserPhone(MultipleRequest multipleRequest) {
        // The request object is passed through as given. The reply type is BaseResultNew, not the
        // BaseResult used by sendFeedBack.
        model.sendUserPhone(multipleRequest, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew biginBean) {
                view.showUserPhoneResult(biginBean);
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    @Override
    public void getLiveMultiple() {
        model.getgetLiveMultiple(new TGOnHttpCallBack<MultipleResult>() {
            @Override
            public void onSuccessful(MultipleResult biginBean) {
                view.showLiveMultiple(biginBean);
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }
}
