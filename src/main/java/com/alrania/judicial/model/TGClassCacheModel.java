/*
 * Fetches one learning record for a user, class and exam through the shared TGRequest API client,
 * runs the request on a new thread and hands the LearnRecordSigle result to the caller's callback
 * on the Android main thread through TGSubscriber.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.LearnRecordSigle;
import com.alrania.judicial.contract.TGClassCacheContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGClassCacheModel implements TGClassCacheContract.IClassCacheModel {
    @Override
    public void getLearnRecord(int userId, int classId, int examId, final TGOnHttpCallBack<LearnRecordSigle> back) {
        // The fourth argument is always the fixed value 1; only the user, class and exam IDs come
        // from the caller.
        TGRequest.getInstance().getTgApi().getLearningRecoord(userId,classId,examId,1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber<LearnRecordSigle>(back));
    }
}
