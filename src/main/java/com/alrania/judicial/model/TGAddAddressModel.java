/*
 * Sends a new address to the server through the shared TGRequest API. The call runs on a new
 * thread, and the BaseResult is delivered on the main thread via a TGSubscriber.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.AddAddressRequest;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.contract.TGAddAddressContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGAddAddressModel implements TGAddAddressContract.IAddAddressModel {
    /**
     * The request object is forwarded unchanged, so any field validation must happen before this
     * call.
     */
    @Override
    public void getAddAddressResult(AddAddressRequest request, TGOnHttpCallBack<BaseResult> callBack) {
        TGRequest.getInstance().getTgApi().getAddAddress(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
