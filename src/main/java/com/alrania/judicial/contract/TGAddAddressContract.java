/*
 * Declares the model, view and presenter interfaces for adding an address. The model sends an
 * AddAddressRequest and reports a BaseResult through a TGOnHttpCallBack. The presenter takes the
 * same request without a callback, so its implementation supplies one.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.AddAddressRequest;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGAddAddressContract {

    public interface IAddAddressModel
    {
        //添加地址方法
        void getAddAddressResult(AddAddressRequest address, TGOnHttpCallBack<BaseResult> callBack);

    }

    /**
     * showAddAddressResult takes no argument, so no BaseResult data reaches the view through it;
     * exitLogin carries only a message string.
     */
    public interface IAddAddressView
    {
        //添加地址结果
        void showAddAddressResult();
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //退出登录
        void exitLogin(String msg);
    }

    public interface IAddAddressPresenter
    {
        //添加地址方法
        void getAddAddressResult(AddAddressRequest address);
    }
}
