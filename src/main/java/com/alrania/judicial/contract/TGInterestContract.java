/*
 * Declares interfaces for a fetch with no input that returns LanMuData through a TGOnHttpCallBack.
 * The view shows that data or an error string and has no progress methods.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGInterestContract {
    public interface IInterestModel
    {
        //获取侧滑兴趣栏目信息
        void getDrawerLeftData(TGOnHttpCallBack<LanMuData> callBack);

    }
    public interface IInterestView
    {
        //显示侧滑兴趣栏目信息结果
        void showDrawerLeftData(LanMuData data);

        //显示错误信息
        void showInfo(String msg);


    }
    public interface IInterestPresenter
    {
        //获取侧滑兴趣栏目信息
        void getDrawerLeftData();
    }
}
