/*
 * Sends a password change for a mobile number: the mobile, the new password, its confirmation and
 * a millisecond timestamp are serialized to JSON and posted as "Android.Users.UpdateUserPwd"
 * through the getJiaoYanMa API method. The reply is parsed as TGSMSCode and passed to onSuccessful
 * on the main thread. Failures are printed and turned into a user-facing message for onFaild.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.contract.TGPasswordChangeContract;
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

public class TGPasswordChangeModel implements TGPasswordChangeContract.IPasswordChangeModel {
    @Override
    public void changePassword(
            String mobile,
            String newPwd,
            String confirmPwd,
            final TGOnHttpCallBack<TGSMSCode> callBack) {

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("Mobile",mobile);
        parameters.add("NewPwd",newPwd);
        parameters.add("ConfirmPwd",confirmPwd);
        // The timestamp is System.currentTimeMillis() at the moment the parameters are built, so
        // each call sends a different value.
        parameters.add("TimeStamp", System.currentTimeMillis());
        String json = parameters.getJson(parameters);

        // The request reuses the getJiaoYanMa service method, and the action name in its first
        // argument is what selects the password update.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).getJiaoYanMa(
                "Android.Users.UpdateUserPwd",
                "1",
                json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TGSMSCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error is printed to the stack-trace output before it is
                        // classified; this file has no separate debug-log call.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            // HTTP 500 or 404 maps to the server-error text, and any other HTTP
                            // code or unrecognized exception maps to the unknown-error text with
                            // the message appended.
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
                    public void onNext(TGSMSCode code) {
                        callBack.onSuccessful(code);
                    }
                });
    }
}
