/*
 * Declares interfaces for three requests: a detail fetch by url, id and userId returning a
 * FreeClassDetailBean, a send by url, pageNum and token returning a BaseResult, and an
 * Advertisement fetch with no input. Model methods answer through a TGOnHttpCallBack, and the view
 * has one show method per result plus showInfo, progress and exitLogin.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.Advertisement;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.FreeClassDetailBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGDianBoDetailContract {
    public interface IDianBoDetailModel
    {
        // 点播课程详情页面获取数据
        void getDianBoDetailtData(String url,String id,String userId,TGOnHttpCallBack<FreeClassDetailBean> callBack);
        //点播提交意见
        void sendFeedBack(String url, int pageNum, String token, TGOnHttpCallBack<BaseResult> callBack);
        //获取广告
        void getAdvertisement(TGOnHttpCallBack<Advertisement> callBack);
    }

    public interface IDianBoDetailView
    {
        //获取广告
        void showAdvertisement(Advertisement data);
        //点播课程详情页面获取数据
        void showDianBoDetailtData(FreeClassDetailBean data);
        //显示错误消息
        void showInfo(String msg);
        //点播提交意见
        void showFeedBackResult(BaseResult data);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //退出登录
        void exitLogin(String msg);
    }

    /**
     * getDianBoDetailtData takes no arguments, so the implementation must provide the url, id and
     * userId the model needs; sendFeedBack passes its parameters in the model's order, minus the
     * callback.
     */
    public interface IDianBoDetailPresenter
    {
        // 点播课程详情页面获取数据
        void getDianBoDetailtData();
        //点播提交意见
        void sendFeedBack(String url, int pageNum, String token);
        //获取广告
        void getAdvertisement();
    }
}
