/*
 * Declares interfaces for four requests: a LeyuProbeConfig fetch and a MultipleResult fetch with
 * no input, a MultipleRequest send returning a BaseResultNew, and a send of content, two int ids
 * and a phone returning a BaseResult. Model methods answer through a TGOnHttpCallBack, and
 * presenter methods drop it.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.LeyuProbeConfig;
import com.alrania.judicial.been.MultipleRequest;
import com.alrania.judicial.been.MultipleResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGLiveContract {
    /**
     * The list fetch is named getgetLiveMultiple here but getLiveMultiple in the presenter, so a
     * search by one name misses the other.
     */
    public interface ILiveModel
    {
        //获取直播规则
        void getLeyuProbeConfig(TGOnHttpCallBack<LeyuProbeConfig> callBack);
        //获取直播列表
        void getgetLiveMultiple(TGOnHttpCallBack<MultipleResult> callBack);

        /**
         * 获取手机号判断类型是否已购买
         * @param callBack
         */
        void sendUserPhone(MultipleRequest request,TGOnHttpCallBack<BaseResultNew> callBack);
        /**
         * liveId and currentId are both int and content and phone are both String, so swapped
         * arguments within either pair still compile.
         */
        void sendFeedBack(String content, int liveId, int currentId, String phone, TGOnHttpCallBack<BaseResult> callBack);
    }
    public interface ILiveView
    {
        //直播规则
        void showLeyuProbeConfig(LeyuProbeConfig data);
        //直播列表
        void showLiveMultiple(MultipleResult data);
        //判断是否购买结果
        void showUserPhoneResult(BaseResultNew data);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //显示错误信息
        void showInfo(String msg);
        /**
         * Takes the BaseResult type that the model's sendFeedBack returns, not the BaseResultNew
         * type that showUserPhoneResult takes.
         */
        void showFeedBackResult(BaseResult data);
    }
    public interface ILivePresenter
    {
        //直播规则
        void getLeyuProbeConfig();
        //直播列表
        void getLiveMultiple();
        //判断是否购买
        void sendUserPhone(MultipleRequest request);
        /**
         * Same four parameters, in the same order, as the model's sendFeedBack, minus the
         * callback.
         */
        void sendFeedBack(String content, int liveId, int currentId, String phone);
    }
}
