/*
 * Requests one page of the free trial-class list for an exam. It posts the exam ID, page index, a
 * fixed page size and a timestamp as JSON, and TGSubscriber hands the parsed FreeClassListBean to
 * the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.FreeClassListBean;
import com.alrania.judicial.contract.TGDianBoListActivityContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGDianBoListActivityModel implements TGDianBoListActivityContract.IDianBoListActivityModel {


    @Override
    public void getDianBoKeData(String pageIndex, String examId, final TGOnHttpCallBack<FreeClassListBean> back) {

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ExamId", examId);
        // Page size is fixed at 10, so each call asks for at most ten entries; pageIndex is sent
        // as the caller's string without conversion.
        parameters.add("PageSize",10);
        parameters.add("PageIndex",pageIndex);
        parameters.add("TimeStamp",System.currentTimeMillis());
        String jsonParamter  = parameters.getJson(parameters);
        Observable<FreeClassListBean> observable = TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class).getDianBoKe("NewApp.GetShiTingClassList","1",jsonParamter);
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<FreeClassListBean>(back));
    }
}
