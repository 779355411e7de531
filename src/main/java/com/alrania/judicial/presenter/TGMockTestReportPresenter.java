/*
 * Fetches the quick report of the paper fixed at construction. getReport shows progress and calls
 * TGMockTestReportModel with mPaperId; both callback paths hide progress before updating the view.
 * Unlike the final report presenter, errors reach the view as a bare showErro call with no text.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.MockTestReportResult;
import com.alrania.judicial.contract.TGMockTestReportContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMockTestReportModel;

/**
 * Loads the quick report of one mock paper; the paper id is given to the constructor.
 */
public class TGMockTestReportPresenter implements TGMockTestReportContract.IMockTestReportPresenter {
    private TGMockTestReportContract.IMockTestReportView view;
    private final TGMockTestReportContract.IMockTestReportModle mModel;
    private int mPaperId;

    public TGMockTestReportPresenter(TGMockTestReportContract.IMockTestReportView view, int paperId) {
        this.view = view;
        this.mPaperId = paperId;
        mModel = new TGMockTestReportModel();
    }

    @Override
    public void getReport() {
        view.showProgress();
        mModel.getReport(mPaperId, new TGOnHttpCallBack<MockTestReportResult>() {
            @Override
            public void onSuccessful(MockTestReportResult result) {
                view.hideProgress();
                // "001" is the only success. Every other code and every request failure end in the
                // same showErro() call, so the view cannot tell them apart.
                if ("001".equals(result.getMsgCode())) {
                    view.showReport(result);
                } else {
                    view.showErro();
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showErro();
            }
        });
    }
}
