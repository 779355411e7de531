/*
 * Fetches the data the main screen needs: the drawer's column list, the activity popup, an
 * activity click counter, a tag list and the app version check. Two request paths are used.
 * getDrawerLeftData and getVersions build a Retrofit service for TGConsts.API_URL on each call and
 * post a method name, while the other three go through the shared TGRequest API object. Every
 * request subscribes on the io scheduler and observes on the Android main thread. Results reach
 * the caller only through the TGOnHttpCallBack it passes in, and the class keeps no state between
 * calls.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.ActivitiesResult;
import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.been.PkTagBean;
import com.alrania.judicial.been.VersionBeen;
import com.alrania.judicial.contract.TGMianActivityContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Main-screen data: the subject columns, the activity popup and its click count, the elective
 * tags and the version check.
 */
public class TGMianActivityModel implements TGMianActivityContract.IMianActivityModel {

    @Override
    public void getDrawerLeftData(final TGOnHttpCallBack<LanMuData> callBack) {
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // Only the method name and the fixed "1" argument are sent; this request carries no JSON
        // body or timestamp.
        retrofitUtils.getLanMu("Android.Product.GetKeChengLanMu", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LanMuData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike the other inline error handlers, an HTTP code other than 500 or
                        // 404 still reports the server-error text, with the numeric code appended;
                        // for example, 403 gives "服务器出错403".
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("服务器出错" + code);
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            // Only the unrecognised-exception branch also writes to DebugUtil,
                            // tagged with this class and method; the other failures leave just the
                            // printed stack trace.
                            callBack.onFaild("发生未知错误" + e.getMessage());
                            DebugUtil.e("TGMianActivityModel-----getDrawerLeftData", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(LanMuData bean) {
                        callBack.onSuccessful(bean);
                    }
                });
    }

    @Override
    public void getActivities(String edition, TGOnHttpCallBack<ActivitiesResult> callBack) {
        // TGSubscriber wraps the callback, so turning errors into messages for this request and
        // the next two is handled there rather than in this class.
        TGRequest.getInstance().getTgApi().getActivities(edition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<ActivitiesResult>(callBack));
    }

    @Override
    public void addActiveCount(int activivtyId, int activivityType, TGOnHttpCallBack<ActivitiesResult> callBack) {
        // Reports one click for the given activity id and type; the reply is parsed as
        // ActivitiesResult, the same type getActivities returns.
        TGRequest.getInstance().getTgApi().addActiveCount(activivtyId, activivityType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<ActivitiesResult>(callBack));
    }

    @Override
    public void getpkTg(TGOnHttpCallBack<PkTagBean> callBack) {
        TGRequest.getInstance().getTgApi().getpkTg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<PkTagBean>(callBack));
    }

    /**
     * Same request as the check in SettingActivity.
     */
    @Override
    public void getVersions(String edition, TGOnHttpCallBack<VersionBeen> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("Edition", edition);
        // The Channel value is a constant, so every call from this class reports the same channel.
        parameters.add("Channel", "vivo");
        parameters.add("TimeStamp", System.currentTimeMillis());
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getVersion("Users.AppEdition", "3", json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<VersionBeen>(callBack));
    }
}
