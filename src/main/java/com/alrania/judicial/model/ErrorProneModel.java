/*
 * Fetches one page of error-prone question data for a label through the shared TGRequest API
 * client and hands the result to the callback.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.contract.ErrorProneContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ErrorProneModel implements ErrorProneContract.IErrorProneModel{

    @Override
    public void getErrorProneDate(String labelN, int pageIndex, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        // Work runs on a new thread and the result is delivered on the main thread, so the
        // callback can touch the UI directly.
        TGRequest.getInstance().getTgApi().getErrorProneDate(labelN,pageIndex).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(callBack));

    }
}
