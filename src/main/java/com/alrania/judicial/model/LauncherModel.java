/*
 * Fetches the app configuration through the shared TGRequest API client, with no parameters, and
 * returns it to the launcher's callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.TgConfigBean;
import com.alrania.judicial.contract.LauncherContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类描述 LauncherModel
 */

public class LauncherModel implements LauncherContract.ILauncherModel {

    @Override
    public void getConfig(TGOnHttpCallBack<TgConfigBean> callBack) {
        // Runs on a new thread. Placing observeOn before subscribeOn still routes results to the
        // main thread, because where subscribeOn sits in the chain does not change where observeOn
        // delivers.
        TGRequest.getInstance().getTgApi().getConfig().
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(callBack));
    }

}
