/*
 * Splits a paged news list into view, model and presenter roles. The presenter and model take the
 * same categoryId, pageIndex and pageSize, and the view has no error or message method.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.NewsListBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGNewsListContract {

    public interface  INewsListView{

        void showProgress();

        void hideProgress();

        void showNewsList(NewsListBean bean);

    }

    public interface INewsListModle{

        void getNewsList(int categoryId,int pageIndex,int pageSize,TGOnHttpCallBack<NewsListBean> callBack);

    }

    public interface INewsListPresenter{

        void getNewsList(int categoryId,int pageIndex,int pageSize);

    }

}
