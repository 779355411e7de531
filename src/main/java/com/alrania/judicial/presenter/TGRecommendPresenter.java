/*
 * Fetches a user's red-packet count and claims a red packet, both keyed by customer id. Each
 * request is wrapped in showProgress and hideProgress, and each failure passes its code to
 * showInfo. No response code is checked here, so every successful response reaches the view
 * unfiltered.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.RecommendGiftResult;
import com.alrania.judicial.contract.TGRecommendContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGRecommendModel;

public class TGRecommendPresenter implements TGRecommendContract.IRecommendPresenter {
    TGRecommendContract.IRecommendView view;
    TGRecommendContract.IRecommendModel model;

    public TGRecommendPresenter(TGRecommendContract.IRecommendView view) {
        this.view = view;
        model = new TGRecommendModel();
    }

    @Override
    public void getRedPackCount(int cusId) {
        view.showProgress();
        model.getRedPackCount(cusId, new TGOnHttpCallBack<RecommendGiftResult>() {
            @Override
            public void onSuccessful(RecommendGiftResult data) {
                view.hideProgress();
                // Any server-side error code inside the result has to be handled by the view.
                view.showRedPackCount(data);
            }

            @Override
            public void onFaild(String code) {
                view.hideProgress();
                view.showInfo(code);
            }
        });
    }

    @Override
    public void addRedPacket(int cusId) {
        view.showProgress();
        model.addRedPacket(cusId, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew data) {
                view.hideProgress();
                // The claim result goes to the view's addRedPacket callback, which shares this
                // method's name but is the view side.
                view.addRedPacket(data);
            }

            @Override
            public void onFaild(String code) {
                view.hideProgress();
                view.showInfo(code);
            }
        });
    }

}
