/*
 * Fetches the list of reread applications for a given type through the shared TGRequest API. The
 * call runs on a new thread, with the result delivered on the main thread via a TGSubscriber.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.RereadListResult;
import com.alrania.judicial.contract.TGApplyRereadListContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGApplyRereadListModel implements TGApplyRereadListContract.IApplyRereadListModel {
    /**
     * type is passed through as-is, and no other parameter is added.
     */
    @Override
    public void getRereadList(int type, TGOnHttpCallBack<RereadListResult> callBack) {
        TGRequest.getInstance().getTgApi().getRereadList(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
