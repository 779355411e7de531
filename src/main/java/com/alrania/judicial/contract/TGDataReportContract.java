/*
 * Declares interfaces for three requests: one by padType and userId returning a DataReportBean,
 * one by paperId, classid and userid returning a DataReportDes, and one by a full url string
 * returning a TiKuSelfInfoBean. Model methods answer through a TGOnHttpCallBack, presenter methods
 * repeat the parameters without it, and the view has a show method for each result type.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.DataReportBean;
import com.alrania.judicial.been.DataReportDes;
import com.alrania.judicial.been.TiKuSelfInfoBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGDataReportContract {
    /**
     * getInfoDes orders its ints as paperId, classid, userid; since all three are int, swapped
     * arguments still compile.
     */
    public interface IDataReportModel
    {
        //查询考试报告
        void getInfo(int padType, int userId, TGOnHttpCallBack<DataReportBean> callBack);
        //模考报告
        void getInfoDes(int paperId,int classid, int userid, TGOnHttpCallBack<DataReportDes> callBack);
        //查询考试报告
        void getQuestionsData(String url, TGOnHttpCallBack<TiKuSelfInfoBean> callBack);

    }
    /**
     * Apart from exitLogin with its message string, no method here takes error text.
     */
    public interface IDataReportView
    {
        //模考报告
        void showInfoDes(DataReportDes data);
        //显示考试报告
        void showInfo(DataReportBean data);
        //退出登录
        void exitLogin(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //错题集
        void showQuestionsData(TiKuSelfInfoBean data);

    }
    public interface IDataReportPresenter
    {

        //查询考试报告
        void getInfo(int padType, int userId);
        //模考报告
        void getInfoDes(int paperId,int classid, int userid);
        //错题集
        void getQuestionsData(String url);
    }
}
