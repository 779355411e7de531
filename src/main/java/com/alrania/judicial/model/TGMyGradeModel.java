/*
 * Requests grade data for the given user id through the shared TGRequest API on a new thread, and
 * TGSubscriber passes the result or failure to the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.MyGradeBean;
import com.alrania.judicial.contract.TGMyGradeContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的成绩model
 */

public class TGMyGradeModel implements TGMyGradeContract.IMyGradeModel {
    @Override
    public void getMyGradeData(String userId, TGOnHttpCallBack<MyGradeBean> back) {
        TGRequest.getInstance().getTgApi().getMyGradeData(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(back));
    }
}
