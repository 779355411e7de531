/*
 * Fetches answer explanations for an exam report and adds a subject to the user's collection. Each
 * method builds a JSON parameter set from the stored credentials and its arguments, then posts it
 * through a Retrofit service created for TGConsts.API_URL. The request runs on a new thread, and
 * the outcome is delivered on the Android main thread to a TGOnHttpCallBack. Failures are mapped
 * to short user-facing message strings passed to onFaild, and a successful emission is passed
 * unchanged to onSuccessful. The three methods share the same credential handling and error
 * mapping.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.contract.TGMockExplainContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MockExplainModel implements TGMockExplainContract.IMockExplainModel {
    /**
     * Requests explanations for the report reportId. It differs from getMockAllExplainData only in
     * the operation name and service method it uses and in the extra ImageTiQuGeShiHua flag it
     * sends.
     */
    @Override
    public void getMockExplainData(String reportId, final TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        String tiMuJson;
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // TextUtils.isEmpty is true for both null and "", so a missing stored user id is sent as
        // an empty string and UserID is still added to the parameters.
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        // The auth key gets the same null-or-empty substitution as the user id, so parameters.add
        // never receives null here.
        parameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameters.add("UserID", userTableId);
        // reportId is not checked; whatever the caller passes, including null, goes into the
        // parameters.
        parameters.add("ReportID", reportId);
        parameters.add("Edition", "1");
        parameters.add("ImageTiQuGeShiHua", "1");
        // The collected pairs become the single string passed as the third argument of the service
        // call below.
        tiMuJson = parameters.getJson(parameters);
        // The first argument names the server operation and the second is a fixed "1". subscribeOn
        // moves the call onto a new thread, and observeOn delivers onNext and onError on the main
        // thread, so the callback may update views directly.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).getWrongSubjectsExplain("Android.SpecialExam.GetWrongSubjectsExplain", "1", tiMuJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuJiXiBean>() {
                    // Completion does nothing, so if the stream ends without emitting, the
                    // callback is never called.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A 500 or 404 status gets the fixed server-error text. Any other status,
                        // for example 403, gets the unknown-error prefix followed by the
                        // HttpException message.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            // ConnectException and SocketTimeoutException are unrelated types, so
                            // the order of these two checks does not change which message is
                            // chosen.
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            // Any other throwable ends here. If getMessage() returns null, string
                            // concatenation appends the word null to the prefix.
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                        // The bean is forwarded as received, and no status field inside it is
                        // inspected here.
                        callBack.onSuccessful(tiKuJiXiBean);
                    }
                });
    }

    /**
     * Same flow as getMockExplainData, but it calls getAllWrongSubjectsExplain with its own
     * operation name and without the ImageTiQuGeShiHua flag.
     */
    @Override
    public void getMockAllExplainData(String reportId, final TGOnHttpCallBack<TiKuJiXiBean> callBack) {

        String tiMuJson;
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        parameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameters.add("UserID", userTableId);
        parameters.add("ReportID", reportId);
        parameters.add("Edition", "1");
        tiMuJson = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).getAllWrongSubjectsExplain("Android.SpecialExam.GetAllSubjectsExplain", "1", tiMuJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuJiXiBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Error mapping is identical to getMockExplainData: 500 or 404 gives the
                    // server-error text, a connect failure or timeout each get their own text, and
                    // anything else gets the unknown-error prefix plus the message.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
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
                    public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                        callBack.onSuccessful(tiKuJiXiBean);
                    }
                });
    }

    /**
     * Adds subject SbjId of paper paperId to the user's collection and reports the server's
     * TiKuResult.
     */
    public void addCollect(String paperId, String SbjId, final TGOnHttpCallBack<TiKuResult> callBack) {
        String tiMuJson;
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        parameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameters.add("UserID", userTableId);
        // Both ids must be decimal integer strings. Integer.parseInt throws NumberFormatException
        // on null, empty or non-numeric input such as "12a", and that happens on the caller's
        // thread before any request is sent, so the callback is never reached.
        parameters.add("PaperID", Integer.parseInt(paperId));
        parameters.add("SbjId", Integer.parseInt(SbjId));
        // TimeStamp is added as a long of epoch milliseconds, unlike TGCheckSmsCodeModel, which
        // sends it as a string.
        parameters.add("TimeStamp", System.currentTimeMillis());
        tiMuJson = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", tiMuJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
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
                        // The result is forwarded unchanged, so whether the collection actually
                        // succeeded has to be read from tiKuResult by the caller.
                        callBack.onSuccessful(tiKuResult);
                    }
                });


    }
}
