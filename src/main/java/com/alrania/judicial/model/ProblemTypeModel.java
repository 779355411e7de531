/*
 * Loads the list of question classifications through the shared TGRequest API. It takes no
 * arguments, runs on a new thread and delivers the result on the main thread via a TGSubscriber.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.ProblemTypeBean;
import com.alrania.judicial.contract.ProblemTypeContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemTypeModel implements ProblemTypeContract.IProblemTypeModel {
    @Override
    public void getProblemType(TGOnHttpCallBack<ProblemTypeBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .getProblemClassify()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
