/*
 * Drives the mock exam entry page through two requests of the same shape: show progress, call
 * TGMockExamsModel with the table id from getUserId, then hide progress and route the answer by
 * its MsgCode. getMockData sends any answer other than "100" to showMockData. toSingUp accepts
 * only "001" and logs other codes before calling showErrorInfo. Request failures in both end in
 * showErrorInfo, which takes no argument, so the failure text does not reach the view.
 */
package com.alrania.judicial.presenter;

import android.text.TextUtils;

import com.alrania.judicial.been.MockBean;
import com.alrania.judicial.been.MockSingUpResult;
import com.alrania.judicial.contract.TGMockExamsContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMockExamsModel;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;

/**
 * Loads the mock exam page for a paper and signs the current user up for it. The user id, nick
 * name and auth key come from TGConfig.
 */
public class TGMockExamsPresenter implements TGMockExamsContract.IMockPresenter {
    private TGMockExamsContract.IMockExamsView view;
    private final TGMockExamsContract.IMockModel mModel;

    public TGMockExamsPresenter(TGMockExamsContract.IMockExamsView view) {
        this.view = view;
        mModel = new TGMockExamsModel();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a user with no stored table id is sent as 0.
     * Any other value must be a decimal int, or parseInt throws NumberFormatException.
     */
    private int getUserId() {
        String user_tableid = TGConfig.getUserTableId();
        return TextUtils.isEmpty(user_tableid) ? 0 : Integer.parseInt(user_tableid);
    }

    /**
     * The screen passes the paper id. "100" logs out; anything else goes to showMockData, which
     * shows the blank page when Info is missing.
     */
    @Override
    public void getMockData(int paperId) {
        view.showProgress();
        mModel.getMockData(getUserId(), paperId, new TGOnHttpCallBack<MockBean>() {
            @Override
            public void onSuccessful(MockBean mockBean) {
                view.hideProgress();
                if ("100".equals(mockBean.getMsgCode())) {
                    view.showExit(mockBean.getErrMsg());
                } else {
                    view.showMockData(mockBean);
                }
            }

            @Override
            public void onFaild(String err) {
                view.hideProgress();
                view.showErrorInfo();
            }
        });
    }

    @Override
    public void toSingUp(int paperId) {
        view.showProgress();
        // The model takes paper id first, then user id, nick name and auth key, which reverses
        // getMockData's user-then-paper order.
        mModel.toSingUp(paperId, getUserId(), TGConfig.getNickName(), TGConfig.getUserAuthKey(), new TGOnHttpCallBack<MockSingUpResult>() {
            @Override
            public void onSuccessful(MockSingUpResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showSignUp(result);
                } else if ("100".equals(result.getMsgCode())) {
                    view.showExit(result.getErrMsg());
                } else {
                    DebugUtil.d("报名", "报名接口失败" + result.getErrMsg());
                    view.showErrorInfo();
                }
            }

            @Override
            public void onFaild(String err) {
                view.hideProgress();
                view.showErrorInfo();
            }
        });
    }
}
