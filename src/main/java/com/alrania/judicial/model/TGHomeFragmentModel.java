/*
 * Fetches four independent pieces of data: banner data, an exam time, a short list of free classes
 * and a page of news. Each method builds its request, runs it on a new thread and gives the
 * outcome, on the main thread, to a TGSubscriber that wraps the caller's TGOnHttpCallBack, so this
 * class maps no errors itself. The banner request goes through the shared TGRequest API. The other
 * three go through a TGAPIService built for TGConsts.API_URL, with their arguments packed into a
 * parameter string.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.been.ExamTimeResult;
import com.alrania.judicial.been.FreeClassListBean;
import com.alrania.judicial.been.NewsListBean;
import com.alrania.judicial.contract.TGHomeFragmentContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGHomeFragmentModel implements TGHomeFragmentContract.IHomeFragmentModel {
    /**
     * Passes key straight to the API together with two fixed integer arguments, and builds no
     * parameter string.
     */
    @Override
    public void getAppBannerData(String key, TGOnHttpCallBack<AppBannerDataResult> back) {
        TGRequest.getInstance().getTgApi().getAppBannerData(100,1019, key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AppBannerDataResult>(back));
    }

    /**
     * The productId argument is sent under the name ExamId, which is the only parameter of this
     * request.
     */
    @Override
    public void getExamTime(String productId, TGOnHttpCallBack<ExamTimeResult> back) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("ExamId", productId);
        String json = params.getJson(params);
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        retrofitUtils.getExamTime("Exam.GetExamTime",3,json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ExamTimeResult>(back));
    }

    /**
     * Requests only the first page with a size of three, so at most three classes are asked for.
     */
    @Override
    public void getFreeClass(String productId, TGOnHttpCallBack<FreeClassListBean> back) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("ExamId", productId);
        params.add("PageIndex", 1);
        params.add("PageSize", 3);
        String json = params.getJson(params);
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        retrofitUtils.getFreeClass("NewApp.GetShiTingClassList",1,json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<FreeClassListBean>(back));
    }

    /**
     * Asks for page 1, ten items long, of the given column and type. Later pages cannot be reached
     * through this method.
     */
    @Override
    public void getNewsList(int columnId, int typeId, TGOnHttpCallBack<NewsListBean> back) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("ColumnId", columnId);
        params.add("TypeID", typeId);
        params.add("PageIndex", 1);
        params.add("PageSize", 10);
        String json = params.getJson(params);
        TGAPIService retrofitUtils = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        retrofitUtils.getNewsList("News.GetNewsList",3,json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<NewsListBean>(back));
    }
}
