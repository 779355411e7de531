/*
 * Recommend screen's data layer: one method calls the red-pack count endpoint for a user id, and
 * the other calls the add-red-packet endpoint. Both go through the shared TGRequest API, run on a
 * new thread and report to the caller's callback on the main thread via TGSubscriber.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.RecommendGiftResult;
import com.alrania.judicial.contract.TGRecommendContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGRecommendModel implements TGRecommendContract.IRecommendModel {
    @Override
    public void getRedPackCount(int userId, TGOnHttpCallBack<RecommendGiftResult> callBack) {
        Observable<RecommendGiftResult> getRedPackCount = TGRequest.getInstance().getTgApi().getRedPackCount(userId);
        getRedPackCount
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    @Override
    public void addRedPacket(int userId, TGOnHttpCallBack<BaseResultNew> callBack) {
        // addRedPacket reports through BaseResultNew rather than the BaseResult used by the
        // address model, so its callback must be typed to match.
        Observable<BaseResultNew> addRedPacket = TGRequest.getInstance().getTgApi().addRedPacket(userId);
        addRedPacket
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
