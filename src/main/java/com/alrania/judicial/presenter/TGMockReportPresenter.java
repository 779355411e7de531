/*
 * Fetches the final report of the paper fixed at construction. getReport shows progress and calls
 * TGMockReportModel with mPaperId; both callback paths hide progress before calling the view.
 * Repeated getReport calls always ask for the same paper.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.MockReportResult;
import com.alrania.judicial.contract.TGMockReportContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMockReportModel;

/**
 * Loads the final report of one mock paper; the paper id is given to the constructor.
 */
public class TGMockReportPresenter implements TGMockReportContract.IMockReportPresenter {
    private TGMockReportContract.IMockReportView view;
    private final TGMockReportContract.IMockReportModle mModel;
    private int mPaperId;

    public TGMockReportPresenter(TGMockReportContract.IMockReportView view, int paperId) {
        this.view = view;
        this.mPaperId = paperId;
        mModel = new TGMockReportModel();
    }

    @Override
    public void getReport() {
        view.showProgress();
        mModel.getReport(mPaperId, new TGOnHttpCallBack<MockReportResult>() {
            @Override
            public void onSuccessful(MockReportResult result) {
                view.hideProgress();
                // Only "001" shows the report. Any other code passes the server's ErrMsg to
                // showErro, the same method that receives request failure text.
                if ("001".equals(result.getMsgCode())) {
                    view.showReport(result);
                } else {
                    view.showErro(result.getErrMsg());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showErro(msg);
            }
        });
    }
}
