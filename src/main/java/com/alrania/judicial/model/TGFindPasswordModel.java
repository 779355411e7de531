/*
 * Asks the server to issue a verification code for a phone number and checks a code the user
 * entered. Both methods put the phone number, a timestamp and, when checking, the entered code
 * into a TGHttpParameters and turn them into one string. They then call getJiaoYanMa on a new
 * TGAPIService, and the first argument picks the server action. Each request runs on a new thread,
 * and its result or error comes back on the main thread. A TGSMSCode returned by the server is
 * passed to the callback unchanged, and any failure becomes one of a few fixed messages.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.contract.TGFindPasswordContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGFindPasswordModel implements TGFindPasswordContract.IFindPasswordModel {
    /**
     * Asks the server to issue a code for phone. Only the phone and the current time in
     * milliseconds are sent, the time as a number.
     */
    @Override
    public void getYanZhengMa(String phone, final TGOnHttpCallBack<TGSMSCode> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("UserName", phone);
        params.add("TimeStamp", System.currentTimeMillis());
        String json = params.getJson(params);
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The same service method serves both steps. The action string passed first decides
        // whether a code is issued here or checked, as in getCheckCode.
        retrofitUtils.getJiaoYanMa("Android.Auth.GetAuthKey","1",json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TGSMSCode>() {
                    @Override
                    public void onCompleted() {
                    }

                    // The stack trace is printed before any mapping. HTTP 500 and 404 report a server
                    // error. Other HTTP statuses report an unknown error.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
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
                        }
                    }

                    // The callback runs before the result is logged, so the log line comes after
                    // the caller's handling.
                    @Override
                    public void onNext(TGSMSCode smsCode) {
                        callBack.onSuccessful(smsCode);
                        DebugUtil.i("register", smsCode.toString());
                    }


                });


    }

    /**
     * Sends the code the user typed, together with the phone number, so the server can check it.
     * The TGSMSCode it returns is forwarded unchanged.
     */
    @Override
    public void getCheckCode(String phone, String code, final TGOnHttpCallBack<TGSMSCode> callBack) {

        TGHttpParameters params = new TGHttpParameters();
        params.add("UserName", phone);
        params.add("Code", code);
        // Here the timestamp goes in as its decimal string, whereas getYanZhengMa adds the raw
        // long.
        params.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String json = params.getJson(params);
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        retrofitUtils.getJiaoYanMa("Android.Auth.JiaoYanMa","1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TGSMSCode>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Same mapping as getYanZhengMa. An HTTP status other than 500 or 404 reports
                    // an unknown error.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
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
                        }
                    }

                    // As in getYanZhengMa, the result reaches the callback first and is logged
                    // afterwards.
                    @Override
                    public void onNext(TGSMSCode smsCode) {
                        callBack.onSuccessful(smsCode);
                        DebugUtil.i("register", smsCode.toString());
                    }
                });

    }


}
