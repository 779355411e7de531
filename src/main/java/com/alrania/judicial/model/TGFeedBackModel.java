/*
 * Sends a user suggestion to the server and tells the caller only whether it went through.
 * sendYiJian puts the user's phone, type and text, along with app and device values, into a
 * TGHttpParameters and turns them into one string. It posts that string through a TGAPIService
 * built for TGConsts.API_URL. The request runs on a new thread, and its outcome is handed to the
 * TGOnHttpCallBack on the Android main thread.
 */
package com.alrania.judicial.model;

import android.os.Build;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.contract.TGFeedBackContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGFeedBackModel implements TGFeedBackContract.IFeedBackModel {

    @Override
    public void sendYiJian(String usertel, String type_id, String content, final TGOnHttpCallBack<BaseResult> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("UserTel", usertel);
        params.add("TypeID", type_id);
        params.add("Content", content);
        params.add("AppEdition", "1.1.6");
        params.add("appId", 100);
        // The device is named as manufacturer and product joined by a hyphen, so MANUFACTURER "m"
        // and PRODUCT "p" give "m-p". SystemVersion is the numeric API level.
        params.add("DeviceNum", Build.MANUFACTURER + "-" + Build.PRODUCT);
        params.add("SystemVersion", Build.VERSION.SDK_INT);
        params.add("TimeStamp", System.currentTimeMillis());
        String json = params.getJson(params);
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn moves the network call off the caller's thread. observeOn delivers onNext
        // and onError on the main thread, so the callback can work with views.
        retrofitUtils.getFeedBack("Product.SubmitCosumerSuggestion", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Only 500 and 404 map to the server message. Any other HTTP status is reported
                    // as an unknown error.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    // The response body is never read, so callers always receive null and learn of
                    // success only because this method was called.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        callBack.onSuccessful(null);
                    }

                });
    }
}
