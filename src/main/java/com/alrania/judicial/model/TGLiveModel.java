/*
 * Issues four requests: a LeyuProbeConfig fetch, a class feedback submission, a MultipleRequest
 * submission and a MultipleResult fetch. The first two build a TGHttpParameters, turn it into one
 * string and call a TGAPIService built for TGConsts.API_URL, and they handle errors inline with
 * fixed messages. The last two call the shared TGRequest API and give the result to a TGSubscriber
 * that wraps the caller's callback. Every request runs on a new thread and reports on the Android
 * main thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.LeyuProbeConfig;
import com.alrania.judicial.been.MultipleRequest;
import com.alrania.judicial.been.MultipleResult;
import com.alrania.judicial.contract.TGLiveContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGLiveModel implements TGLiveContract.ILiveModel {
    /**
     * Fetches the configuration object. The request carries only isSystem set to 2 and the current
     * time in milliseconds.
     */
    @Override
    public void getLeyuProbeConfig(final TGOnHttpCallBack<LeyuProbeConfig> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("isSystem", 2);
        params.add("TimeStamp", System.currentTimeMillis());
        String json = params.getJson(params);
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        retrofitUtils.getLeyuProbeConfig("AppCommons.CommonConfig.getConfigCommons", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<LeyuProbeConfig>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP statuses other than 500 and 404 are also reported as a server error.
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
                    public void onNext(LeyuProbeConfig bean) {
                        callBack.onSuccessful(bean);
                    }


                });
    }

    /**
     * Submits ratings and text about a class. The user's phone and nickname come from TGConfig
     * rather than from the caller, and ClassName and TeacherName are always sent empty.
     */
    @Override
    public void sendFeedBack(String classId, int teacherRating, int classRating, String content, final TGOnHttpCallBack<BaseResult> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        String userPhone = TGConfig.getUserPhone();
        String nickName = TGConfig.getNickName();

        // TextUtils.isEmpty treats null and "" alike, so a missing phone or nickname is sent as ""
        // instead of null.
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = "";
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        params.add("UserName", userPhone);
        params.add("NickName", nickName);
        params.add("ClassType", 1);
        params.add("ClassId", classId);
        params.add("ClassName", "");
        params.add("TeacherName", "");
        // Both ratings go in as ints exactly as given, and no range is checked here, so a
        // teacherRating of 7, for example, is sent unchanged.
        params.add("TeaEvaluate", teacherRating);
        params.add("ClassEvaluate", classRating);
        params.add("FeedbackContent", content);
        params.add("isSystem", 2);
        String json = params.getJson(params);
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        retrofitUtils.sendFeedBackResult("Feedback.AppFeedback.InsertFeedback","1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same mapping as getLeyuProbeConfig. Unlisted HTTP statuses are also
                        // reported as a server error.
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

                    // Unlike TGFeedBackModel.sendYiJian, this passes the parsed BaseResult itself
                    // to the callback.
                    @Override
                    public void onNext(BaseResult bean) {
                        callBack.onSuccessful(bean);
                    }

                });
    }

    /**
     * Sends a prepared MultipleRequest object as it is. No parameter string or timestamp is built
     * here, and errors are left to TGSubscriber.
     */
    @Override
    public void sendUserPhone(MultipleRequest request, TGOnHttpCallBack<BaseResultNew> back) {
        TGRequest.getInstance().getTgApi().sendUserPhone(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResultNew>(back));
    }

    /**
     * Takes no input beyond the callback. The MultipleResult or error is delivered through
     * TGSubscriber on the main thread.
     */
    @Override
    public void getgetLiveMultiple(TGOnHttpCallBack<MultipleResult> back) {
        TGRequest.getInstance().getTgApi().getLiveMultiple()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MultipleResult>(back));
    }

}
