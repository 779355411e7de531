/*
 * Declares interfaces for fetching a FreeClassListBean from a url and a Params string. The model
 * answers through a TGOnHttpCallBack, and the view shows the list, an error message or progress.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.FreeClassListBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGDianBoListActivityContract {
    public interface IDianBoListActivityModel
    {
        // 点播课程列表页面获取数据
        void getDianBoKeData(String url,String Params,TGOnHttpCallBack<FreeClassListBean> callBack);
    }

    public interface IDianBoListActivityView
    {
        //点播课程列表页面获取数据
        void showDianBoKeData(FreeClassListBean data);
        //显示错误消息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
    }

    /**
     * Takes url and Params in the same order as the model, minus the callback; both are String, so
     * swapping them still compiles.
     */
    public interface IDianBoListActivityPresenter
    {
        // 点播课程列表页面获取数据
        void getDianBoKeData(String url,String Params);
    }

}
