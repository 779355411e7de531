/*
 * Fetches one page of the secondary elective list for a user, filtered by the extra id, through
 * the shared TGRequest API. The call runs on a new thread, and the TGSubscriber wrapping the
 * callback receives the ElectiveListResult on the Android main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.contract.TGXuanKeSecondaryContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGXuanKeSecondaryModel implements TGXuanKeSecondaryContract.IXuanKeSecondaryModel {
    @Override
    public void getElectiveListData(int UserId, int page, int pageSize,int id, final TGOnHttpCallBack<ElectiveListResult> callBack) {
        TGRequest.getInstance().getTgApi().getElectivesecondList(UserId,page,pageSize,id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
