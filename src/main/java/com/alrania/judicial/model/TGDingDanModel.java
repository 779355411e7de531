/*
 * Handles the user's orders: one call loads the order list and another cancels an order by its ID.
 * Both read the stored auth key and user table ID, replace null or empty values with "", add a
 * millisecond timestamp and serialise the set to JSON. Each posts that JSON under its own fixed
 * method name and reports the typed response, or a failure message chosen by exception type, to
 * the callback on the Android main thread. The two methods share no state and can be called in any
 * order.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.DingDanInfo;
import com.alrania.judicial.contract.TGDingDanContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGDingDanModel implements TGDingDanContract.IDingDanModel {
    @Override
    public void getDingDanListData(final TGOnHttpCallBack<DingDanInfo> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // TextUtils.isEmpty covers null and "", so a logged-out state still yields string
        // parameters rather than null.
        userAuthKey = TextUtils.isEmpty(userAuthKey)?"":userAuthKey;
        userTableId = TextUtils.isEmpty(userTableId)?"":userTableId;
        parameters.add("UserTableId",userTableId);
        parameters.add("UserAuthKey",userAuthKey);
        // The timestamp is taken per call in milliseconds, so two requests built in quick
        // succession can carry the same value.
        parameters.add("TimeStamp",System.currentTimeMillis());
        String jsonParamter  = parameters.getJson(parameters);
        // The order list arrives as a typed DingDanInfo, so no manual parsing happens in onNext.
        Observable<DingDanInfo> observable = TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class).getDingDanlist("Android.Users.GetTGUserOrderList","1",jsonParamter);
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<DingDanInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 404 and 500 get the plain server-error message; any other status
                        // produces the request-failed text with the code, for example 401 gives
                        // that text followed by 401.
                        if (e instanceof HttpException) {     //   HTTP错误
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("请求失败,错误码:" + code);
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {    //  未知错误
                            // Unmatched errors are reported with their message and also logged
                            // under the tag HttpException.
                            callBack.onFaild("发生未知错误" + e.getMessage());
                            DebugUtil.e("HttpException",e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(DingDanInfo dingDanInfo) {
                        callBack.onSuccessful(dingDanInfo);
                    }
                });
    }

    /**
     * Cancels one order; the auth fields are read again here rather than shared with
     * getDingDanListData, so a login change between calls is picked up.
     */
    @Override
    public void cancelOrder(String orderId, final TGOnHttpCallBack<BaseResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        userAuthKey = TextUtils.isEmpty(userAuthKey)?"":userAuthKey;
        userTableId = TextUtils.isEmpty(userTableId)?"":userTableId;
        parameters.add("UserTableId",userTableId);
        parameters.add("UserAuthKey",userAuthKey);
        // orderId is added exactly as given; a null or empty ID is not checked here and goes to
        // the server unchanged.
        parameters.add("OrderId",orderId);
        parameters.add("TimeStamp",System.currentTimeMillis());
        String jsonParamter  = parameters.getJson(parameters);
        // getBaseRequset returns a BaseResult, so whether the cancellation succeeded has to be
        // read from its contents by the caller.
        Observable<BaseResult> observable = TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class).getBaseRequset("Android.Users.CancelOrder","1",jsonParamter);
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same mapping as the order-list request: 404 and 500 get the plain
                        // message, and other statuses append their code.
                        if (e instanceof HttpException) {     //   HTTP错误
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("请求失败,错误码:" + code);
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {    //  未知错误
                            callBack.onFaild("发生未知错误" + e.getMessage());
                            DebugUtil.e("HttpException",e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        callBack.onSuccessful(result);
                    }
                });
    }
}
