/*
 * Follows the same flow as the first-level elective presenter, with an extra electiveId: one page
 * is requested from TGXuanKeSecondaryModel and the raw result goes to showElectiveListData. On
 * failure, progress is hidden before showInfo, the reverse of the first-level presenter's order.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.contract.TGXuanKeSecondaryContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGXuanKeSecondaryModel;

/**
 * Loads one page of the second-level elective list under an ElectiveId.
 */
public class TGXuanKeSecondaryPresenter implements TGXuanKeSecondaryContract.IXuanKeSecondaryPresenter {
    TGXuanKeSecondaryContract.IXuanKeSecondaryView view;
    TGXuanKeSecondaryContract.IXuanKeSecondaryModel model;

    public TGXuanKeSecondaryPresenter(TGXuanKeSecondaryContract.IXuanKeSecondaryView view) {
        this.view = view;
        model = new TGXuanKeSecondaryModel();
    }

    @Override
    public void getElectiveListData(int pageIndex, int pageSize, int tagId, int electiveId) {
        view.showProgress();
        // No state is kept, so each page request stands alone. Results of overlapping calls reach
        // the view in whatever order the model calls back.
        model.getElectiveListData(pageIndex, pageSize, tagId, electiveId, new TGOnHttpCallBack<ElectiveListResult>() {
            @Override
            public void onSuccessful(ElectiveListResult result) {
                view.hideProgress();
                view.showElectiveListData(result);
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showInfo(msg);
            }
        });
    }
}
