/*
 * Requests a mock exam's page state for a user and sends a sign-up for it, both through the shared
 * TGRequest API and TGSubscriber. observeOn is written before subscribeOn, but subscribeOn applies
 * to the whole chain. Each request therefore still runs on a new thread, and results arrive on the
 * main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.MockBean;
import com.alrania.judicial.been.MockSingUpResult;
import com.alrania.judicial.contract.TGMockExamsContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Mock exam page: its state for one user and the sign-up.
 */
public class TGMockExamsModel implements TGMockExamsContract.IMockModel {

    @Override
    public void getMockData(int userId, int paperId, TGOnHttpCallBack<MockBean> callBack) {
        TGRequest.getInstance().getTgApi().getMockData(userId, paperId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void toSingUp(int paperId, int userId, String nickName, String userAuthKey, TGOnHttpCallBack<MockSingUpResult> callBack) {
        // The argument order differs from getMockData, with paperId before userId. The nickname
        // and auth key are passed straight through with no empty checks.
        TGRequest.getInstance().getTgApi().toSingUp(paperId, userId, nickName, userAuthKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
