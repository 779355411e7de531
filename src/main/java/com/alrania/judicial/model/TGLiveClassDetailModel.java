/*
 * Loads two paged lists, parsed as LiveClassDetailBean and LuBoAndHuiFangListBean. Both methods
 * read the stored auth key and table id from TGConfig and replace a null or empty value with "".
 * They add class, paging, type and timestamp values to a TGHttpParameters and call the same server
 * action through a TGAPIService built for TGConsts.API_URL. The Type value sent picks which list
 * the server returns, and each method parses the response into its own bean. Requests run on a new
 * thread, and the bean or a fixed error message reaches the TGOnHttpCallBack on the main thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.LiveClassDetailBean;
import com.alrania.judicial.been.LuBoAndHuiFangListBean;
import com.alrania.judicial.contract.TGLiveClassDetailContract;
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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGLiveClassDetailModel implements TGLiveClassDetailContract.ILiveClassDetailModel {
    /**
     * Requests one page of the list. The page size is fixed at "20", and only pageIndex, classid
     * and typeid come from the caller, all as strings.
     */
    @Override
    public void getLivingData(String pageIndex, String classid, String typeid, final TGOnHttpCallBack<LiveClassDetailBean> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();

        // TextUtils.isEmpty is true for both null and "", so a missing key or id is sent as an
        // empty string rather than as null.
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        params.add("UserTableId", userTableId);
        params.add("UserAuthKey", userAuthKey);
        params.add("ClassID", classid);
        params.add("PageSize", "20");
        params.add("PageIndex", pageIndex);
        params.add("Type", typeid);
        params.add("TimeStamp", System.currentTimeMillis());
        String json = params.getJson(params);
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        retrofitUtils.getLivingData("Android.Product.GetZhiBolist","1",json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<LiveClassDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every HTTP status produces a server-error message.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("服务器出错");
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
                    public void onNext(LiveClassDetailBean bean) {
                        callBack.onSuccessful(bean);
                    }


                });

    }

    /**
     * Requests one page for classid. Unlike getLivingData, the page size comes from the caller,
     * and typeid picks the list at the shared server action.
     */
    @Override
    public void getHuiFangData(String classid, String pageSize, String pageIndex, String typeid, final TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // Uses the same null-or-empty fallback as getLivingData, so both auth fields always hold a
        // string.
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        params.add("UserTableId", userTableId);
        params.add("UserAuthKey", userAuthKey);
        params.add("PageSize", pageSize);
        params.add("PageIndex", pageIndex);
        params.add("ClassID", classid);
        params.add("Type", typeid);
        params.add("TimeStamp", System.currentTimeMillis());
        String json = params.getJson(params);
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // Uses the same action name as getLivingData. Only the parameters and the bean the
        // response is parsed into differ.
        retrofitUtils.getHuiFangData("Android.Product.GetZhiBolist","1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<LuBoAndHuiFangListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Mapping matches getLivingData.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("服务器出错");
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

                    // onCompleted does nothing, so success is reported only here, once for each
                    // parsed bean.
                    @Override
                    public void onNext(LuBoAndHuiFangListBean bean) {
                        callBack.onSuccessful(bean);
                    }


                });
    }
}
