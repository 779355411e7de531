/*
 * Adapts RxJava's Subscriber to TGOnHttpCallBack: each emitted value goes to onSuccessful, and
 * each error becomes a user-facing message passed to onFaild. Completion is ignored, so the
 * callback hears only about values and failures.
 */
package com.alrania.judicial.http;

import com.alrania.judicial.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Subscriber;

public class TGSubscriber<T> extends Subscriber<T> {
    /**
     * Required; it is called without a null check in both onNext and onError.
     */
    private TGOnHttpCallBack<T> callBack ;
    public TGSubscriber(TGOnHttpCallBack<T> callBack) {
        this.callBack = callBack ;
    }
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Status 500 and 404 report a server error; any other HTTP status reports an unknown error.
        if (e instanceof HttpException) {
            int error_code = ((HttpException) e).code();
            if (error_code == 500 || error_code == 404) {
                callBack.onFaild("服务器出错");
            } else {
                callBack.onFaild("发生未知错误");
            }
        } else if (e instanceof ConnectException) {
            callBack.onFaild("网络断开,请打开网络!");
        } else if (e instanceof SocketTimeoutException) {
            callBack.onFaild("网络连接超时!");
        } else if (e instanceof UnknownHostException) {
            callBack.onFaild("离线模式!");
        } else {
            callBack.onFaild("发生未知错误");
            // Only errors outside the known types are logged, with the exception's message.
            DebugUtil.e("HttpException", e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        callBack.onSuccessful(t);
    }
}
