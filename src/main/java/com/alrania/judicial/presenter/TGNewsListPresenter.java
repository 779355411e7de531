/*
 * Presenter that fetches one page of news. getNewsList shows progress and forwards new_type, page
 * and pagesize unchanged to a TGNewsListModle. On reply it hides progress and hands the bean to
 * showNewsList without checking any result code. A failed request only hides progress.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.NewsListBean;
import com.alrania.judicial.contract.TGNewsListContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGNewsListModle;

public class TGNewsListPresenter implements TGNewsListContract.INewsListPresenter{

    private TGNewsListContract.INewsListView view;
    private TGNewsListContract.INewsListModle modle;

    public TGNewsListPresenter(TGNewsListContract.INewsListView view){
        this.view = view;
        modle = new TGNewsListModle();
    }


    @Override
    public void getNewsList(int new_type, int page, int pagesize) {

        view.showProgress();
        modle.getNewsList(new_type, page, pagesize, new TGOnHttpCallBack<NewsListBean>() {
            @Override
            public void onSuccessful(NewsListBean newsListBean) {
                view.hideProgress();
                view.showNewsList(newsListBean);

            }

            @Override
            public void onFaild(String err) {
                view.hideProgress();

            }
        });

    }
}
