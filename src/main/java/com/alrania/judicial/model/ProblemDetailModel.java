/*
 * Loads one question's detail by id through the shared TGRequest API. The call runs on a new
 * thread, and the ProblemDetailBean is delivered on the main thread via a TGSubscriber wrapping
 * the callback.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.ProblemDetailBean;
import com.alrania.judicial.contract.ProblemDetailContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemDetailModel implements ProblemDetailContract.IProblemDetailModel {
    @Override
    public void getProblemDetail(int questionId, TGOnHttpCallBack<ProblemDetailBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .getProblemDetail(questionId)
        .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
