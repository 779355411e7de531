/*
 * Declares interfaces for a paged fetch that returns a CollectionBean: the model needs a token and
 * a page number and answers through a TGOnHttpCallBack.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.CollectionBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGCollectionContract {
    public interface ICollectionModel
    {
        //获取收藏信息
        void getCollectionData(String token, int pageNumber, TGOnHttpCallBack<CollectionBean> callBack);
    }
    public interface ICollectionView
    {
        //显示获取结果
        void showCollectionData(CollectionBean data);
        //显示错误信息
        void showErrorInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //退出登录
        void showExit(String msg);
    }
    /**
     * getCollectionData takes neither a token nor a page, so the implementation must hold both;
     * the view splits failures into showExit and showErrorInfo, each with a message.
     */
    public interface ICollectionPresenter
    {
        //获取收藏信息
        void getCollectionData();
    }
}
