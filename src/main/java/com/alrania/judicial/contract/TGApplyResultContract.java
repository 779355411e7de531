/*
 * Holds the model, view and presenter interfaces for a single request keyed by examReRreadId that
 * returns a BaseResultNew. The presenter signature drops the callback the model takes, and the
 * view gets the result, an error string and progress signals.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGApplyResultContract {
    public interface IApplyResultModel
    {
        //申请结果页我知道了
        void applyIKnow(int examReRreadId,TGOnHttpCallBack<BaseResultNew> callBack);
    }
    public interface IApplyResultView
    {
        //我知道了结果
        void showIKnow(BaseResultNew data);
        //显示错误信息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
    }
    public interface IApplyResultPresenter
    {
        void applyIKnow(int examReRreadId);
    }
}
