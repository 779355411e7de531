/*
 * Declares interfaces for checking an SMS code: the model needs the account and the code and
 * answers with a TGSMSCode through a TGOnHttpCallBack.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGCheckSmsCodeContract {
    public interface ICheckSmsCodeModel
    {
        //判断验证码是否正确
        void getCheckCode(String userAccount, String smsCode, TGOnHttpCallBack<TGSMSCode> callBack);
    }
    public interface ICheckSmsCodeView
    {
        //显示返回结果
        void showData(TGSMSCode data);
        //显示错误信息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
    }
    /**
     * getCheckCode takes no arguments, unlike the model's version, so the implementation must
     * obtain the account and the code itself before calling the model.
     */
    public interface ICheckSmsCodePresenter
    {
        //判断验证码是否正确
        void getCheckCode();
    }
}
