/*
 * Requests the user's agreements of one type through the shared TGRequest API. The work runs on a
 * new thread, and TGSubscriber hands the result to the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.MyAgreementResult;
import com.alrania.judicial.contract.TGMyAgreementContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGMyAgreementModel implements TGMyAgreementContract.IMyAgreementModel {
    /**
     * id is the user id and page the agreement type (the agreement pager's page).
     */
    @Override
    public void getMyAgreement(int id, int page, TGOnHttpCallBack<MyAgreementResult> callBack) {
        // Both ints go to the API in the order they arrive, with no range check on the page value.
        TGRequest.getInstance().getTgApi().getMyAgreement(id, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
