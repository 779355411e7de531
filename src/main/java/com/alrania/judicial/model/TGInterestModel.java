/*
 * Fetches the LanMuData that the server action Android.Product.GetKeChengLanMu returns.
 * getDrawerLeftData calls getLanMu on a TGAPIService built for TGConsts.API_URL and passes only
 * the action name and a fixed second argument, with no parameter string. The call runs on a new
 * thread. Either the result or a mapped error message reaches the TGOnHttpCallBack on the main
 * thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.contract.TGInterestContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGInterestModel implements TGInterestContract.IInterestModel {

    @Override
    public void getDrawerLeftData(final TGOnHttpCallBack<LanMuData> callBack) {
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        retrofitUtils.getLanMu("Android.Product.GetKeChengLanMu","1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<LanMuData>() {
                    @Override
                    public void onCompleted() {
                    }

                    // The stack trace is printed first. The error is then sorted by type: HTTP
                    // status, lost connection, timeout, or anything else, and that last case is
                    // also logged.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            // HTTP statuses 500 and 404 are reported as a server error, other
                            // statuses as an unknown error.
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
                            DebugUtil.e("TGMianActivityModel-----getDrawerLeftData", e.getMessage());
                        }
                    }

                    // onCompleted does nothing, so this is the only path that reports success. The
                    // bean is handed to the callback before it is logged.
                    @Override
                    public void onNext(LanMuData bean) {
                        callBack.onSuccessful(bean);
                        DebugUtil.i("register", bean.toString());
                    }

                });
    }
}
