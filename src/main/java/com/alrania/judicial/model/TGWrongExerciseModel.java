/*
 * Requests wrong-answer exercise data, adds a question to the collection and submits revised
 * answers, reporting each result to a TGOnHttpCallBack. Each method follows the same path: it
 * reads the user's credentials from TGConfig, builds a TGHttpParameters map, serializes it to one
 * JSON string and passes it to a TGAPIService created from a new Retrofit instance for
 * TGConsts.API_URL. The request runs on a new thread, and the callback is invoked on the Android
 * main thread, either through onSuccessful with the parsed result or through onFaild with a
 * message. getErrorListFromReport differs from the others: it receives the raw body, decodes it
 * with TGHttpBase64 and parses it with Gson itself.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.contract.TGTiKuWrongExerciseContract;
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
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.HttpException;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields, so calls share no state and may run at the same time; every call builds its own
 * Retrofit and service objects.
 */
public class TGWrongExerciseModel implements TGTiKuWrongExerciseContract.ITiKuWrongExerciseModel {

    /**
     * The request is built from the current TGConfig credentials plus SpecialID and SpecialLevel,
     * and the service maps the response straight to TiKuKaoShiBean.
     */
    @Override
    public void getWrongExerciseData(String SpecialID, int SpecialLevel, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters kaoshiParam = new TGHttpParameters();
        String UserAuthKey = TGConfig.getUserAuthKey();
        String UserID = TGConfig.getUserTableId();
        // When a credential is missing, an empty string is sent in its place, not null, so the key
        // is still set in the parameter map.
        if(TextUtils.isEmpty(UserAuthKey)){
            UserAuthKey = "";
        }
        if(TextUtils.isEmpty(UserID)){
            UserID = "";
        }
        kaoshiParam.add("SpecialID", SpecialID);
        kaoshiParam.add("UserID", UserID);
        kaoshiParam.add("UserAuthKey", UserAuthKey);
        kaoshiParam.add("Edition","1");
        // ExamId is sent here as the string "1019", while getErrorListFromReport sends the integer
        // 100.
        kaoshiParam.add("ExamId","1019");
        kaoshiParam.add("SpecialLevel", SpecialLevel);


        kaoshiParam.add("ImageTiQuGeShiHua", "1");
        // getJson serializes only the parameters added so far, so any add after this line would
        // not reach the server.
        String separamJson = kaoshiParam.getJson(kaoshiParam);
        Retrofit retrofit = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = retrofit.create(TGAPIService.class);
        // The first argument names the server action to run, and the serialized parameters travel
        // as the last argument.
        Observable<TiKuKaoShiBean> observable = apiService.getWrongExerciseData("Android.SpecialExam.GetSpecialWrongExercise","1",separamJson);
        // subscribeOn moves the network call off the caller's thread, and observeOn delivers
        // onNext and onError on the main thread, so the callback may update views directly.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuKaoShiBean>() {
                    // Success is reported only from onNext, so a stream that completes without
                    // emitting an item invokes neither callback method.
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onError(Throwable e) {
                        // Each failure type maps to one user-facing message: any HTTP error,
                        // connection refused, timeout, or anything else.
                        e.printStackTrace();
                        if (e instanceof HttpException) {             //请求数据的时候出现错误
                            HttpException httpException = (HttpException) e;
                            // Cases 404 and 500 fall through to default, so every HTTP status code
                            // produces the same server-error message.
                            switch (httpException.code()) {
                                case 404:
                                case 500:
                                default: {
                                    callBack.onFaild("服务器出错");
                                    break;
                                }
                            }
                        } else if (e instanceof ConnectException) {   //断网
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) { //超时
                            callBack.onFaild("网络连接超时!!");
                        } else {  //其他未知错误
                            // If the exception has no message, string concatenation appends the
                            // text "null".
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuKaoShiBean s) {
                        // The parsed bean is passed on without a null check.
                        callBack.onSuccessful(s);
                    }
                });
    }

    /**
     * The user ID here comes from TGConfig.getUserID rather than getUserTableId, and neither
     * credential gets the empty-string fallback the other methods use.
     */
    @Override
    public void getErrorListFromReport(String reportid, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters keChengDetail = new TGHttpParameters();
        keChengDetail.add("UserID", TGConfig.getUserID());
        keChengDetail.add("UserAuthKey", TGConfig.getUserAuthKey());
        keChengDetail.add("ReportID", reportid);
        keChengDetail.add("ExamId",100);
        keChengDetail.add("ImageTiQuGeShiHua", "1");
        String separamJson = keChengDetail.getJson(keChengDetail);
        Retrofit retrofit = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = retrofit.create(TGAPIService.class);
        // The response is taken as a raw ResponseBody because the payload must be decoded before
        // it can be parsed.
        Observable<ResponseBody> observable = apiService.getErrorListFromReport("Exam.GetSubjectsWrongExercise",1,separamJson);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors are mapped to messages exactly as in getWrongExerciseData.
                        if (e instanceof HttpException) {             //请求数据的时候出现错误
                            HttpException httpException = (HttpException) e;
                            switch (httpException.code()) {
                                case 404:
                                case 500:
                                default: {
                                    callBack.onFaild("服务器出错");
                                    break;
                                }
                            }
                        } else if (e instanceof ConnectException) {   //断网
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) { //超时
                            callBack.onFaild("网络连接超时!!");
                        } else {  //其他未知错误
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        try {
                            // string() reads the whole body in one go and can throw IOException,
                            // which the catch below turns into an unknown-error message.
                            String jsonStr = s.string();
                            LogUtils.i("返回的加密数据 = "+jsonStr);
                            // The decoded text is parsed as JSON only if it is non-empty; an empty
                            // result skips parsing and falls through to the failure call.
                            String json = TGHttpBase64.decodeWithGB32(jsonStr);
                            LogUtils.i("返回的解密数据 json= "+json);
                            if(!TextUtils.isEmpty(json)){
                                Gson gson = new Gson();
                                TiKuKaoShiBean bean = gson.fromJson(json,TiKuKaoShiBean.class);
                                // The return after a successful parse keeps the failure call below
                                // from also running, so each response reaches exactly one callback
                                // method.
                                if (bean != null) {
                                    callBack.onSuccessful(bean);
                                    return;
                                }
                            }
                            // Reached when the decoded text is empty or Gson yields null, and both
                            // cases are reported as a server error.
                            callBack.onFaild("服务器出错");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds its own parameters and sends them to the collection action, with the result parsed
     * into TiKuResult.
     */
    @Override
    public void addCollect(String SbjId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters addCollect = new TGHttpParameters();
        String UserAuthKey = TGConfig.getUserAuthKey();
        String UserID = TGConfig.getUserTableId();
        if(TextUtils.isEmpty(UserID)){
            UserID = "";
        }
        if(TextUtils.isEmpty(UserAuthKey)){
            UserAuthKey = "";
        }
        addCollect.add("UserAuthKey", UserAuthKey);
        addCollect.add("UserID", UserID);
        // PaperID is always the integer -1, parsed from a fixed string.
        addCollect.add("PaperID", Integer.parseInt("-1"));
        // SbjId must be a decimal integer string; null or non-numeric input throws
        // NumberFormatException here, before any request is sent, and the callback is never
        // invoked.
        addCollect.add("SbjId", Integer.parseInt(SbjId));
        String separamJson = addCollect.getJson(addCollect);

        Retrofit retrofit = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = retrofit.create(TGAPIService.class);
        // Both credentials fall back to empty strings above, so the request is still sent when the
        // user is not signed in.
        Observable<TiKuResult> observable = apiService.addCollect("Android.SpecialExam.AddSpecialSubjectsCollection","1",separamJson);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {             //请求数据的时候出现错误
                            HttpException httpException = (HttpException) e;
                            switch (httpException.code()) {
                                case 404:
                                case 500:
                                default: {
                                    callBack.onFaild("服务器出错");
                                    break;
                                }
                            }
                        } else if (e instanceof ConnectException) {   //断网
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) { //超时
                            callBack.onFaild("网络连接超时!!");
                        } else {  //其他未知错误
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult s) {
                        callBack.onSuccessful(s);
                    }
                });
    }

    /**
     * Every answer is packed into one JSONArray and submitted in a single request; an empty list
     * still sends a request with an empty array.
     */
    @Override
    public void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> answerList, final TGOnHttpCallBack<TiKuResult> callBack) {

        JSONArray jsonArray = new JSONArray();
        // A null answerList throws NullPointerException at this loop, before any request is made.
        for (UserAnswer.LstTExamSubjectsBean bean : answerList) {
            TGHttpParameters tiKuDaTi = new TGHttpParameters();
            tiKuDaTi.add("SbjId", bean.getSbjId());
            tiKuDaTi.add("ReplyAnswer", bean.getReplyAnswer());
            tiKuDaTi.add("DefineNO", bean.getDefineNO());
            tiKuDaTi.add("JudgeResult", bean.getJudgeResult());
            // Each answer is stored as the string form of its JSON object, so the array holds
            // strings rather than nested objects; for example, two answers give an array of two
            // JSON strings.
            String tiKuDaTiJson = tiKuDaTi.getKaoShiJson(tiKuDaTi).toString();
            jsonArray.put(tiKuDaTiJson);
        }
        //提交所有的答案
        TGHttpParameters kaoshiParam = new TGHttpParameters();
        String UserAuthKey = TGConfig.getUserAuthKey();
        String UserID = TGConfig.getUserTableId();
        if(TextUtils.isEmpty(UserID)){
            UserID = "";
        }
        if(TextUtils.isEmpty(UserAuthKey)){
            UserAuthKey = "";
        }
        kaoshiParam.add("UserAuthKey", UserAuthKey);
        kaoshiParam.add("UserID", UserID);
        // The array is sent as the value of LstTExamSubjects and is serialized together with the
        // credentials by getJson on the next line.
        kaoshiParam.add("LstTExamSubjects", jsonArray);
        String separamJson = kaoshiParam.getJson(kaoshiParam);

        Retrofit retrofit = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService apiService = retrofit.create(TGAPIService.class);
        Observable<TiKuResult> observable = apiService.updateSpecialReportWrExc("Android.SpecialExam.UpdateSpecialReportWrExc","1",separamJson);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {             //请求数据的时候出现错误
                            HttpException httpException = (HttpException) e;
                            switch (httpException.code()) {
                                case 404:
                                case 500:
                                default: {
                                    callBack.onFaild("服务器出错");
                                    break;
                                }
                            }
                        } else if (e instanceof ConnectException) {   //断网
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) { //超时
                            callBack.onFaild("网络连接超时!!");
                        } else {  //其他未知错误
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult s) {
                        // Success here means only that a TiKuResult was parsed; its contents are
                        // passed on unchecked.
                        callBack.onSuccessful(s);
                    }
                });
    }

}
