/*
 * Offers four report loads (study record, report, mock report and special report) that differ only
 * in the model method they call. Each shows progress and passes a new callback from
 * reportCallBack, so every answer is handled the same way. The string each method receives goes to
 * the model unchanged.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TestReportBean;
import com.alrania.judicial.contract.TGTestReportContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGTestReportModel;

/**
 * Loads a test report by report id. "001" shows its Info list, "100" logs out, other codes and
 * failures show the message.
 */
public class TGTestReportPresenter implements TGTestReportContract.ITestReportPresenter {
    private TGTestReportContract.ITestReportView view;
    private final TGTestReportContract.ITestReportModel mModel;

    public TGTestReportPresenter(TGTestReportContract.ITestReportView view) {
        this.view = view;
        mModel = new TGTestReportModel();
    }

    /**
     * Each request gets a fresh callback, so overlapping loads each hide progress once when they
     * finish. On success the view gets only the bean's Info part; "100" and other codes both pass
     * ErrMsg.
     */
    private TGOnHttpCallBack<TestReportBean> reportCallBack() {
        return new TGOnHttpCallBack<TestReportBean>() {
            @Override
            public void onSuccessful(TestReportBean bean) {
                view.hideProgress();
                if ("001".equals(bean.getMsgCode())) {
                    view.showReport(bean.getInfo());
                } else if ("100".equals(bean.getMsgCode())) {
                    view.exitLogin(bean.getErrMsg());
                } else {
                    view.showInfo(bean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                // Request failures and non-success codes share showInfo, so both appear to the
                // user the same way.
                view.showInfo(msg);
            }
        };
    }

    @Override
    public void getStudyRecord(String userId) {
        view.showProgress();
        mModel.getStudyRecordData(userId, reportCallBack());
    }

    @Override
    public void getReport(String userId) {
        view.showProgress();
        mModel.getReport(userId, reportCallBack());
    }

    @Override
    public void getMockReport(String userId) {
        view.showProgress();
        mModel.getMockReport(userId, reportCallBack());
    }

    @Override
    public void getSpecialReport(String userId) {
        view.showProgress();
        mModel.getSpecialReport(userId, reportCallBack());
    }
}
