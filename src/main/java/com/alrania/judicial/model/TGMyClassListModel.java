/*
 * Loads the current user's package list from the API and lets a caller send the same list request
 * with a chosen package id and a top-flag value. Both methods build a parameter set that starts
 * with the stored user table id and auth key, serialize it to JSON, and call getMyClassList with
 * "Android.Product.GetUserPackageListNew" and "1". The call runs on a new thread, and its results
 * come back on the Android main thread. A response goes to onSuccessful, while a failure is turned
 * into a user-facing message by exception type and passed to onFaild.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.MyClassListBean;
import com.alrania.judicial.contract.TGMyClassListContract;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGMyClassListModel implements TGMyClassListContract.IMyClassListModel {

    @Override
    public void getMyClassLisstData(String pageSize, String pageIndex ,final TGOnHttpCallBack<MyClassListBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // TextUtils.isEmpty is true for both null and "", so a missing login value is sent as an
        // empty string rather than dropped or sent as null.
        if (TextUtils.isEmpty(userAuthKey)){
            userAuthKey = "";
        }
        if (TextUtils.isEmpty(userTableId)){
            userTableId = "";
        }
        parameters.add("UserTableId",userTableId);
        parameters.add("UserAuthKey",userAuthKey);
        parameters.add("PageSize",pageSize);
        parameters.add("PageIndex",pageIndex);
        parameters.add("PackageId","0");
        parameters.add("IsSettop","0");
        // The whole parameter set becomes a single JSON string, which is the third argument of the
        // API call.
        String json = parameters.getJson(parameters) ;

        // subscribeOn moves the network work onto a fresh thread, and observeOn delivers onNext
        // and onError on the main thread, so callbacks may update views directly.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).getMyClassList("Android.Product.GetUserPackageListNew","1",json )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<MyClassListBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP 500 or 404 gives the generic server-error text, and any other HTTP
                        // code, for example 403, gives the unknown-error text with the exception
                        // message appended; connection refusal and socket timeouts each get their
                        // own network text.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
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
                            // Only this catch-all branch also writes the message to the debug log.
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(MyClassListBean bean) {
                            callBack.onSuccessful(bean);
                    }
                });
    }
    @Override
    public void setTop(String pageSize, String pageIndex, String packageId,String isSettop, final TGOnHttpCallBack<MyClassListBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(userAuthKey)){
            userAuthKey = "";
        }
        if (TextUtils.isEmpty(userTableId)){
            userTableId = "";
        }
        parameters.add("UserTableId",userTableId);
        parameters.add("UserAuthKey",userAuthKey);
        parameters.add("PageSize",pageSize);
        parameters.add("PageIndex",pageIndex);
        parameters.add("PackageId",packageId);
        parameters.add("IsSettop",isSettop);
        String json = parameters.getJson(parameters) ;

        // The method name and the "1" argument match the listing request; only the PackageId and
        // IsSettop values in the JSON differ.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).getMyClassList("Android.Product.GetUserPackageListNew","1",json )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<MyClassListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same exception-to-message mapping as in getMyClassLisstData.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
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

                    @Override
                    public void onNext(MyClassListBean bean) {
                        callBack.onSuccessful(bean);
                    }
                });
    }
}
