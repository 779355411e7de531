/*
 * Fetches one page of the LuBo class list for a given class id. It reads the stored auth key and
 * user table id and builds a JSON payload with the class id, page size, page index and a
 * timestamp. It sends that payload under the GetLuBoClassListNew method name. An inline observer
 * forwards the parsed LuBoAndHuiFangListBean to onSuccessful and maps failures to one onFaild
 * message, both on the main thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.LuBoAndHuiFangListBean;
import com.alrania.judicial.contract.TGRecordClassDetailContract;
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
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGRecordClassDetailModel implements TGRecordClassDetailContract.IRecordClassDetailModel {
    @Override
    public void getLuBoListData(String classId, String pageSize, String pageIndex, final TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        String authKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        // Missing credentials become empty strings rather than being dropped, so the payload
        // always carries UserTableId and UserAuthKey.
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        params.add("UserTableId", userId);
        params.add("UserAuthKey", authKey);
        params.add("ClassID", classId);
        // Page size and index are strings here, unlike the int paging of the study-record request,
        // and they are forwarded without parsing or range checks.
        params.add("PageSize", pageSize);
        params.add("PageIndex", pageIndex);
        params.add("TimeStamp", System.currentTimeMillis());
        String jsonData = params.getJson(params);
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        Observable<LuBoAndHuiFangListBean> info = service.getLuBoListData("Android.Product.GetLuBoClassListNew", "1", jsonData);
        info.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<LuBoAndHuiFangListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 500 or 404 yields the server-error message, and other HTTP codes, such
                        // as 401, give the unknown-error text with the exception message appended.
                        // Lost connections and timeouts have their own messages. Any other error
                        // is reported as unknown and written to the debug log.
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
                    public void onNext(LuBoAndHuiFangListBean luBoAndHuiFangListBean) {
                        callBack.onSuccessful(luBoAndHuiFangListBean);
                    }
                });
    }
}
