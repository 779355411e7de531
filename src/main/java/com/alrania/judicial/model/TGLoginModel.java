/*
 * Sends a login request and reports either the parsed TGLogin or a readable failure message to the
 * caller's callback. getLoginData packs the credentials and device fields into TGHttpParameters
 * and turns them into one JSON string. It then posts that string as method "Users.Login" through a
 * Retrofit service made for TGConsts.API_URL. The request runs on the io scheduler and every
 * callback fires on the Android main thread, so the callback may update views directly.
 */
package com.alrania.judicial.model;

import android.content.Context;

import com.alrania.judicial.been.TGLogin;
import com.alrania.judicial.contract.TGLoginContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logs in with phone and password. The push token (openId) and its type (0 JPush, 1 Huawei) are
 * sent along so the server can push to this device.
 */
public class TGLoginModel implements TGLoginContract.ILoginModel {
    @Override
    public void getLoginData(Context loginActivity, String userAcccout, String userPassword, String openId, int loginType, final TGOnHttpCallBack<TGLogin> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", userAcccout);
        parameters.add("Password", userPassword);
        // A null push id is replaced by an empty string, so OpenId is always added as a string
        // value rather than as null.
        parameters.add("OpenId", openId == null ? "" : openId);
        parameters.add("MobileType", loginType);
        parameters.add("appId", 100);
        // The current time in milliseconds is stamped into the body, so two logins with the same
        // credentials still produce different JSON strings.
        parameters.add("TimeStamp", System.currentTimeMillis());
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getLoginData("Users.Login", "1", json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TGLogin>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures become user-facing Chinese messages. HTTP 500 or 404 give the
                        // server-error text. Other HTTP codes and unrecognised exceptions give the
                        // unknown-error text plus the exception message. A refused connection asks
                        // the user to turn on the network, and a socket timeout reports a timeout.
                        // Exactly one onFaild call is made per error.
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

                    @Override
                    public void onNext(TGLogin login) {
                        // The reply is forwarded unchanged with no errCode check, so the caller
                        // must inspect the TGLogin itself.
                        callBack.onSuccessful(login);
                    }
                });
    }
}
