/*
 * Declares interfaces for two requests: one by int order id returning a ClassAdviserResult, and
 * one with no input returning a KeFuBean. Model methods deliver through a TGOnHttpCallBack, and
 * presenter methods mirror them minus that callback.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.ClassAdviserResult;
import com.alrania.judicial.been.KeFuBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGClassAdviserContract {
    public interface IClassAdviserModel
    {
        //根据订单id获取班主任信息
        void getClassAdviser(int orderId, TGOnHttpCallBack<ClassAdviserResult> callBack);
        void getKeFuInfo(TGOnHttpCallBack<KeFuBean> callBack);
    }
    public interface IClassAdviserView
    {
        //班主任信息结果
        void showClassAdviser(ClassAdviserResult data);
        //显示错误信息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        /**
         * Unlike the other view methods, whose names start with show, this one takes the KeFuBean
         * type that the model's getKeFuInfo answers with.
         */
        void getKeFuInfoSuccess(KeFuBean bean);
    }
    public interface IClassAdviserPresenter
    {
        void getClassAdviser(int orderId);
        void getKeFuInfo();
    }
}
