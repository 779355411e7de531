/*
 * Splits a mock test report into view, model and presenter roles. The model passes a
 * MockTestReportResult to its callback to match showReport, and showErro here carries no message.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.MockTestReportResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMockTestReportContract {

    public interface IMockTestReportView {

        void showProgress();

        void hideProgress();

        void showReport(MockTestReportResult testResult);

        void showErro();

    }

    public interface IMockTestReportModle {

        void getReport(int paperActiveId, TGOnHttpCallBack<MockTestReportResult> callBack);

    }

    public interface IMockTestReportPresenter {

        void getReport();

    }

}
