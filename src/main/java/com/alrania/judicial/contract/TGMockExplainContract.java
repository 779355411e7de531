/*
 * Declares interfaces for two url-based fetches that each return a TiKuJiXiBean through a
 * TGOnHttpCallBack. The view instead receives a List of TiKuJiXiBean.ListContainerBean, so whoever
 * connects them must take that list out of the bean.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

import java.util.List;

public class TGMockExplainContract {
    public interface IMockExplainModel
    {
        //模拟考试中的解析
        void getMockExplainData(String url, TGOnHttpCallBack<TiKuJiXiBean> callBack);
        //模拟考试中的解析
        void getMockAllExplainData(String url, TGOnHttpCallBack<TiKuJiXiBean> callBack);

    }
    public interface IMockExplainView
    {
        //模拟考试中的解析
        void showMockExplainData(List<TiKuJiXiBean.ListContainerBean> data);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //退出登录
        void exitLogin(String msg);

        /**
         * showAddCollect takes no arguments, so it signals only that the add happened, with no
         * result data.
         */
        void showAddCollect();


    }
    public interface IMockExplainPresenter
    {
        //模拟考试中的解析
        void getMockExplainData(String url);
        //模拟考试中的解析
        void getMockAllExplainData(String url);
        //错题集收藏
        void addCollect(String examId, String token);


    }
}
