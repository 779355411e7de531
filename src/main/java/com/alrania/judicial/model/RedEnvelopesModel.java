/*
 * Loads a page of the user's red-envelope records through the shared TGRequest API. The call runs
 * on a new thread, with the RedEnvelopesBean delivered on the main thread via a TGSubscriber.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.RedEnvelopesBean;
import com.alrania.judicial.contract.RedEnvelopesContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedEnvelopesModel implements RedEnvelopesContract.IRedEnvelopesModel {
    /**
     * All four ints are forwarded unchanged, and paging and the isUse value are interpreted by the
     * server, not here.
     */
    @Override
    public void getRedEnvelopesList(int userId, int pageIndex, int pageSize, int isUse, TGOnHttpCallBack<RedEnvelopesBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .getRedEnvelopesList(userId, pageIndex, pageSize, isUse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));

    }
}
