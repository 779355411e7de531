/*
 * Declares interfaces for sending the describe, contactWay and token strings, answered by a
 * BaseResult through a TGOnHttpCallBack. The view shows the result, an error message or progress.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGFeedBackContract {
    public interface IFeedBackModel
    {
        void sendYiJian(String describe, String contactWay, String token, TGOnHttpCallBack<BaseResult> callBack);
    }
    public interface IFeedBackView
    {
        //显示返回结果
        void showData(BaseResult data);
        //显示错误信息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
    }
    public interface IFeedBackPresenter
    {
        /**
         * sendYiJian takes no arguments, so the implementation must gather all three strings
         * before calling the model.
         */
        void sendYiJian();
    }
}
