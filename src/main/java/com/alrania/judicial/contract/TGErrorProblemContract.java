/*
 * Declares interfaces for a paged fetch by token, pageNumber and type that returns a ThreeBean
 * through a TGOnHttpCallBack.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.ThreeBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGErrorProblemContract {
    /**
     * This model interface has the same simple name, IMockModel, as the one in
     * TGMockExamsContract, so code that imports both must qualify one by its outer class.
     */
    public interface IMockModel
    {
        //获取错题集信息
        void getErrorProblemData(String token, int pageNumber, String type, TGOnHttpCallBack<ThreeBean> callBack);

    }
    public interface IErrorProblemView
    {
        //显示错题集信息
        void showErrorProblemData(ThreeBean data);
        //显示错误信息
        void showErrorInfo();
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //退出登录
        void showExit(String msg);
    }
    /**
     * getErrorProblemData takes no arguments, so the implementation must hold the token, page and
     * type; the view's showErrorInfo carries no message.
     */
    public interface IErrorProblemPresenter
    {
        //获取错题集信息
        void getErrorProblemData();

    }
}
