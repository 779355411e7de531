/*
 * Sends an acknowledgement for one application id through the shared TGRequest API. The call runs
 * on a new thread, and the BaseResultNew is delivered on the main thread via a TGSubscriber.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.contract.TGApplyResultContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGApplyResultModel implements TGApplyResultContract.IApplyResultModel {
    /**
     * The id is forwarded unchanged; TGApplyRereadModel.applyIKnow makes the identical call.
     */
    @Override
    public void applyIKnow(int partyId, TGOnHttpCallBack<BaseResultNew> callBack) {
        TGRequest.getInstance().getTgApi().applyIKnow(partyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
