/*
 * Declares interfaces for two requests keyed by classId, type and userId strings: one returns a
 * LiveClassDetailBean, and one takes a further stage string and returns a LuBoAndHuiFangListBean.
 * Model methods answer through a TGOnHttpCallBack, and the view shows each result, an error
 * message, progress or a logout message.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.LiveClassDetailBean;
import com.alrania.judicial.been.LuBoAndHuiFangListBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGLiveClassDetailContract {
    /**
     * getHuiFangData takes stage after userId, but the presenter's getHuiFangData has no stage
     * parameter, so the presenter implementation must supply that value.
     */
    public interface ILiveClassDetailModel
    {
        //获取回放和直播信息
        void getLivingData(String classId, String type, String userId, TGOnHttpCallBack<LiveClassDetailBean> callBack);
        //获取回放列表数据
        void getHuiFangData(String classId, String type, String userId, String stage, TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack);
    }
    public interface ILiveClassDetailView
    {

        //显示错误信息
        void showInfo(String msg);
        //显示直播信息
        void showLivingData(LiveClassDetailBean data);
        //显示回放列表
        void showHuiFangData(LuBoAndHuiFangListBean data);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //退出登录
        void exitLogin(String msg);
    }
    /**
     * classId, type and userId are Strings in the model's order.
     * Swapped Strings still compile.
     */
    public interface ILiveClassDetailPresenter
    {
        //获取回放和直播信息
        void getLivingData(String classId, String type, String userId);
        //获取回放列表数据
        void getHuiFangData(String classId, String type, String userId);
    }

}
