/*
 * Verifies an SMS code for a phone number. It packs the user name, the code and the current time
 * into JSON, posts it to the Android.Auth.JiaoYanMa operation on a new thread, and relays the
 * result on the main thread. Errors get the same HTTP, connect and timeout mapping to user-facing
 * texts that other hand-written subscribers in these models use.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.contract.TGCheckSmsCodeContract;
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

public class TGCheckSmsCodeModel implements TGCheckSmsCodeContract.ICheckSmsCodeModel {

    /**
     * Both phoneNumber and smsCode go into the parameters unchecked, so format validation must
     * happen before this call.
     */
    @Override
    public void getCheckCode(String phoneNumber, String smsCode, final TGOnHttpCallBack<TGSMSCode> callBack) {
        String parameter;
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", phoneNumber);
        parameters.add("Code", smsCode);
        // The timestamp is sent as a decimal string of epoch milliseconds, not as a number.
        parameters.add("TimeStamp", String.valueOf(System.currentTimeMillis()));

        parameter = parameters.getJson(parameters);
        // The call uses its own Retrofit instance for TGConsts.API_URL instead of TGRequest, so
        // failures reach the inline Subscriber below rather than a TGSubscriber.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).getJiaoYanMa(
                "Android.Auth.JiaoYanMa",
                "1",
                parameter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TGSMSCode>() {
                    // Completion is ignored, so a stream that ends without a value never calls the
                    // callback.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A 500 or 404 status gives the server-error text; any other status gets
                        // the unknown-error prefix plus the exception message.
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
                    public void onNext(TGSMSCode value) {
                        callBack.onSuccessful(value);
                        // The log line runs after onSuccessful, so anything the callback does
                        // happens before the value is logged.
                        DebugUtil.i("register", value.toString());

                    }
                });
    }
}
