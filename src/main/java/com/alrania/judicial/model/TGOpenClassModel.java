/*
 * Fetches the open-class list, passing rowCount straight to the shared TGRequest API, running the
 * call on a new thread and delivering the result through TGSubscriber on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.OpenClassResult;
import com.alrania.judicial.contract.TGOpenClassContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGOpenClassModel implements TGOpenClassContract.IOpenClassModel {
    @Override
    public void getOpenClassList(int rowCount, TGOnHttpCallBack<OpenClassResult> back) {
        TGRequest.getInstance().getTgApi().getOpenClassList(rowCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(back));
    }
}
