/*
 * Loads a single learning record, picked by user table id, course type and id, through a
 * TGClassCacheModel and passes it to showLearnRecord. A failed request hides progress and calls
 * showNetErrror without handing over the failure text.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.LearnRecordSigle;
import com.alrania.judicial.contract.TGClassCacheContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGClassCacheModel;

public class TGClassCachePresenter implements TGClassCacheContract.IClassCachePresenter {
    private TGClassCacheContract.IClassCacheView view;
    private TGClassCacheContract.IClassCacheModel model;

    public TGClassCachePresenter(TGClassCacheContract.IClassCacheView view) {
        this.view = view;
        model = new TGClassCacheModel();

    }

    /**
     * The three ids go to the model in the order they arrive, and the returned record is not
     * checked for a message code here.
     */
    @Override
    public void getLearnRecord(int userTableId, int courseType, int id) {

        view.showProgress();
        model.getLearnRecord(userTableId, courseType, id, new TGOnHttpCallBack<LearnRecordSigle>() {
            @Override
            public void onSuccessful(LearnRecordSigle sigle) {
                view.hideProgress();
                view.showLearnRecord(sigle);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showNetErrror();
            }
        });
    }
}
