/*
 * Declares interfaces for two steps keyed by an account string: requesting a code, then checking a
 * user-entered code. Both model methods answer with a TGSMSCode through a TGOnHttpCallBack, and
 * the presenter methods take the same strings without it.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGFindPasswordContract {
    public interface IFindPasswordModel
    {
        //获取验证码
        void getYanZhengMa(String userAcccout, TGOnHttpCallBack<TGSMSCode> callBack);
        //判断验证码是否正确
        void getCheckCode(String userAcccout, String userCode, TGOnHttpCallBack<TGSMSCode> callBack);
    }
    /**
     * Both answers share the type TGSMSCode, so the view tells them apart only by method: showData
     * for the request and checkSMSCode for the check.
     */
    public interface IFindPasswordView
    {
        //显示获取验证码结果
        void showData(TGSMSCode data);
        //显示判断验证码是否正确
        void checkSMSCode(TGSMSCode code);
        //显示错误信息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
    }
    public interface IFindPasswordPresenter
    {
        //获取验证码
        void getYanZhengMa(String userAcccout);
        //判断验证码是否正确
        void getCheckCode(String userAcccout, String userCode);
    }
}
