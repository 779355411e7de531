/*
 * Declares the view, model and presenter interfaces for four report requests, each keyed by a
 * String userId and each answering with a TestReportBean.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TestReportBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

import java.util.List;

public class TGTestReportContract {

    public interface ITestReportView{

        void showProgress();

        void hideProgress();

        /**
         * Receives only the list of TestReportBean.InfoBean, so every model result is unwrapped
         * before it is shown, whichever of the four requests produced it.
         */
        void showReport(List<TestReportBean.InfoBean> infoBeanList);

        void showInfo(String info);

        void exitLogin(String info);

    }

    public interface ITestReportModel{

        /**
         * Its presenter counterpart is getStudyRecord, a name without the Data suffix.
         */
        void getStudyRecordData(String userId,TGOnHttpCallBack<TestReportBean> callBack);

        //学员章节练习报告
        void getReport(String userId, TGOnHttpCallBack<TestReportBean> testReportBeanTGOnHttpCallBack);

        //学员模拟训练练习报告
        void getMockReport(String userId, TGOnHttpCallBack<TestReportBean> testReportBeanTGOnHttpCallBack);

        //学员专项测评报告
        void getSpecialReport(String userId, TGOnHttpCallBack<TestReportBean> testReportBeanTGOnHttpCallBack);

    }

    public interface ITestReportPresenter{

        /**
         * The presenter methods take the same userId as the model methods, without the callback.
         */
        void getStudyRecord(String userId);

        void getReport(String userId);

        void getMockReport(String userId);

        void getSpecialReport(String userId);

    }

}
