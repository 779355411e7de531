/*
 * Runs the single launch-time config request. getConfig shows progress and asks LauncherModel for
 * a TgConfigBean. When the callback fires, it hides progress, then passes the bean to showConfig
 * or the failure text to onError.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TgConfigBean;
import com.alrania.judicial.contract.LauncherContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.LauncherModel;

/**
 * Fetches the app config at launch and hands it to the view.
 */
public class LauncherPresenter implements LauncherContract.ILauncherPresenter {
    private LauncherContract.ILauncherView view;
    private final LauncherContract.ILauncherModel mModel;

    public LauncherPresenter(LauncherContract.ILauncherView view) {
        this.view = view;
        mModel = new LauncherModel();
    }

    @Override
    public void getConfig() {
        view.showProgress();
        // The callback reads no code from the bean, so every successful answer reaches showConfig
        // unchanged.
        mModel.getConfig(new TGOnHttpCallBack<TgConfigBean>() {
            @Override
            public void onSuccessful(TgConfigBean bean) {
                view.hideProgress();
                view.showConfig(bean);
            }

            @Override
            public void onFaild(String result) {
                view.hideProgress();
                view.onError(result);
            }
        });
    }
}
