/*
 * Declares interfaces for fetching a LearnRecordSigle by three ints, tag, padType and userId. The
 * presenter takes the same three ints in the same order, without the model's callback.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.LearnRecordSigle;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGClassCacheContract {
    public interface IClassCacheModel
    {
        //课程缓存学习记录
        void getLearnRecord(int tag, int padType, int userId, TGOnHttpCallBack<LearnRecordSigle> callBack);
    }
    /**
     * Besides the result, error text and progress, the view has showNetErrror, which takes no
     * message and is a separate signal from showInfo.
     */
    public interface IClassCacheView
    {
        //显示数据
        void showLearnRecord(LearnRecordSigle data);
        //显示错误信息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //网络异常
        void showNetErrror();
    }
    public interface IClassCachePresenter
    {
        //课程缓存学习记录
        void getLearnRecord(int tag, int padType, int userId);
    }
}
