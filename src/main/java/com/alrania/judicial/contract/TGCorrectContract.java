/*
 * Declares interfaces for sending a correction as four strings, questionId, contactMode, describe
 * and type, answered by a TiKuResult. The presenter keeps the same four strings in the same order.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGCorrectContract {
    public interface IContrectModel
    {
        //提交纠错信息
        void senCorrectData(String questionId, String contactMode, String describe, String type, TGOnHttpCallBack<TiKuResult> callBack);
    }
    /**
     * showInfo and showError both take no arguments, so the view never receives the TiKuResult or
     * any message text, only which outcome occurred.
     */
    public interface IContrectView
    {
        //成功信息返回
        void showInfo();
        //显示错误信息
        void showError();
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
    }
    public interface IContrectPresenter
    {
        //提交纠错信息
        void senCorrectData(String questionId, String contactMode, String describe, String type);
    }
}
