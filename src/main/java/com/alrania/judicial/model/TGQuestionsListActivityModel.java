/*
 * Fetches one page of the user's study records for the question-list screen. The method reads the
 * stored auth key and user id and packs them into a JSON string with the paging values, the type
 * and a fixed directory id. It sends that string under the GetUserStudyRecordByPage method name.
 * The inline subscriber passes the reply to onSuccessful and turns every error into a single
 * onFaild string, both on the main thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.StudyRecordBean;
import com.alrania.judicial.contract.TGQuestionsListActivityContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGQuestionsListActivityModel implements TGQuestionsListActivityContract.IQuestionsListModel {
    @Override
    public void getRecordRefreshData(int pageSize,int PageNum,int type,final TGOnHttpCallBack<StudyRecordBean> callBack) {
        TGHttpParameters params = new TGHttpParameters();

        String authKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        // TextUtils.isEmpty is true for null as well as for "", so a signed-out user still sends
        // both keys, just with empty values.
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        params.add("UserAuthKey", authKey);
        params.add("UserID", userId);
        params.add("RecordCount", pageSize);
        params.add("PageNum", PageNum);
        // The timestamp is read while the parameters are built, so a retry needs a fresh call to
        // carry a new one.
        params.add("TimeStamp", System.currentTimeMillis());
        params.add("Type", type);
        params.add("DirectoryID", "1019");//目录ID

        String jsonData = params.getJson(params);
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        Observable<StudyRecordBean> info = service.getRecordRefresh("Android.SpecialExam.GetUserStudyRecordByPage", "1", jsonData);
        info.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<StudyRecordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors map to messages in this order. HTTP 500 or 404 gives the
                        // server-error text, and any other HTTP code (say 403) gives the
                        // unknown-error text plus the exception message. Lost connections and
                        // timeouts come next. Anything else falls to the unknown-error text and is
                        // also logged.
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
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(StudyRecordBean studyRecordBean) {
                        callBack.onSuccessful(studyRecordBean);
                    }
                });
    }
}
