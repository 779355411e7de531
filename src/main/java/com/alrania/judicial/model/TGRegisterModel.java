/*
 * Registration data layer with two steps. getYanZhengMa posts a phone number under the SendSMS
 * method name, and getCheckCode posts the phone together with a code under the JiaoYanMa method
 * name. Both build a JSON payload with TGHttpParameters, post it through a TGAPIService obtained
 * from TGRetrofitUtils, and report to the caller's callback on the main thread through inline
 * subscribers. The two methods share no state.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.contract.TGRegisterContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGRegisterModel implements TGRegisterContract.IRegisterModel {

    @Override
    public void getYanZhengMa(String phoneNum, final TGOnHttpCallBack<TGSMSCode> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("Mobile", phoneNum);
        // Type is fixed at 6 for every request from this method, so callers cannot change it.
        params.add("Type", 6);
        // The timestamp is added as a number here, while getCheckCode adds it as a string, so the
        // two payloads encode it differently.
        params.add("TimeStamp", System.currentTimeMillis());
        String jsonData = params.getJson(params);
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // Both methods use the same getJiaoYanMa service call and the TGSMSCode reply type, and
        // only the method-name argument differs.
        Observable<TGSMSCode> info = service.getJiaoYanMa("Android.Users.SendSMS", "1", jsonData);
        info.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TGSMSCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before classification, so every failure shows
                        // up in the log, including mapped ones such as timeouts.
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
                    public void onNext(TGSMSCode smsCode) {
                        // onNext receives the parsed reply, and its toString is logged only after
                        // the callback has run.
                        callBack.onSuccessful(smsCode);
                        DebugUtil.i("register", smsCode.toString());
                    }
                });
    }

    @Override
    public void getCheckCode(String phone, String jiaoYanMa, final TGOnHttpCallBack<TGSMSCode> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("UserName", phone);
        params.add("Code", jiaoYanMa);
        // The timestamp is converted to text first, so a value of 123 would appear as "123" in the
        // JSON.
        params.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String jsonData = params.getJson(params);
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        Observable<TGSMSCode> info = service.getJiaoYanMa("Android.Auth.JiaoYanMa", "1", jsonData);
        info.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TGSMSCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The mapping matches the send step. HTTP 500 or 404 gives the
                        // server-error text, while other HTTP codes and unclassified errors give
                        // the unknown-error text plus the message. Connect and timeout failures
                        // get their own texts, and unlike the other models nothing extra goes to
                        // DebugUtil.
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
                    public void onNext(TGSMSCode smsCode) {
                        callBack.onSuccessful(smsCode);
                        DebugUtil.i("register", smsCode.toString());
                    }
                });
    }

}
