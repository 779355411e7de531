/*
 * Declares the view, model and presenter interfaces for a mock report screen. The model's
 * getReport passes a MockReportResult to its callback, which is the type the view's showReport
 * accepts.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.MockReportResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMockReportContract {

    public interface IMockReportView {

        void showReport(MockReportResult reportResult);

        void showErro(String msg);

        void showProgress();

        void hideProgress();

    }

    public interface IMockReportModle{

        void getReport(int paperActiveId,TGOnHttpCallBack<MockReportResult> callBack);

    }

    public interface IMockReportPresenter{

        void getReport();

    }

}
