/*
 * Declares interfaces for two requests, both answered through a TGOnHttpCallBack: a paged fetch by
 * pageNumber and type returning a MockBean, and a sign-up by type, id, token and comment returning
 * a MockSingUpResult.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.MockBean;
import com.alrania.judicial.been.MockSingUpResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMockExamsContract {
    public interface IMockModel
    {
        //获取模拟演练信息
        void getMockData(int pageNumber, int type, TGOnHttpCallBack<MockBean> callBack);
        //考试报名
        void toSingUp(int type, int id, String token, String comment, TGOnHttpCallBack<MockSingUpResult> callBack);
    }
    public interface IMockExamsView
    {
        //显示模拟演练信息
        void showMockData(MockBean data);
        //显示错误信息
        void showErrorInfo();
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //考试报名
        void showSignUp(MockSingUpResult data);
        //退出登录
        void showExit(String msg);
    }
    /**
     * getMockData takes only type and toSingUp only id, so the implementation must hold the page
     * number for the fetch, and the type, token and comment for the sign-up.
     */
    public interface IMockPresenter
    {
        //获取模拟演练信息
        void getMockData(int type);
        //考试报名
        void toSingUp(int id);
    }
}
