/*
 * Declares interfaces for four independent requests: banner data by bannerType, exam time by
 * examType, a FreeClassListBean by a params string, and a NewsListBean by page number and page
 * size. Model methods answer through a TGOnHttpCallBack, and the view has one show method per
 * result type plus progress but no error method.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.been.ExamTimeResult;
import com.alrania.judicial.been.FreeClassListBean;
import com.alrania.judicial.been.NewsListBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGHomeFragmentContract {
    public interface IHomeFragmentModel
    {
        //获取轮播图信息
        void getAppBannerData(String bannerType, TGOnHttpCallBack<AppBannerDataResult> callBack);
        //获取考试时间
        void getExamTime(String examType, TGOnHttpCallBack<ExamTimeResult> callBack);
        //免费直播
        void getFreeClass(String params, TGOnHttpCallBack<FreeClassListBean> callBack);
        //热点资讯获取数据
        void getNewsList(int pageNum, int pageSize, TGOnHttpCallBack<NewsListBean> callBack);
    }
    public interface IHomeFragmentView
    {
        //轮播图结果
        void showAppBannerData(AppBannerDataResult data);
        //显示考试时间
        void showExamTime(ExamTimeResult data);
        //免费直播结果
        void showFreeClass(FreeClassListBean data);
        //热点资讯结果
        void showNewsList(NewsListBean data);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();

    }
    public interface IHomeFragmentPresenter
    {
        /**
         * getAppBannerData and getExamTime take the same type string as their model methods, minus
         * the callback.
         */
        void getAppBannerData(String bannerType);
        void getExamTime(String examType);
        /**
         * The parameter is named token here but params in the model; it is still the single String
         * that the model's getFreeClass takes.
         */
        void getFreeClass(String token);
        //热点资讯获取数据
        void getNewsList(int pageNum, int pageSize);
    }
}
