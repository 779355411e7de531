/*
 * Sends one acknowledgement request for an id through a TGApplyResultModel and forwards the reply
 * to showIKnow, or the failure text to showInfo. No progress indicator is shown, and the reply is
 * not checked for a message code before it reaches the view.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.contract.TGApplyResultContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGApplyResultModel;

public class TGApplyResultPresenter implements TGApplyResultContract.IApplyResultPresenter {
    private TGApplyResultContract.IApplyResultView view;
    private TGApplyResultContract.IApplyResultModel model;

    public TGApplyResultPresenter(TGApplyResultContract.IApplyResultView view) {
        this.view = view;
        model = new TGApplyResultModel();
    }

    @Override
    public void applyIKnow(int id) {

        model.applyIKnow(id, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew result) {
                view.showIKnow(result);
            }

            @Override
            public void onFaild(String message) {
                view.showInfo(message);
            }
        });
    }
}
