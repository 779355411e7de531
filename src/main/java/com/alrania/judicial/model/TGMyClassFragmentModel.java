/*
 * Requests a page of the user's live classes from the shared TGRequest API. The work runs on a new
 * thread, and TGSubscriber reports to the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.MyClassResult;
import com.alrania.judicial.contract.TGMyClassFragmentContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the user's own live classes (IsMyClass 1), 20 per page.
 */
public class TGMyClassFragmentModel implements TGMyClassFragmentContract.IMyClassFragmentModel {
    @Override
    public void getMyClassFragmentList(int userId, int pageIndex, TGOnHttpCallBack<MyClassResult> callBack) {
        // The page size of 20 and the trailing flag of 1 are fixed in the call, so callers choose
        // only the user and the page index.
        TGRequest.getInstance().getTgApi().getMyClassList(userId, 20, pageIndex, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
