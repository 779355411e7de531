/*
 * Loads the reread-application list for one table id through a TGApplyRereadListModel and hands
 * the result to the view without checking it. A failure hides progress and shows the failure text
 * through showInfo.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.RereadListResult;
import com.alrania.judicial.contract.TGApplyRereadListContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGApplyRereadListModel;

public class TGApplyRereadListPresenter implements TGApplyRereadListContract.IApplyRereadListPresenter {

    /**
     * Both fields are set once in the constructor; the model is created there rather than passed
     * in, so each presenter has its own model instance.
     */
    TGApplyRereadListContract.IApplyRereadListView view;
    TGApplyRereadListContract.IApplyRereadListModel model;

    public TGApplyRereadListPresenter(TGApplyRereadListContract.IApplyRereadListView view) {
        this.view = view;
        model = new TGApplyRereadListModel();
    }

    @Override
    public void getRereadList(int tableId) {

        view.showProgress();
        model.getRereadList(tableId, new TGOnHttpCallBack<RereadListResult>() {
            @Override
            public void onSuccessful(RereadListResult result) {
                view.hideProgress();
                view.showApplyRereadList(result);

            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }
}
