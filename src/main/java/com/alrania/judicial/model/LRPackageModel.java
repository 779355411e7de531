/*
 * Fetches course package choices for a subject through two near-identical requests that differ in
 * method name and in one extra AuthKey parameter. Both build JSON parameters from the stored
 * credentials, the subject id, the current timestamp and the app id, send them through a Retrofit
 * service for the API base URL, and deliver an LRChooseClass result to the callback on the main
 * thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.LRChooseClass;
import com.alrania.judicial.contract.LRPackageContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRPackageModel implements LRPackageContract.ILRPackageModel {
    /**
     * Standard package request, without the AuthKey entry sent by getLRPackageShiChang.
     */
    @Override
    public void getLRPackage(int subjectId, TGOnHttpCallBack<LRChooseClass> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("UserAuthKey", TGConfig.getUserAuthKey());
        params.add("UserTableId", TGConfig.getUserTableId());
        params.add("SubjectId", subjectId);
        // The timestamp in milliseconds, as a string, makes each request body unique.
        params.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.add("AppId", 100);
        String json = params.getJson(params);
        // Network work runs on the io scheduler, and the callback runs on the main thread.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getPackage("NewApp.GetChooseClass", "1", json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new TGSubscriber(callBack));
    }

    /**
     * Differs from getLRPackage only in the method name it sends and the extra AuthKey entry.
     */
    @Override
    public void getLRPackageShiChang(int subjectId, TGOnHttpCallBack<LRChooseClass> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("UserAuthKey", TGConfig.getUserAuthKey());
        params.add("UserTableId", TGConfig.getUserTableId());
        params.add("SubjectId", subjectId);
        // Repeats the user auth key under AuthKey, which the plain package request does not send.
        params.add("AuthKey", TGConfig.getUserAuthKey());
        params.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.add("AppId", 100);
        String json = params.getJson(params);
        // Uses the same scheduling as getLRPackage: the io scheduler for the call and the main
        // thread for the callback.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getPackageShiChang("NewApp.GetChooseClassShiChang", "1", json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new TGSubscriber(callBack));
    }
}
