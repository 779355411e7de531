/*
 * Serves the mock report explanation screen. The two load methods differ only in the model call
 * they make and share the callback built by explainCallBack; addCollect builds its own callback of
 * the same shape. Every request shows progress first and hides it on both success and failure, and
 * a failure shows nothing else. Login expiry passes MsgContent, not an error field, to exitLogin.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.contract.TGMockExplainContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.MockExplainModel;

/**
 * Loads the explanations of a mock report (wrong ones or all) and collects questions.
 * "001" shows the list, "100" logs out.
 */
public class TGMockExplainPresenter implements TGMockExplainContract.IMockExplainPresenter {
    private TGMockExplainContract.IMockExplainView view;
    // Concrete type: addCollect is not in the contract's model interface
    private final MockExplainModel mModel;

    public TGMockExplainPresenter(TGMockExplainContract.IMockExplainView view) {
        this.view = view;
        mModel = new MockExplainModel();
    }

    /**
     * A new callback is built per call, so the wrong-only load and the all-explanations load each
     * get their own instance. Only codes "001" and "100" lead to a view update beyond hiding
     * progress.
     */
    private TGOnHttpCallBack<TiKuJiXiBean> explainCallBack() {
        return new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean tiKuJiXiBean) {
                view.hideProgress();
                if ("001".equals(tiKuJiXiBean.getMsgCode())) {
                    view.showMockExplainData(tiKuJiXiBean.getListContainer());
                } else if ("100".equals(tiKuJiXiBean.getMsgCode())) {
                    view.exitLogin(tiKuJiXiBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
            }
        };
    }

    /**
     * The screen passes the report id.
     */
    @Override
    public void getMockExplainData(String reportId) {
        view.showProgress();
        // Progress is shown before the request, and every branch of the explainCallBack callback
        // hides it.
        mModel.getMockExplainData(reportId, explainCallBack());
    }

    @Override
    public void getMockAllExplainData(String reportId) {
        view.showProgress();
        mModel.getMockAllExplainData(reportId, explainCallBack());
    }

    /**
     * The screen passes (paperId, sbjId); the server toggles the collect state.
     */
    @Override
    public void addCollect(String paperId, String sbjId) {
        view.showProgress();
        // showAddCollect takes no argument, so nothing in the result beyond its MsgCode reaches
        // the view.
        mModel.addCollect(paperId, sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
            }
        });
    }
}
