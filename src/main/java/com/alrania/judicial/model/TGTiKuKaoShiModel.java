/*
 * Sends exam-paper requests to the server, covering paper loading, continuing, random subjects,
 * saving answer reports, deleting papers and collecting subjects, and hands each outcome to a
 * TGOnHttpCallBack. Every method follows one path. It reads the user's auth key and id from
 * TGConfig, adds request fields to a TGHttpParameters, serializes them with getJson, builds a
 * TGAPIService for TGConsts.API_URL, and calls an endpoint whose first argument names the server
 * method. Three endpoints return a raw body that is decoded and parsed with Gson here, while the
 * rest deliver typed beans directly. In every subscriber, failures become user-facing messages
 * through the same status and exception checks.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.contract.TGTiKuKaoShiContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpBase64;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.log.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no fields. Each call builds its own parameters, service and subscriber, and reads
 * credentials from TGConfig at call time, so a changed login takes effect on the next request.
 */
public class TGTiKuKaoShiModel implements TGTiKuKaoShiContract.ITiKuKaoShiModel {

    /**
     * Loads the subjects of paper PaperID with image formatting requested. It decodes the raw
     * response, parses it into TiKuKaoShiBean and strips null entries from the first container's
     * subject list before reporting success. Unlike the methods below, it reads the id through
     * TGConfig.getUserID rather than getUserTableId, sends it without a null fallback, and passes
     * the extra "json" argument to the service call.
     */
    @Override
    public void getTiKuKaoShiData(int PaperID, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        String params="";
        TGHttpParameters mParameters = new TGHttpParameters();
        mParameters.add("UserID", TGConfig.getUserID());
        mParameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        mParameters.add("PaperID", PaperID);
        mParameters.add("SbjTypeExtend", "1");
        mParameters.add("appId", 100);
        //转图片
        mParameters.add("ImageTiQuGeShiHua", "1");

        // The serialized parameters travel as one string argument of the service call, next to the
        // method name and fixed flags.
        params = mParameters.getJson(mParameters);
        // A new service instance is created on every call rather than kept between calls.
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);

        // Work runs on a fresh thread from Schedulers.newThread and every callback is delivered on
        // the Android main thread through observeOn, so callBack implementations may touch views
        // directly.
        tgapiService.getTiKuKaoShiData("SpecialExam.GetExamPaperSubjects", "json",  "1", params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.newThread())
            .subscribe(new Subscriber<ResponseBody>() {
                // Nothing happens on completion; callBack is reached only from onNext or onError.
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Maps the failure to a message. HTTP 500 or 404 gives the server-error text,
                    // a refused connection gives the network-off text, and a socket timeout gives
                    // the timeout text. Anything else gives the unknown-error text with the
                    // exception message appended.
                    if (e instanceof HttpException) {
                        int code = ((HttpException) e).code();

                        // Any other HTTP status, such as 401 or 403, is reported as an unknown
                        // error.
                        if (code == 500 || code == 404) {
                            callBack.onFaild("服务器出错");
                        } else {
                            callBack.onFaild("发生未知错误"+e.getMessage());
                        }
                    } else if (e instanceof ConnectException) {
                        callBack.onFaild("网络断开,请打开网络!");
                    } else if (e instanceof SocketTimeoutException) {
                        callBack.onFaild("网络连接超时!!");
                    } else {
                        // Example: an UnknownHostException is neither a ConnectException nor a
                        // SocketTimeoutException, so it lands here with its message appended.
                        callBack.onFaild("发生未知错误"+e.getMessage());
                    }
                }

                @Override
                public void onNext(ResponseBody mReponseBody) {

                    try {
                        // string() reads and consumes the whole body, so it can be called only
                        // once per response; a read failure jumps to the IOException branch.
                        String decodeStr = mReponseBody.string();
                        LogUtils.i("返回的加密数据 = " + decodeStr);
                        // The raw body is first passed through decodeWithGB32, and only the result
                        // of that is parsed as JSON.
                        decodeStr = TGHttpBase64.decodeWithGB32(decodeStr);
                        LogUtils.i("返回的解密数据 json= " + decodeStr);

                        // An empty decoded string, or a null bean from Gson, is reported as a
                        // server error.
                        if (!TextUtils.isEmpty(decodeStr)) {
                            Gson mGson=new Gson();
                            // Gson fills TiKuKaoShiBean fields by matching JSON names; a decoded
                            // text of JSON null yields a null bean, which takes the server-error
                            // branch.
                            final TiKuKaoShiBean tiKuKaoShiBean = mGson.fromJson(decodeStr, TiKuKaoShiBean.class);

                            if(tiKuKaoShiBean!=null){
                                // 去掉题目列表中的空项
                                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> lst = tiKuKaoShiBean.getListContainer().get(0).getLstTExamSubjects();
                                // Collections.singleton(null) is a one-element set holding null,
                                // and removeAll deletes every list element contained in it, so all
                                // nulls go, not just the first: [a, null, b, null] becomes [a, b].
                                // The list is changed in place, so the bean handed to onSuccessful
                                // already holds the cleaned list. Only the first container's list
                                // is cleaned.
                                Set<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> set = Collections.singleton(null);
                                lst.removeAll(set);
                                callBack.onSuccessful(tiKuKaoShiBean);
                            } else {
                                callBack.onFaild("服务器出错");
                            }
                        } else {
                            callBack.onFaild("服务器出错");
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Only failures while reading the body reach this branch, and the
                        // IOException message is appended to the unknown-error text.
                        callBack.onFaild("发生未知错误"+e.getMessage());
                    }

                }
            });
    }
    /**
     * 继续答题
     * PaperID 试卷id
     */
    @Override
    public void getContinueData(int PaperID, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {

        // Requests the saved state of paper PaperID. The service already returns a TiKuKaoShiBean,
        // so no decoding and no null-entry removal happen here, unlike in getTiKuKaoShiData.
        String params="";
        TGHttpParameters mParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        // The id comes from getUserTableId and, unlike the auth key, is sent as returned, without
        // the null-to-empty fallback.
        String userId = TGConfig.getUserTableId();
        // TextUtils.isEmpty also treats null as empty, so a missing key and an empty key are both
        // sent as "".
        String authKey=(userAuthKey != null && !TextUtils.isEmpty(userAuthKey)) ? userAuthKey : "";
        mParameters.add("UserAuthKey", authKey);
        mParameters.add("UserID",userId);
        mParameters.add("PaperID", PaperID);
        // Milliseconds since the epoch, taken when the request is built, so each call sends a
        // different value.
        mParameters.add("TimeStamp", System.currentTimeMillis());
        params = mParameters.getJson(mParameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);

        // This endpoint takes no format argument, unlike the call in getTiKuKaoShiData.
        tgapiService.getContinueList("Android.SpecialExam.ContinueExamPaperSubjects", "1", params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuKaoShiBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same mapping as in getTiKuKaoShiData, but without printing the stack
                        // trace first.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();

                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误"+e.getMessage());
                            // Only this unknown-error branch is logged in this subscriber, through
                            // DebugUtil.
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuKaoShiBean tiKuKaoShiBean) {
                            // The bean is passed on with no null check and no cleanup of its
                            // subject list.
                            callBack.onSuccessful(tiKuKaoShiBean);
                    }
                });
    }
    //试卷分析  保存参数
    /**
     * PaperID 试卷id; reportId 为 "null" 时传空
     */
    @Override
    public void AddExamPaperReport(String reportId, int PaperID,String UserID, String TotalUseTime ,int SaveStatus,List<UserAnswer.LstTExamSubjectsBean> listData, final TGOnHttpCallBack<TiKuResult> callBack) {
        // Saves a paper report. Each answer in listData becomes one JSON object with SbjId,
        // ReplyAnswer, DefineNO and UseTime, and the resulting array is sent under
        // LstTExamSubjects together with the report, paper, user, total time and SaveStatus
        // fields. Here the caller supplies UserID, whereas AddSpecialExamPaperReport reads it from
        // TGConfig.
        String params="";
        TGHttpParameters mParametersA;
        JSONArray jsonArray = new JSONArray();
        // An empty listData yields an empty array, so a report with no answers is still sent; a
        // null listData throws here, before any request.
        for(int i=0;i<listData.size();i++){
            UserAnswer.LstTExamSubjectsBean LstTExamSubjectsBean=listData.get(i);
            //转换成json 传参给后台
             mParametersA = new TGHttpParameters();
            mParametersA.add("SbjId", LstTExamSubjectsBean.getSbjId());
            mParametersA.add("ReplyAnswer", LstTExamSubjectsBean.getReplyAnswer());
            mParametersA.add("DefineNO", LstTExamSubjectsBean.getDefineNO());
            // The field sent as UseTime is filled from getTimeUse.
            mParametersA.add("UseTime", LstTExamSubjectsBean.getTimeUse());
            jsonArray.put(mParametersA.getKaoShiJson(mParametersA));
        }
        //转换成json 传参给后台
        TGHttpParameters mParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String authKey=(userAuthKey != null && !TextUtils.isEmpty(userAuthKey)) ? userAuthKey : "";
        mParameters.add("UserAuthKey", authKey);
        // reportId must not be null because equals is called on it; the literal text "null" is
        // replaced by "" so the server receives an empty ReportID.
        reportId=reportId.equals("null") ? "" : reportId;
        mParameters.add("ReportID", reportId);
        mParameters.add("PaperID", PaperID);
        mParameters.add("UserID", UserID);
        mParameters.add("TotalUseTime", TotalUseTime);
        mParameters.add("SaveStatus", SaveStatus);
        // The JSONArray object itself is added, so its serialization inside the request string is
        // left to getJson.
        mParameters.add("LstTExamSubjects", jsonArray);
        params = mParameters.getJson(mParameters);

            TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);

            // The service returns a parsed TiKuResult, so no decoding happens here.
            tgapiService.addExamPaperReport("Android.SpecialExam.AddExamPaperReport", "1", params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike some other subscribers in this class, this one prints the stack
                        // trace for every failure before mapping it.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();

                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误"+e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult mTiKuResults) {
                            // The result is forwarded unchanged, with no check of its contents.
                            callBack.onSuccessful(mTiKuResults);
                    }

                });


    }
    //专项测试
    @Override
    public void getSpecialData(int SpecialID, int SpecialLevel, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        // Fetches random subjects for SpecialID at SpecialLevel through the same server method
        // that getBrushProblem uses. It then decodes and parses the raw body like
        // getTiKuKaoShiData, but leaves null subject entries in place.
        String params = "";
        TGHttpParameters mParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        String authKey=(userAuthKey != null && !TextUtils.isEmpty(userAuthKey)) ? userAuthKey : "";
        // The user id falls back to "" when null or empty, the same way as the auth key.
        userId =(userId != null && !TextUtils.isEmpty(userId)) ? userId : "";
        mParameters.add("UserAuthKey", authKey);
        mParameters.add("UserID",userId );
        mParameters.add("SpecialLevel",SpecialLevel);
        mParameters.add("SpecialID",SpecialID);
        // ExamId is sent as the string "1019", the same value getBrushProblem sends.
        mParameters.add("ExamId","1019");

        params = mParameters.getJson(mParameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);

        // The body comes back raw, so decoding and parsing happen in onNext below.
        tgapiService.getSpecialGroupData("SpecialExam.GetSpecialRandomSubjects", "1", params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();

                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误"+e.getMessage());
                            // Only this unknown-error branch is logged, through DebugUtil; the
                            // other branches only report to callBack.
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody mReponseBody) {

                            try {
                                String decodeStr = mReponseBody.string();
                                LogUtils.i("返回的加密数据 = " + decodeStr);
                                decodeStr = TGHttpBase64.decodeWithGB32(decodeStr);
                                LogUtils.i("返回的解密数据 json= " + decodeStr);
                                // Empty decoded text and a null bean both end in the server-error
                                // message, so callBack never receives null.
                                if (!TextUtils.isEmpty(decodeStr)) {
                                    Gson mGson=new Gson();
                                    final TiKuKaoShiBean tiKuKaoShiBean = mGson.fromJson(decodeStr, TiKuKaoShiBean.class);
                                    if(tiKuKaoShiBean!=null){
                                        callBack.onSuccessful(tiKuKaoShiBean);
                                    } else {
                                        callBack.onFaild("服务器出错");
                                    }
                                } else {
                                    callBack.onFaild("服务器出错");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                callBack.onFaild("发生未知错误"+e.getMessage());
                            }
                    }

                });
    }
    //刷题练习
    @Override
    public void getBrushProblem(final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        // Calls the same GetSpecialRandomSubjects method as getSpecialData, but sends IsGetAll set
        // to 1 instead of a special id and level. The response is decoded, parsed and checked
        // exactly as in getSpecialData.
        String params = "";
        TGHttpParameters mParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        String authKey=(userAuthKey != null && !TextUtils.isEmpty(userAuthKey)) ? userAuthKey : "";
        userId =(userId != null && !TextUtils.isEmpty(userId)) ? userId : "";
        mParameters.add("UserAuthKey", authKey);
        mParameters.add("UserID",userId );
        // Sent as the number 1, while ExamId below is sent as a string.
        mParameters.add("IsGetAll", 1);
        mParameters.add("ExamId","1019");
        params = mParameters.getJson(mParameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);

        tgapiService.getBrushProblem("SpecialExam.GetSpecialRandomSubjects", "1", params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is printed first, then mapped to the shared messages.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();

                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误"+e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody mReponseBody) {

                        try {
                            String decodeStr = mReponseBody.string();
                            LogUtils.i("返回的加密数据 = " + decodeStr);
                            // As in the other raw-body methods, only the decoded text is parsed.
                            decodeStr = TGHttpBase64.decodeWithGB32(decodeStr);
                            LogUtils.i("返回的解密数据 json= " + decodeStr);
                            if (!TextUtils.isEmpty(decodeStr)) {
                                Gson mGson=new Gson();
                                final TiKuKaoShiBean tiKuKaoShiBean = mGson.fromJson(decodeStr, TiKuKaoShiBean.class);
                                if(tiKuKaoShiBean!=null){
                                    callBack.onSuccessful(tiKuKaoShiBean);
                                } else {
                                    callBack.onFaild("服务器出错");
                                }
                            } else {
                                callBack.onFaild("服务器出错");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误"+e.getMessage());
                        }
                    }

                });
    }
    //专项测试 继续答题
    @Override
    public void getContinueSpecialData(int SpecialID, int SpecialLevel, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {

        // Requests the saved progress of a special test, identified only by SpecialID and
        // SpecialLevel; no PaperID or ExamId is sent, and the typed bean is forwarded as is.
        String params = "";
        TGHttpParameters mParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        String authKey=(userAuthKey != null && !TextUtils.isEmpty(userAuthKey)) ? userAuthKey : "";
        userId =(userId != null && !TextUtils.isEmpty(userId)) ? userId : "";
        mParameters.add("UserAuthKey", authKey);
        mParameters.add("UserID",userId );

        mParameters.add("SpecialID",SpecialID);
        mParameters.add("SpecialLevel",SpecialLevel);
        params = mParameters.getJson(mParameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);

        // The service returns a parsed TiKuKaoShiBean, so onNext needs no decoding.
        tgapiService.getContinueSpecialData("Android.SpecialExam.ContinueSpecialExamPaperSubjects", "1", params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuKaoShiBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();

                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误"+e.getMessage());
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuKaoShiBean tiKuKaoShiBean) {
                        // No null check and no cleanup of the subject list are done before
                        // forwarding.
                        callBack.onSuccessful(tiKuKaoShiBean);
                    }
                });

    }

    //试卷分析  保存参数 /专项测试
    /**
     * PaperID 试卷id; reportId 为 "null" 时传空
     */
    @Override
    public void AddSpecialExamPaperReport(String reportId, int PaperID, String TotalUseTime, int SaveStatus, List<UserAnswer.LstTExamSubjectsBean> listData,int SpecialLevel, int SpecialID,
                                          final TGOnHttpCallBack<TiKuResult> callBack) {
        // Builds the same per-answer array as AddExamPaperReport and adds SpecialLevel and
        // SpecialID. The user id is taken from TGConfig, with an empty-string fallback, rather
        // than from a parameter.
        String params="";
        TGHttpParameters mParametersA;
        JSONArray jsonArray = new JSONArray();
        // A null listData throws here before any request; an empty one sends an empty
        // LstTExamSubjects array.
        for(int i=0;i<listData.size();i++){
            UserAnswer.LstTExamSubjectsBean LstTExamSubjectsBean=listData.get(i);
            //转换成json 传参给后台
            mParametersA = new TGHttpParameters();
            mParametersA.add("SbjId", LstTExamSubjectsBean.getSbjId());
            mParametersA.add("ReplyAnswer", LstTExamSubjectsBean.getReplyAnswer());
            mParametersA.add("DefineNO", LstTExamSubjectsBean.getDefineNO());
            mParametersA.add("UseTime", LstTExamSubjectsBean.getTimeUse());
            jsonArray.put(mParametersA.getKaoShiJson(mParametersA));
        }
        //转换成json 传参给后台
        TGHttpParameters mParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        String authKey=(userAuthKey != null && !TextUtils.isEmpty(userAuthKey)) ? userAuthKey : "";
        userId =(userId != null && !TextUtils.isEmpty(userId)) ? userId : "";
        mParameters.add("UserAuthKey", authKey);
        mParameters.add("UserID", userId);
        // As in AddExamPaperReport, reportId must be non-null, and the text "null" is sent as an
        // empty ReportID.
        reportId=reportId.equals("null") ? "" : reportId;
        mParameters.add("ReportID", reportId);
        mParameters.add("PaperID", PaperID);
        mParameters.add("TotalUseTime", TotalUseTime);
        mParameters.add("SaveStatus", SaveStatus);
        mParameters.add("SpecialLevel",SpecialLevel);
        mParameters.add("SpecialID",SpecialID);
        mParameters.add("LstTExamSubjects", jsonArray);
        mParameters.toString();
        // The answer array is embedded in the single serialized parameter string.
        params = mParameters.getJson(mParameters);

        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);

        // The parsed TiKuResult is delivered to onNext without local decoding.
        tgapiService.AddSpecialExamPaperReport("Android.SpecialExam.AddSpecialExamPaperReport", "1", params)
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
                                callBack.onFaild("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误"+e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult mTiKuResults) {
                        callBack.onSuccessful(mTiKuResults);
                    }

                });
    }
    /**
     * Deletes paper PaperID for the current user and forwards the server's TiKuResult unchanged.
     */
    @Override
    public void delSpecialPaper(int PaperID, final TGOnHttpCallBack<TiKuResult> callBack) {
        String params = "";
        TGHttpParameters mParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        String authKey=(userAuthKey != null && !TextUtils.isEmpty(userAuthKey)) ? userAuthKey : "";
        userId =(userId != null && !TextUtils.isEmpty(userId)) ? userId : "";
        mParameters.add("UserAuthKey", authKey);
        mParameters.add("UserID",userId );
        mParameters.add("PaperID",PaperID);
        params = mParameters.getJson(mParameters);

        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The deletion result is delivered on the main thread like every other request here.
        tgapiService.delSpecialPaper("Android.SpecialExam.DelSpecialPaper", "1", params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();

                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误"+e.getMessage());
                            // Only this unknown-error branch is logged, through DebugUtil.
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult mTiKuResult) {
                        callBack.onSuccessful(mTiKuResult);
                    }
                });
    }

    /**
     * Adds subject SbjId of paper PaperID to the current user's collection and forwards the
     * server's TiKuResult.
     */
    @Override
    public void addCollect(int PaperID, String SbjId, final TGOnHttpCallBack<TiKuResult> callBack) {
        String params="";
        TGHttpParameters mParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        String authKey=(userAuthKey != null && !TextUtils.isEmpty(userAuthKey)) ? userAuthKey : "";
        userId =(userId != null && !TextUtils.isEmpty(userId)) ? userId : "";
        mParameters.add("UserAuthKey", authKey);
        mParameters.add("UserID", userId);
        mParameters.add("PaperID", PaperID);

        // SbjId arrives as text but is sent as an int, so "123" becomes 123. Null or non-numeric
        // text throws NumberFormatException from addCollect itself, before any request is made and
        // without calling callBack.
        int sbjId=Integer.parseInt(SbjId);
        mParameters.add("SbjId", sbjId);

        params = mParameters.getJson(mParameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);

        // The typed TiKuResult comes straight from the service, so no decoding is needed.
        tgapiService.addCollect("Android.SpecialExam.AddSpecialSubjectsCollection", "1", params)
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
                                callBack.onFaild("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误"+e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult tiKuResult) {
                        // The result is forwarded unchanged; reading its contents is left to the
                        // caller.
                        callBack.onSuccessful(tiKuResult);
                    }
                });
    }


}
