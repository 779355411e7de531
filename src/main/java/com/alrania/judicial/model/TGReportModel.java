/*
 * Fetches question explanations for finished practice reports and adds or reads the user's
 * collected questions, through seven remote calls that share one pattern. Each call reads the user
 * id and auth key from TGConfig and packs them with its own arguments into a TGHttpParameters
 * object. That object is serialized to JSON and sent through a TGAPIService built on
 * TGConsts.API_URL, together with a dotted server method name and an edition string. The request
 * runs on a new thread and the callbacks run on the Android main thread, where onNext forwards the
 * result to onSuccessful and onError turns the exception into a message for onFaild. The
 * paper-based getShouCang differs in that it receives a raw body, which it decodes and parses
 * itself.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.contract.TGTiKuReportContract;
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

/**
 * 做题报告
 */
public class TGReportModel implements TGTiKuReportContract.IReportModel {
    /***
     * 错题解析
     */
    @Override
    public void getWrongSubjectsExplain(String iReportID, final TGOnHttpCallBack<TiKuJiXiBean> onHttpCallBack) {
        // Each call starts from a fresh parameter object, and the class has no fields, so nothing
        // carries over from an earlier request.
        TGHttpParameters httpParameters = new TGHttpParameters();
        // Credentials are read from TGConfig at call time, so a login or logout between two calls
        // changes what the next request sends.
        String auth_key = TGConfig.getUserAuthKey();
        String user_id = TGConfig.getUserTableId();
        // TextUtils.isEmpty is true for both null and "", so a missing id or key is sent as an
        // empty string rather than as null.
        String uid = TextUtils.isEmpty(user_id) ? "" : user_id;
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        httpParameters.add("UserAuthKey", userAuthKey);
        httpParameters.add("UserID", uid);
        httpParameters.add("ReportID", iReportID);
        // These two flags are constants; the edition is also passed separately as the second
        // argument of the service call below.
        httpParameters.add("Edition", "1");
        httpParameters.add("ImageTiQuGeShiHua", "1");
        // Every key added above is serialized together into the single JSON string that forms the
        // request payload.
        String json = httpParameters.getJson(httpParameters);
        // TGRetrofitUtils.newInstence is called on each request with the base URL from TGConsts,
        // and the service interface is created from its result.
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The server picks its handler by this dotted name; the all-questions variant below sends
        // the same parameters under a different name.
        String url = "Android.SpecialExam.GetWrongSubjectsExplain";
        String edition = "1";
        // subscribeOn puts the request on a newly created thread, and observeOn moves all
        // callbacks below onto the Android main thread, so onHttpCallBack may update UI; the order
        // in which the two operators are written does not change this.
        apiService.getWrongSubjectsExplain(url, edition, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuJiXiBean>() {

                    // Nothing happens on completion because onNext has already passed the result
                    // on.
                    @Override
                    public void onCompleted() {
                    }

                    // Failures are mapped to a message string by exception type, checked in the
                    // order below, and only text reaches the caller.
                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed first, so the original exception stays
                        // visible in the log even though the callback receives only text.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            // Only 500 and 404 get the server-error text. Any other status, for
                            // example 403, falls to the unknown-error text with the exception
                            // message appended.
                            if (code == 500 || code == 404) {
                                onHttpCallBack.onFaild("服务器出错");
                            } else {
                                onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            // ConnectException means no connection could be opened, and it is
                            // reported as the network-off message.
                            onHttpCallBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            // SocketTimeoutException is neither an HttpException nor a
                            // ConnectException, so it needs its own branch to get the timeout
                            // text.
                            onHttpCallBack.onFaild("网络连接超时!!");
                        } else {
                            // Everything not matched above lands here. A null e.getMessage() is
                            // concatenated as the text "null".
                            onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                        // The parsed bean is handed over unchanged, with no null or content check.
                        onHttpCallBack.onSuccessful(tiKuJiXiBean);
                    }

                });
    }

    /***
     * 全部题目解析
     */
    @Override
    public void getAllWrongSubjectsExplain(String iReportID, final TGOnHttpCallBack<TiKuJiXiBean> onHttpCallBack) {
        // Builds exactly the same request as getWrongSubjectsExplain; only the server method name
        // differs.
        TGHttpParameters httpParameters = new TGHttpParameters();
        String auth_key = TGConfig.getUserAuthKey();
        String user_id = TGConfig.getUserTableId();
        String uid = TextUtils.isEmpty(user_id) ? "" : user_id;
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        httpParameters.add("UserAuthKey", userAuthKey);
        httpParameters.add("UserID", uid);
        httpParameters.add("ReportID", iReportID);
        httpParameters.add("Edition", "1");
        httpParameters.add("ImageTiQuGeShiHua", "1");
        String json = httpParameters.getJson(httpParameters);
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The server method named here is GetAllSubjectsExplain, and this string, not the Java
        // method name, decides which questions come back.
        String url = "Android.SpecialExam.GetAllSubjectsExplain";
        String edition = "1";
        // Threading is the same as in the other calls: the request runs off the main thread and
        // the callbacks run on it.
        apiService.getAllWrongSubjectsExplain(url, edition, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuJiXiBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This error ladder is copied in every method of the class, so a change to
                        // a message has to be made in each copy.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                onHttpCallBack.onFaild("服务器出错");
                            } else {
                                onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            onHttpCallBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            onHttpCallBack.onFaild("网络连接超时!!");
                        } else {
                            onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                        // Whatever bean the service produced reaches the caller as is.
                        onHttpCallBack.onSuccessful(tiKuJiXiBean);
                    }

                });
    }

    /***
     * 按试卷获取收藏的题目（返回数据需解密）
     */
    @Override
    public void getShouCang(String iReportID, final TGOnHttpCallBack<TiKuJiXiBean> onHttpCallBack) {
        // Unlike the other calls, this one sends PaperID instead of ReportID, omits the Edition
        // key, and receives a raw body that must be converted here.
        TGHttpParameters httpParameters = new TGHttpParameters();
        String auth_key = TGConfig.getUserAuthKey();
        String user_id = TGConfig.getUserTableId();
        String uid = TextUtils.isEmpty(user_id) ? "" : user_id;
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        httpParameters.add("UserID", uid);
        httpParameters.add("UserAuthKey", userAuthKey);
        // iReportID goes out under the key PaperID, so callers pass a paper id through this
        // parameter.
        httpParameters.add("PaperID", iReportID);
        httpParameters.add("ImageTiQuGeShiHua", "1");
        String json = httpParameters.getJson(httpParameters);
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        String url = "SpecialExam.GetCollectionSubjectsByPaperId";
        String edition = "1";
        // getShoucangDataNew yields a ResponseBody rather than a bean, so the conversion happens
        // by hand in onNext.
        apiService.getShoucangDataNew(url, edition, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP failures are mapped the same way as in the other calls;
                        // decoding problems are handled separately in onNext.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                onHttpCallBack.onFaild("服务器出错");
                            } else {
                                onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            onHttpCallBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            onHttpCallBack.onFaild("网络连接超时!!");
                        } else {
                            onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    // Reads, decodes and parses the body itself. An IOException while reading is
                    // reported as an unknown error from here instead of reaching onError.
                    @Override
                    public void onNext(ResponseBody tiKuJiXiBean) {
                        try {
                            // string() reads the whole body into memory and consumes it, so the
                            // body cannot be read a second time.
                            String json = tiKuJiXiBean.string();
                            LogUtils.i("返回的加密数据 = "+json);
                            // Parsing works only on the decoded text, never on the raw body text
                            // that was logged above.
                            String jsonStr = TGHttpBase64.decodeWithGB32(json);
                            LogUtils.i("返回的解密数据 json= "+jsonStr);
                            // Only a non-empty decoded string that Gson turns into a non-null bean
                            // reaches onSuccessful. In the other cases onFaild is
                            // invoked.
                            if(!TextUtils.isEmpty(jsonStr)){
                                // If the decoded text is the JSON literal null, fromJson returns
                                // null, and the check below reports that as a server error.
                                TiKuJiXiBean bean = new Gson().fromJson(jsonStr, TiKuJiXiBean.class);
                                if(bean!=null){
                                    onHttpCallBack.onSuccessful(bean);
                                } else {
                                    onHttpCallBack.onFaild("服务器出错");
                                }
                            } else {
                                onHttpCallBack.onFaild("服务器出错");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                });
    }

    /***
     * 按专项获取收藏的题目
     */
    @Override
    public void getShouCang(String iReportID, int type, final TGOnHttpCallBack<TiKuJiXiBean> onHttpCallBack) {
        // Selects collected questions by special id and level: iReportID is sent as SpecialID and
        // type as SpecialLevel.
        TGHttpParameters httpParameters = new TGHttpParameters();
        String auth_key = TGConfig.getUserAuthKey();
        String user_id = TGConfig.getUserTableId();
        String uid = TextUtils.isEmpty(user_id) ? "" : user_id;
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        httpParameters.add("UserAuthKey", userAuthKey);
        httpParameters.add("Edition", "1");
        httpParameters.add("UserID", uid);
        httpParameters.add("SpecialID", iReportID);
        // type is passed straight through with no range check.
        httpParameters.add("SpecialLevel", type);
        String json = httpParameters.getJson(httpParameters);
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        String url = "Android.SpecialExam.GetSpecialSubjectsCollection";
        String edition = "1";
        // getShoucangData already yields a parsed TiKuJiXiBean, so no decoding step is needed,
        // unlike in the paper-based overload.
        apiService.getShoucangData(url, edition, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuJiXiBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same mapping as elsewhere: 500 or 404 gives the server-error text, and a
                        // connection failure or timeout gets its own message.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                onHttpCallBack.onFaild("服务器出错");
                            } else {
                                onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            onHttpCallBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            onHttpCallBack.onFaild("网络连接超时!!");
                        } else {
                            onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                        // The collection bean goes to the caller unchanged.
                        onHttpCallBack.onSuccessful(tiKuJiXiBean);
                    }

                });
    }

    /**
     * Adds one question to the user's collection. iReportID is sent as PaperID, sbjId is converted
     * to an int, and the server's answer reaches the caller as a TiKuResult.
     */
    @Override
    public void addCollect(int iReportID, String sbjId, final TGOnHttpCallBack<TiKuResult> onHttpCallBack) {
        TGHttpParameters httpParameters = new TGHttpParameters();
        String auth_key = TGConfig.getUserAuthKey();
        String user_id = TGConfig.getUserTableId();
        String uid = TextUtils.isEmpty(user_id) ? "" : user_id;
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        httpParameters.add("UserAuthKey", userAuthKey);
        httpParameters.add("UserID", uid);
        httpParameters.add("PaperID", iReportID);
        // sbjId must be a decimal integer string. Null or text such as "12a" makes parseInt throw
        // NumberFormatException here, before any request is made, and that exception goes to the
        // caller, not to onFaild.
        httpParameters.add("SbjId", Integer.parseInt(sbjId));
        // TimeStamp is the current time in milliseconds since the epoch, so two calls with the
        // same ids still send different payloads.
        httpParameters.add("TimeStamp", System.currentTimeMillis());
        String json = httpParameters.getJson(httpParameters);
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        String url = "Android.SpecialExam.AddSpecialSubjectsCollection";
        String edition = "1";
        // addCollect produces a TiKuResult rather than a question bean, which is why this
        // subscriber is typed differently.
        apiService.addCollect(url, edition, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the add request use the same text mapping as the fetch
                        // calls.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                onHttpCallBack.onFaild("服务器出错");
                            } else {
                                onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            onHttpCallBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            onHttpCallBack.onFaild("网络连接超时!!");
                        } else {
                            onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult tiKuResult) {
                        // The result is passed on as received; whether the add succeeded has to be
                        // read from it by the caller.
                        onHttpCallBack.onSuccessful(tiKuResult);
                    }

                });
    }

    /***
     * 各科目练习中的  --- 错题解析
     */
    @Override
    public void GetSpecialWrongSubjectsExplain(String iReportID, final TGOnHttpCallBack<TiKuJiXiBean> onHttpCallBack) {
        // Same as getWrongSubjectsExplain except that ImageTiQuGeShiHua is not sent and the server
        // method is the per-subject one.
        TGHttpParameters httpParameters = new TGHttpParameters();
        String auth_key = TGConfig.getUserAuthKey();
        String user_id = TGConfig.getUserTableId();
        String uid = TextUtils.isEmpty(user_id) ? "" : user_id;
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        httpParameters.add("UserAuthKey", userAuthKey);
        httpParameters.add("UserID", uid);
        httpParameters.add("ReportID", iReportID);
        httpParameters.add("Edition", "1");
        String json = httpParameters.getJson(httpParameters);
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // This name selects wrong-question explanations from per-subject practice rather than from
        // a report-based exam.
        String url = "Android.SpecialExam.GetSpecialWrongSubjectsExplain";
        String edition = "1";
        apiService.GetSpecialWrongSubjectsExplain(url, edition, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuJiXiBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same exception-to-message mapping applies here.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                onHttpCallBack.onFaild("服务器出错");
                            } else {
                                onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            onHttpCallBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            onHttpCallBack.onFaild("网络连接超时!!");
                        } else {
                            onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                        // The bean is forwarded without checks.
                        onHttpCallBack.onSuccessful(tiKuJiXiBean);
                    }

                });
    }

    /***
     * 各科目练习中的  --- 全部题目解析
     */
    @Override
    public void GetSpecialAllSubjectsExplain(String iReportID, final TGOnHttpCallBack<TiKuJiXiBean> onHttpCallBack) {
        // Mirrors GetSpecialWrongSubjectsExplain; only the server method name differs.
        TGHttpParameters httpParameters = new TGHttpParameters();
        String auth_key = TGConfig.getUserAuthKey();
        String user_id = TGConfig.getUserTableId();
        String uid = TextUtils.isEmpty(user_id) ? "" : user_id;
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        httpParameters.add("UserAuthKey", userAuthKey);
        httpParameters.add("UserID", uid);
        httpParameters.add("ReportID", iReportID);
        httpParameters.add("Edition", "1");
        String json = httpParameters.getJson(httpParameters);
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // This name asks for every question of the per-subject practice, not only the wrong ones.
        String url = "Android.SpecialExam.GetSpecialAllSubjectsExplain";
        String edition = "1";
        apiService.GetSpecialAllSubjectsExplain(url, edition, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuJiXiBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same exception-to-message mapping applies here.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                onHttpCallBack.onFaild("服务器出错");
                            } else {
                                onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            onHttpCallBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            onHttpCallBack.onFaild("网络连接超时!!");
                        } else {
                            onHttpCallBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuJiXiBean tiKuJiXiBean) {
                        // The bean is forwarded without checks.
                        onHttpCallBack.onSuccessful(tiKuJiXiBean);
                    }

                });
    }
}
