/*
 * Sends the tree list's three HTTP requests: the over-year list, the chapter exercise list and
 * paper submission. Each builds TGHttpParameters, serializes them with getJson and creates a
 * Retrofit TGAPIService for TGConsts.API_URL. The call runs on a new thread and results are
 * delivered on the main thread. The list requests hand the callback to TGSubscriber, while
 * submission maps each outcome to a callback call itself.
 */
package com.alrania.judicial.ui.question.tree;

import android.text.TextUtils;

import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.TreeListBean;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TreeListModel implements TreeListContract.ITreeListModel {
    @Override
    public void getOverYearList(String examId, TGOnHttpCallBack<TreeListBean> httpback) {
        TGHttpParameters params = new TGHttpParameters();
        // Same endpoint as getChapterExerciseCourseChildList; the two requests differ only in
        // PaperType, which is 2 here and 4 there.
        params.add("PaperType", "2");
        params.add("UserID", TGConfig.getUserID());
        params.add("UserAuthKey", TGConfig.getUserAuthKey());
        params.add("ExamId", examId);

        String query = params.getJson(params);

        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn acts on the upstream wherever it sits in the chain, so the request runs on a
        // new thread and observeOn moves the callbacks to the main thread.
        service.getTreeList("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID", 1, query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TreeListBean>(httpback));
    }

    @Override
    public void getChapterExerciseCourseChildList(String examId, TGOnHttpCallBack<TreeListBean> httpback) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("PaperType", "4");
        params.add("UserID", TGConfig.getUserID());
        params.add("UserAuthKey", TGConfig.getUserAuthKey());
        params.add("ExamId", examId);

        String query = params.getJson(params);

        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        service.getTreeList("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID", 1, query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TreeListBean>(httpback));
    }

    @Override
    public void commitPaper(String paperId, TGOnHttpCallBack<TiKuResult> callBack) {

        TGHttpParameters params = new TGHttpParameters();
        String mUserAuthKey = TGConfig.getUserAuthKey();
        // A null or empty auth key or user id is sent as an empty string. The user id here comes
        // from getUserTableId, not from getUserID as in the list requests.
        mUserAuthKey = TextUtils.isEmpty(mUserAuthKey) ? "" : mUserAuthKey;
        String mUserId = TGConfig.getUserTableId();
        mUserId = TextUtils.isEmpty(mUserId) ? "" : mUserId;
        params.add("UserAuthKey", mUserAuthKey);
        params.add("PaperID", paperId);
        params.add("UserID", mUserId);

        String query = params.getJson(params);
        final TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        service.jiaojuan("Android.SpecialExam.SubmitExamPaperExercise", "1", query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure reaches onFaild with a message. HTTP 500 or 404 gives a
                        // server-error text. Other HTTP codes and unrecognized errors give an
                        // unknown-error text plus the exception message. ConnectException gives a
                        // no-network text and SocketTimeoutException a timeout text.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();

                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            //没网络
                            callBack.onFaild("网络断开,请打开网络!");

                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                            // Only the unrecognized-error branch is also logged.
                            DebugUtil.e(HttpException.class.getSimpleName(), e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TiKuResult tiKuResult) {

                        // The body is passed on without checks; the presenter reads its msgCode to
                        // decide whether it succeeded.
                        callBack.onSuccessful(tiKuResult);
                    }
                });
    }
}
