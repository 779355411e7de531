/*
 * Serves the data-report screen with three independent requests. Exam statistics are fetched by
 * posting a JSON parameter set through TGRetrofitUtils, with errors mapped to messages in an
 * anonymous Subscriber. The report info and its detail go through the shared TGRequest API client,
 * with a TGSubscriber wrapping the callback. Each request runs on a new thread, reports on the
 * Android main thread and needs no particular call order.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.DataReportBean;
import com.alrania.judicial.been.DataReportDes;
import com.alrania.judicial.been.TiKuSelfInfoBean;
import com.alrania.judicial.contract.TGDataReportContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGDataReportModel implements TGDataReportContract.IDataReportModel {
    @Override
    public void getQuestionsData( String userId,final TGOnHttpCallBack<TiKuSelfInfoBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserID", userId);
        // AppType is always the string "2", and TimeStamp is the current time in milliseconds, so
        // every request carries a fresh value.
        parameters.add("AppType", "2");
        parameters.add("TimeStamp",System.currentTimeMillis());
        String jsonParamter  = parameters.getJson(parameters);
        Observable<TiKuSelfInfoBean> observable = TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class).getTiKuSelfInfo("Android.SpecialExam.GetExamStatisticInfo","1",jsonParamter);
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuSelfInfoBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 404 and 500 produce the plain server-error message; other statuses
                        // append the code, for example 403 yields that message followed by 403.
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
                    public void onNext(TiKuSelfInfoBean tiKuSelfInfoBean) {
                        callBack.onSuccessful(tiKuSelfInfoBean);
                    }
                });
    }

    @Override
    public void getInfo(int userId, final int examId, final TGOnHttpCallBack<DataReportBean> back) {
        // Callback dispatch for this call and for getInfoDes is left to TGSubscriber, which
        // receives the caller's callback unchanged.
        TGRequest.getInstance().getTgApi().getInfo(userId,examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<DataReportBean>(back));
    }

    @Override
    public void getInfoDes(int userId, int examId, int flag, final TGOnHttpCallBack<DataReportDes> back) {
        // flag is passed through unchanged alongside the user and exam IDs.
        TGRequest.getInstance().getTgApi().getInfoDes(userId,examId,flag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<DataReportDes>(back));
    }
}
