/*
 * Declares interfaces for a login request that returns a TGLogin through a TGOnHttpCallBack. The
 * view shows the result, an error message or progress.
 */
package com.alrania.judicial.contract;

import android.content.Context;

import com.alrania.judicial.been.TGLogin;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGLoginContract {
    public interface ILoginModel
    {
        /**
         * Takes an Android Context along with the account, password, openId and an int loginType.
         * The presenter's getLoginData takes none of these, so its implementation must supply them
         * all.
         */
        void getLoginData(Context loginActivity, String userAcccout, String userPassword, String openId, int loginType, TGOnHttpCallBack<TGLogin> callBack);
    }
    public interface ILoginView
    {
        //显示返回结果
        void showData(TGLogin data);

        //显示错误信息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
    }
    public interface ILoginPresenter
    {
        void getLoginData();
    }
}
