/*
 * Fetches one page of common exam directory entries for a type through the shared TGRequest API
 * client and delivers the result to the caller's callback.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.CommonExamDirectory;
import com.alrania.judicial.contract.BelongClassContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BelongClassModel implements BelongClassContract.IBelongClassModel {
    @Override
    public void getCommonExamDirectory(int typeId, int pageIndex, TGOnHttpCallBack<CommonExamDirectory> callBack) {
        // The request runs on a new thread via subscribeOn, and results are observed on the
        // Android main thread, so the callback may update views.
        TGRequest.getInstance().getTgApi().getCommonExamDirectory(typeId,pageIndex).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(callBack));

    }
}
