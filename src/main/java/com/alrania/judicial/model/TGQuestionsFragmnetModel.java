/*
 * Question-bank screen's data layer: each method fetches one resource through the shared TGRequest
 * API and passes the resulting Observable to a TGSubscriber built around the caller's callback.
 * Requests run on a new thread and results arrive on the Android main thread, so callers may
 * update views directly. Nothing is stored between calls.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.been.ThreeBean;
import com.alrania.judicial.contract.TGQuestionsFragmentContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 题库
 *
 */

public class TGQuestionsFragmnetModel implements TGQuestionsFragmentContract.IQuestionsFragmentModel {


    @Override
    public void getSpecialItemData(int pcode, final TGOnHttpCallBack<ThreeBean> callBack) {
        Observable<ThreeBean> threeBeanObservable = TGRequest.getInstance().getTgApi().getSpecialData(pcode);
        // In RxJava 1, subscribeOn applies to the whole chain wherever it sits, so placing it
        // after observeOn still moves the network call off the main thread.
        threeBeanObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    @Override
    public void getAdvertisingData(final TGOnHttpCallBack<AppBannerDataResult> callBack) {
        // The banner query's arguments are fixed here, so callers cannot choose them.
        Observable<AppBannerDataResult> appBannerData = TGRequest.getInstance().getTgApi().getAppBannerData(100, 0, "tiku");
        appBannerData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    @Override
    public void getPopUpData(final TGOnHttpCallBack<AppBannerDataResult> callBack) {
        Observable<AppBannerDataResult> observable= TGRequest.getInstance().getTgApi().getPopUpData(100, 0);
        observable.observeOn(AndroidSchedulers.mainThread())
                . subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
