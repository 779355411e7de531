/*
 * Loads a page of wrong-answer questions for an exam and question type through the shared
 * TGRequest API client. The request runs on a new thread, and TGSubscriber passes the ThreeBean
 * result to the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.ThreeBean;
import com.alrania.judicial.contract.TGErrorProblemContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGErrorProblemModel implements TGErrorProblemContract.IMockModel {

    @Override
    public void getErrorProblemData(String examId, int pageIndex, String type, final TGOnHttpCallBack<ThreeBean> back) {
        TGRequest.getInstance().getTgApi().getErrorProblemData(examId, pageIndex, type)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ThreeBean>(back));
    }
}
