/*
 * Loads the collected-paper list by building a JSON parameter set from the stored user ID and auth
 * key plus an exam ID, then posting it to the API under a fixed method name. The raw response body
 * is decoded with TGHttpBase64.decodeWithGB32, and Gson parses the decoded text into a
 * CollectionBean. Decoding happens in onNext rather than in the API layer, so HTTP, connection,
 * timeout and body-read failures each end in callBack.onFaild with a message string. The request
 * runs on a new thread, and the callbacks arrive on the Android main thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.judicial.been.CollectionBean;
import com.alrania.judicial.contract.TGCollectionContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpBase64;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.log.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGCollectionModel implements TGCollectionContract.ICollectionModel {


    @Override
    public void getCollectionData(String examId,int pageIndex, final TGOnHttpCallBack<CollectionBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserID", TGConfig.getUserID());
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("ExamId", "1019");
        String jsonParamter  = parameters.getJson(parameters);
        // The call yields a plain ResponseBody rather than a parsed bean because the body has to
        // be decoded before Gson can read it.
        Observable<ResponseBody> observable = TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class).getCollectionData("SpecialExam.GetCollectionPaperList",1,jsonParamter);
        // observeOn delivers onNext and onError on the main thread so the callback may touch
        // views; subscribeOn moves the network call to a fresh thread, and its place in the chain
        // does not change that.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // 404 and 500 share one plain server-error message; any other status
                        // appends the code, so a 503 yields that message followed by 503.
                        if (e instanceof HttpException) {     //   HTTP错误
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("服务器出错" + code);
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
                    public void onNext(ResponseBody responseBody) {

                        try {
                            // string() reads the whole body and may throw IOException, which the
                            // catch below turns into an unknown-error message carrying the
                            // exception text.
                            String dataString = responseBody.string();
                            LogUtils.i("TAG1  返回加密String="+dataString);
                            String returnString = TGHttpBase64.decodeWithGB32(dataString);
                            LogUtils.i("TAG1  返回解密String="+returnString);
                            // TextUtils.isEmpty is true for null and "", so an empty decoding
                            // result is reported as a failure instead of being passed to Gson.
                            if(!TextUtils.isEmpty(returnString)){
                                Gson gson = new Gson();
                                CollectionBean collectionBean = gson.fromJson(returnString, CollectionBean.class);
                                if (collectionBean != null) {
                                    callBack.onSuccessful(collectionBean);
                                } else {
                                    callBack.onFaild("发生未知错误");
                                }
                            } else {
                                callBack.onFaild("发生未知错误");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }

                    }
                });
    }
}
