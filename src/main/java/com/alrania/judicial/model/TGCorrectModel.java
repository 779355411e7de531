/*
 * Submits a correction report for one question. The stored auth key, user table ID and phone are
 * combined with the question ID, type, correction scope and description into one JSON parameter
 * string, which is posted under a fixed method name. The parsed TiKuResult or a failure message
 * then reaches the callback on the Android main thread, and errors are mapped to messages by
 * exception type. The network work runs on a new thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.contract.TGCorrectContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGCorrectModel implements TGCorrectContract.IContrectModel {


    @Override
    public void senCorrectData(String sbjId, String sbjType, String scope,
                               String describe, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        String userPhone = TGConfig.getUserPhone();
        // TextUtils.isEmpty is true for both null and "", so a missing auth key or table ID is
        // sent as an empty string rather than null.
        userAuthKey = TextUtils.isEmpty(userAuthKey)?"":userAuthKey;
        userTableId = TextUtils.isEmpty(userTableId)?"":userTableId;
        parameters.add("UserAuthKey",userAuthKey);
        parameters.add("UserID",userTableId);
        parameters.add("UserName",userPhone);
        parameters.add("SbjId",sbjId);//试题ID
        parameters.add("SbjType",sbjType);//试题类型
        parameters.add("Scope",scope);//修正区域
        parameters.add("Describe",describe);//修正描述
        String jsonParamter  = parameters.getJson(parameters);
        // This API call returns a typed TiKuResult, so no decoding step sits between the response
        // and onSuccessful.
        Observable<TiKuResult> observable = TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class).getCorrectData("Android.SpecialExam.InsertCorrection","1",jsonParamter);
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only 404 and 500 get the plain server-error message; any other HTTP
                        // status falls to the unknown-error text with the exception message
                        // appended, not the bare status code.
                        if (e instanceof HttpException) {     //   HTTP错误
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {    //  未知错误
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult tiKuResult) {
                        // The result is forwarded as received; whether the server accepted the
                        // correction has to be read by the caller from TiKuResult.
                        callBack.onSuccessful(tiKuResult);
                    }
                });
    }
}
