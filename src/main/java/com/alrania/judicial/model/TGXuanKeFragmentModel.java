/*
 * Fetches one page of elective courses for a user through the shared TGRequest API, running on a
 * new thread. The TGSubscriber, given the caller's callback, receives the ElectiveListResult on
 * the Android main thread, and page and pageSize are passed through unchanged.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.contract.TGXuanKeFragmentContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGXuanKeFragmentModel implements TGXuanKeFragmentContract.IXuanKeFragmentModel {

    @Override
    public void getElectiveListData(int UserId, int page, int pageSize, final TGOnHttpCallBack<ElectiveListResult> callBack) {
        TGRequest.getInstance().getTgApi().getElectiveList(UserId,page,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
