/*
 * Provides two lookups for the class-adviser screen. getClassAdviser fetches the adviser for an id
 * through the shared TGRequest API and a TGSubscriber. getKeFuInfo calls the app-configuration
 * operation through its own Retrofit instance, receives the raw response body and parses it into a
 * KeFuBean with Gson itself. Both run on a new thread and report on the main thread, and the
 * second maps failures to user-facing texts.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.judicial.been.ClassAdviserResult;
import com.alrania.judicial.been.KeFuBean;
import com.alrania.judicial.contract.TGClassAdviserContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGClassAdviserModel implements TGClassAdviserContract.IClassAdviserModel {
    /**
     * The id is forwarded unchanged, and success or failure handling is left to TGSubscriber.
     */
    @Override
    public void getClassAdviser(int psartyId, TGOnHttpCallBack<ClassAdviserResult> callBack) {
        TGRequest.getInstance().getTgApi().getClassAdviser(psartyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * The body is read as raw ResponseBody and parsed here, so an empty or unparseable body is
     * turned into an onFaild message instead of a bean.
     */
    @Override
    public void getKeFuInfo(final TGOnHttpCallBack<KeFuBean> callBack) {
        // The second argument is the int 1 here, while the other hand-written calls pass the
        // string "1".
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).getKeFuInfo("NewApp.GetAppPeiZhi",1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Error mapping matches the other inline subscribers: 500 or 404 gives the
                        // server-error text, a connect failure or timeout each get their own text,
                        // and anything else gets the unknown-error prefix with the message.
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
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body at once, and an OkHttp body can be
                            // consumed only once, so the text is kept in a local for parsing.
                            String requestBody = responseBody.string();
                            // onSuccessful is reached only when the body is non-empty and parses to
                            // a non-null KeFuBean. Otherwise onFaild is called.
                            if (!TextUtils.isEmpty(requestBody)) {
                                // Gson returns null for whitespace-only input or the literal null,
                                // which leads to onFaild below. Malformed JSON throws
                                // JsonSyntaxException, which the IOException catch does not cover.
                                KeFuBean keFuBean = new Gson().fromJson(requestBody, KeFuBean.class);
                                if (keFuBean != null) {
                                    callBack.onSuccessful(keFuBean);
                                } else {
                                    callBack.onFaild("服务器出错");
                                }
                            } else {
                                callBack.onFaild("服务器出错");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only a failure while reading the body lands here, and it reports the
                            // unknown-error prefix with the exception message.
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }
                });
    }
}
