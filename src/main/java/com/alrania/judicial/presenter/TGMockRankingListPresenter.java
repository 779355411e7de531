/*
 * Fetches one page of a mock paper's ranking. Each getMockRankingList call pairs the fixed
 * mPaperId with the caller's page index. When the callback fires it hides progress, then hands the
 * whole result to showMockRankingList or a message to showErroMsg.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.MockRankingListResult;
import com.alrania.judicial.contract.TGMockRankingListContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMockRankingListModel;

/**
 * Loads the ranking list of one mock paper page by page; the paper id is given to the
 * constructor and the screen passes the page index.
 */
public class TGMockRankingListPresenter implements TGMockRankingListContract.IMockRankingListPresenter {
    private TGMockRankingListContract.IMockRankingListView view;
    private final TGMockRankingListContract.IMockRankingListModle mModel;
    private int mPaperId;

    public TGMockRankingListPresenter(int paperId, TGMockRankingListContract.IMockRankingListView view) {
        this.mPaperId = paperId;
        this.view = view;
        mModel = new TGMockRankingListModel();
    }

    @Override
    public void getMockRankingList(int pageIndex) {
        view.showProgress();
        mModel.getMockRankingList(mPaperId, pageIndex, new TGOnHttpCallBack<MockRankingListResult>() {
            @Override
            public void onSuccessful(MockRankingListResult result) {
                view.hideProgress();
                // Only "001" counts as success. Every other code goes to showErroMsg with the
                // server's ErrMsg, and there is no separate "100" branch here.
                if ("001".equals(result.getMsgCode())) {
                    view.showMockRankingList(result);
                } else {
                    view.showErroMsg(result.getErrMsg());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                // A request failure uses the same view method, with the callback's own text.
                view.showErroMsg(msg);
            }
        });
    }
}
