/*
 * Serves the free-class detail screen with three independent requests: the trial-lesson list for a
 * class, a feedback submission, and an advertisement. The first two build a JSON parameter string
 * with TGHttpParameters and post it through TGRetrofitUtils under a fixed method name, and an
 * anonymous Observer turns each error into a message for the callback. The advertisement goes
 * through the shared TGRequest client and TGSubscriber instead. All three do their network work on
 * a new thread and deliver callbacks on the Android main thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.Advertisement;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.FreeClassDetailBean;
import com.alrania.judicial.contract.TGDianBoDetailContract;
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

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGDianBoDetailModel implements TGDianBoDetailContract.IDianBoDetailModel {
    @Override
    public void getDianBoDetailtData(String classId, String examId, String pageIndex, final TGOnHttpCallBack<FreeClassDetailBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ClassId", classId);
        // Only the class ID and a millisecond timestamp go into this request's parameters.
        parameters.add("TimeStamp",System.currentTimeMillis());
        String jsonParamter  = parameters.getJson(parameters);
        // The API returns a typed FreeClassDetailBean, so onNext can hand it straight to the
        // callback.
        Observable<FreeClassDetailBean> observable = TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class).getDianBoDetailData("NewApp.GetShiTingList","1",jsonParamter);
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<FreeClassDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 404 and 500 map to the plain server-error message; any other status
                        // appends its code, e.g. 502 gives that message followed by 502.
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
                            // Unmatched errors are also written to the debug log so the exception
                            // text survives beyond the user message.
                            callBack.onFaild("发生未知错误" + e.getMessage());
                            DebugUtil.e("HttpException",e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(FreeClassDetailBean freeClassDetailBean) {
                        callBack.onSuccessful(freeClassDetailBean);
                    }
                });
    }

    @Override
    public void sendFeedBack(String classId, int teacherService, String content, final TGOnHttpCallBack<BaseResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // Both the phone and the nickname fall back to "" when null or empty, so the parameter set
        // never receives null for them.
        String userPhone = TGConfig.getUserPhone();
        String nickName = TGConfig.getNickName();
        userPhone = TextUtils.isEmpty(userPhone)?"":userPhone;
        nickName = TextUtils.isEmpty(nickName)?"":nickName;
        parameters.add("UserName",userPhone);
        parameters.add("NickName",nickName);
        // ClassType 2, empty class and teacher names, ClassEvaluate 0 and isSystem 2 are fixed on
        // every call; only the class ID, teacher rating and content come from the caller.
        parameters.add("ClassType",2);//课程类型
        parameters.add("ClassId",classId);//课程ID
        parameters.add("ClassName","");
        parameters.add("TeacherName","");//老师名称
        // teacherService is sent as the teacher rating with no range check here, so any int
        // reaches the server as given.
        parameters.add("TeaEvaluate",teacherService);//老师评分
        parameters.add("ClassEvaluate",0);//课程评分
        parameters.add("FeedbackContent",content);//留言内容
        parameters.add("isSystem",2);//是否为系统留言

        String jsonParamter  = parameters.getJson(parameters);
        // The feedback call returns a BaseResult, which onNext forwards without inspecting it.
        Observable<BaseResult> observable = TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class).sendFeedBackResult("Feedback.AppFeedback.InsertFeedback","1",jsonParamter);
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same mapping as the lesson-list request: 404 and 500 get the plain
                        // message, and other statuses append their code.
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
                            DebugUtil.e("HttpException",e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        callBack.onSuccessful(baseResult);
                    }
                });
    }

    @Override
    public void getAdvertisement(final TGOnHttpCallBack<Advertisement> back) {
        // Unlike the two requests above, the advertisement call leaves error mapping to
        // TGSubscriber.
        TGRequest.getInstance().getTgApi().getAdvertisement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<Advertisement>(back));
    }
}
