/*
 * Loads a mock paper's questions, uploads a finished answer sheet and toggles a question's
 * collected mark. The first two calls use the shared TGRequest API with TGSubscriber.
 * addMockCollection instead builds a JSON body from the stored login values and posts it through a
 * per-call Retrofit service with its own error handling. In every chain subscribeOn puts the
 * network work on a new thread even though it follows observeOn, and callbacks run on the Android
 * main thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.TestMessage;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.contract.TGMockQuestionsContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Mock exam questions: load the paper, hand in the answers, collect a question.
 */
public class TGMockQuestionsModel implements TGMockQuestionsContract.IMockQuestionsModel {

    @Override
    public void getMockQuestionsData(int userId, int paperId, String userAuthKey, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGRequest.getInstance().getTgApi().getMockQuestionsData(userId, paperId, userAuthKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    @Override
    public void sendMockQuestionResult(TestMessage message, TGOnHttpCallBack<BaseResult> callBack) {
        // The whole TestMessage is handed to the API as is; how it is serialized is up to the
        // service interface.
        TGRequest.getInstance().getTgApi().sendMockQuestionResult(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * paperId and sbjId must parse as int; the server toggles the collect state.
     */
    @Override
    public void addMockCollection(String paperId, String sbjId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // The auth key and user table id are read from TGConfig on every call, and a null or empty
        // value is sent as an empty string instead.
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        parameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameters.add("UserID", TextUtils.isEmpty(userTableId) ? "" : userTableId);
        // Both ids are parsed before any request is built. A null or non-numeric string throws
        // NumberFormatException to the caller, and no callback fires.
        parameters.add("PaperID", Integer.parseInt(paperId));
        parameters.add("SbjId", Integer.parseInt(sbjId));
        parameters.add("TimeStamp", System.currentTimeMillis());
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error handling matches the login request. 500 or 404 give the
                        // server-error text, other HTTP codes and unknown exceptions give the
                        // unknown-error text plus the message, and connect or timeout failures get
                        // their own network texts.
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
                    public void onNext(TiKuResult tiKuResult) {
                        // The TiKuResult is passed on without checking its contents, so the caller
                        // decides whether the toggle succeeded.
                        callBack.onSuccessful(tiKuResult);
                    }
                });
    }
}
