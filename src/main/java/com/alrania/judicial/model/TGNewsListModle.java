/*
 * Requests one page of news for a column and type by building a JSON parameter set and calling
 * getNewsList with "News.GetNewsList". The call runs on a new thread, and TGSubscriber hands the
 * result to the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.NewsListBean;
import com.alrania.judicial.contract.TGNewsListContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGNewsListModle implements TGNewsListContract.INewsListModle {
    @Override
    public void getNewsList(int columnId, int typeId,int pageindex ,TGOnHttpCallBack<NewsListBean> back) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ColumnId", columnId);
        parameters.add("TypeID", typeId);
        parameters.add("PageIndex", pageindex);
        // The page size is fixed at 20, so pageindex picks which block of 20 items the server
        // returns.
        parameters.add("PageSize", 20);
        String json = parameters.getJson(parameters);
        // Unlike the string "1" or "3" passed by the other models, this call takes the integer 3
        // as its second argument.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).getNewsList("News.GetNewsList",3,json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(back));
    }
}
