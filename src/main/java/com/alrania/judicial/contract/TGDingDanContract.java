/*
 * Declares interfaces for two requests: a list fetch with no input returning a DingDanInfo, and a
 * cancel by String orderId returning a BaseResult. Model methods answer through a
 * TGOnHttpCallBack, and the view has a show method for each result plus showInfo, exitLogin and
 * progress.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.DingDanInfo;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGDingDanContract {
    public interface IDingDanModel
    {
        // 获取订单列表数据
        void getDingDanListData(TGOnHttpCallBack<DingDanInfo> callBack);
        //删除订单结果
        void cancelOrder(String orderId, TGOnHttpCallBack<BaseResult> callBack);
    }

    public interface IDingDanView
    {
        //订单列表数据
        void showDingDanList(DingDanInfo data);
        //显示错误消息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //退出登录
        void exitLogin(String msg);
        //删除订单结果
        void showCancelOrder(BaseResult result);
    }

    /**
     * The list method here is spelt getDingDanListeData, while the model's is getDingDanListData,
     * so a search by one name misses the other.
     */
    public interface IDingDanPresenter
    {
        // 获取订单列表数据
        void getDingDanListeData();
        //删除订单结果
        void cancelOrder(String orderId);
    }

}
