/*
 * Loads the mock-exam page for the logged-in user and sends a sign-up for a mock activity, both
 * through the shared TGRequest API. Each call runs on a new thread, and TGSubscriber reports to
 * the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.MockPageResult;
import com.alrania.judicial.been.MockSingUpResult;
import com.alrania.judicial.contract.TGMyMockPageContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGMyMockPageModle implements TGMyMockPageContract.IMyMockPageModle {
    @Override
    public void getMockPage(TGOnHttpCallBack<MockPageResult> back) {
        // The stored user table id is parsed with Integer.parseInt before any request is made, so
        // an empty or non-numeric id throws NumberFormatException to the caller instead of
        // reaching the callback.
        TGRequest.getInstance().getTgApi().getMockPage(Integer.parseInt(TGConfig.getUserTableId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(back));
    }

    @Override
    public void toSignUp(int activitieId,int productId,String name,String mobile, TGOnHttpCallBack<MockSingUpResult> back) {
        // The ids, name and mobile are forwarded to toSingUp exactly as received.
        TGRequest.getInstance().getTgApi().toSingUp(activitieId,productId,name,mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(back));
    }
}
