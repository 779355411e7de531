/*
 * Fetches one page of the user's wrong-answer report from the server and hands the result to a
 * TGOnHttpCallBack. getErrorList packs the user credentials, the paging values and a fixed ExamId
 * into JSON and sends it through a Retrofit service on a new thread. Results are observed on the
 * Android main thread, so both onSuccessful and onFaild run there. The response body is decoded
 * and parsed into an ErrorListBean, while transport errors, empty bodies and null parses go to
 * onFaild with a message.
 */
package com.alrania.judicial.ui.question.error;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.judicial.been.ErrorListBean;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyErrorListModel implements MyErrorListContract.IMyErrorListModel {
    @Override
    public void getErrorList(String recordCount, String mPageNum, final TGOnHttpCallBack<ErrorListBean> callBack) {
        // recordCount and mPageNum are passed through unchanged. Neither is checked or converted
        // here.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserID", TGConfig.getUserID());
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameters.add("RecordCount", recordCount);
        parameters.add("PageNum", mPageNum);
        parameters.add("ExamId", "1019");
        // getJson serialises the collected pairs, and the resulting string is the third argument
        // of the service call, next to the API method name.
        String json = parameters.getJson(parameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn moves the request to a new thread, and observeOn delivers onNext and onError
        // on the main thread. The presenter's view calls inside the callback rely on this.
        tgapiService.getErrorListData("Exam.GetPaperReportHaveWrong", 1, json).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // Completion does nothing, because the result is delivered from onNext or
                    // onError alone.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // HTTP 500 or 404 is reported as a server error. Other status codes are
                        // reported as an unknown error.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            //告知用户网络断开了，你需要检查网络
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                            //告知用户网络链接超时，你需要重新连接网络
                        } else {
                            //其他异常
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        // value.string() reads the whole body once and may throw IOException. The
                        // catch below turns that into an unknown-error failure.
                        String errorJson = null;
                        try {
                            errorJson = value.string();
                            LogUtils.i("返回的加密数据 = " + errorJson);
                            // The body is decoded before parsing. An empty decoded string or a
                            // null parse result is reported as a server error.
                            String json = TGHttpBase64.decodeWithGB32(errorJson);
                            LogUtils.i("返回的解密数据 json= " + json);
                            if (!TextUtils.isEmpty(json)) {
                                // Gson maps the decoded JSON onto ErrorListBean. Message codes
                                // inside the bean are checked by the caller, not here.
                                ErrorListBean errorListBean = new Gson().fromJson(json, ErrorListBean.class);
                                if (errorListBean != null) {
                                    callBack.onSuccessful(errorListBean);
                                } else {
                                    callBack.onFaild("服务器出错");
                                }
                            } else {
                                callBack.onFaild("服务器出错");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }
                });
    }
}
