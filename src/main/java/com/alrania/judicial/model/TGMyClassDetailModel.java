/*
 * Builds a JSON request for one page of classes in a purchased package and posts it as method
 * "Android.Product.GetUserPackageDetailNew" through a Retrofit service made for TGConsts.API_URL.
 * The login values come from TGConfig. The paging and type arguments are forwarded as strings, so
 * the caller must format them. TGSubscriber hands the reply to the callback on the main thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.MyClassDetailBean;
import com.alrania.judicial.contract.TGMyClassDetailContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches one page of the classes in a purchased package, of one type (1 = 往期回顾).
 */
public class TGMyClassDetailModel implements TGMyClassDetailContract.IMyClassDetailModel {
    @Override
    public void getMyClassDetailData(String packageId, String pageSize, String pageIndex, String type, TGOnHttpCallBack<MyClassDetailBean> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // Null or empty login values are replaced by empty strings, so both keys are still added
        // to the body.
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        params.add("UserTableId", userTableId);
        params.add("UserAuthKey", userAuthKey);
        params.add("PackageId", packageId);
        // PageSize, PageIndex and Type are added as the caller's unparsed strings, while the other
        // models send ints; for example, "10", "1" and "1" go out exactly as given.
        params.add("PageSize", pageSize);
        params.add("PageIndex", pageIndex);
        params.add("Type", type);
        params.add("TimeStamp", System.currentTimeMillis());
        String json = params.getJson(params);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getMyClassDetail("Android.Product.GetUserPackageDetailNew", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
