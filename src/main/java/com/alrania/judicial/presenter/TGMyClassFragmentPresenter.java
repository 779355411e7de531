/*
 * Requests one page of the user's live classes for the id and page index the caller supplies. The
 * whole result goes to showMyClassFragmentList without any check of a code inside it.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.MyClassResult;
import com.alrania.judicial.contract.TGMyClassFragmentContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMyClassFragmentModel;

/**
 * Loads the user's live classes. Only a refresh shows the loading dialog.
 */
public class TGMyClassFragmentPresenter implements TGMyClassFragmentContract.IMyClassFragmentPresenter {
    TGMyClassFragmentContract.IMyClassFragmentView view;
    TGMyClassFragmentContract.IMyClassFragmentModel model;

    public TGMyClassFragmentPresenter(TGMyClassFragmentContract.IMyClassFragmentView view) {
        this.view = view;
        model = new TGMyClassFragmentModel();
    }

    @Override
    public void getMyClassFragmentList(final boolean isRefresh, int userId, int pageIndex) {
        if (isRefresh) {
            view.showProgress();
        }
        model.getMyClassFragmentList(userId, pageIndex, new TGOnHttpCallBack<MyClassResult>() {
            @Override
            public void onSuccessful(MyClassResult result) {
                if (isRefresh) {
                    view.hideProgress();
                }
                // The callback carries no page index, so the view gets the result without being
                // told which page it answers.
                view.showMyClassFragmentList(result);
            }

            @Override
            public void onFaild(String msg) {
                if (isRefresh) {
                    view.hideProgress();
                }
                view.showInfo(msg);
            }
        });
    }
}
