/*
 * Updates a user's nickname by wrapping the user table id and new nickname in a
 * PostNickNameRequest and sending it through the shared TGRequest API, with the result delivered
 * to the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.PostNickNameBean;
import com.alrania.judicial.been.PostNickNameRequest;
import com.alrania.judicial.contract.TGPostNickNameContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGPostNickNameModel implements TGPostNickNameContract.IPostNickNameModel {
    @Override
    public void PostNickName(int UserTableId, String NickName, TGOnHttpCallBack<PostNickNameBean> back) {
        // The request object takes the id first and the nickname second, both forwarded unchanged.
        PostNickNameRequest request = new PostNickNameRequest(UserTableId,NickName);
        TGRequest.getInstance().getTgApi().PostNickName(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(back));
    }
}
