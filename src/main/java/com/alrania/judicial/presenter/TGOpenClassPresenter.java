/*
 * Presenter for the open class list. getOpenClassList shows progress and asks a TGOpenClassModel
 * for classes of p_class_type. On reply it hides progress and shows the result without inspecting
 * any code. On failure it hides progress and passes the callback's error text to showInfo.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.OpenClassResult;
import com.alrania.judicial.contract.TGOpenClassContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGOpenClassModel;

public class TGOpenClassPresenter implements TGOpenClassContract.IOpenClassPresenter {
    TGOpenClassContract.IOpenClassView view;

    public TGOpenClassPresenter(TGOpenClassContract.IOpenClassView view) {
        this.view = view;
    }

    /**
     * Assigned in the instance initializer below, which runs before the constructor body.
     */
    TGOpenClassContract.IOpenClassModel model;

    {

        model = new TGOpenClassModel();
    }

    @Override
    public void getOpenClassList(int p_class_type) {
        view.showProgress();
        model.getOpenClassList(p_class_type, new TGOnHttpCallBack<OpenClassResult>() {
            @Override
            public void onSuccessful(OpenClassResult openClassResult) {
                view.hideProgress();
                view.showOpenClassList(openClassResult);
            }

            @Override
            public void onFaild(String err) {
                view.hideProgress();
                view.showInfo(err);
            }
        });

    }
}
