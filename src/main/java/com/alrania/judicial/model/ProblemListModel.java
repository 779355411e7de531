/*
 * Loads the questions in one classification through the shared TGRequest API. The call runs on a
 * new thread, with the result delivered on the main thread via a TGSubscriber.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.AnswerQuestionResult;
import com.alrania.judicial.contract.ProblemListContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemListModel implements ProblemListContract.IProblemListModel {
    @Override
    public void getProblemList(int qsClassifyId, TGOnHttpCallBack<AnswerQuestionResult> callBack) {
        // The second argument is the fixed value 100 on every call; the caller cannot change it.
        TGRequest.getInstance().getTgApi()
                .getProblemList(qsClassifyId, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
