/*
 * Requests one page of the elective list for a tag from TGXuanKeFragmentModel and passes the raw
 * result to the view. Progress is shown before the call and hidden in both callbacks. No MsgCode
 * is checked here, so the view has to tell an error reply from an empty page.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.contract.TGXuanKeFragmentContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGXuanKeFragmentModel;

/**
 * Loads one page of the elective list for a tag.
 */
public class TGXuanKeFragmentPresenter implements TGXuanKeFragmentContract.IXuanKeFragmentPresenter {
    TGXuanKeFragmentContract.IXuanKeFragmentView view;
    TGXuanKeFragmentContract.IXuanKeFragmentModel model;

    public TGXuanKeFragmentPresenter(TGXuanKeFragmentContract.IXuanKeFragmentView view) {
        this.view = view;
        model = new TGXuanKeFragmentModel();
    }

    @Override
    public void getElectiveListData(int pageIndex, int pageSize, int tagId) {
        view.showProgress();
        // Paging values are forwarded unchanged, and the presenter keeps no page state between
        // calls.
        model.getElectiveListData(pageIndex, pageSize, tagId, new TGOnHttpCallBack<ElectiveListResult>() {
            @Override
            public void onSuccessful(ElectiveListResult result) {
                view.hideProgress();
                view.showElectiveListData(result);
            }

            @Override
            public void onFaild(String msg) {
                // The view's showInfo shows progress again, so progress is hidden after it.
                view.showInfo(msg);
                view.hideProgress();
            }
        });
    }
}
