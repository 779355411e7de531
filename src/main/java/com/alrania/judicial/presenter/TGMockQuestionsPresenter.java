/*
 * Runs the answering flow of a mock paper through TGMockQuestionsModel. getMockQuestionsData loads
 * the questions. sendMockQuestionResult wraps the start, end and create times, time used and
 * answers, together with the user id and auth key, into one TestMessage. addMockCollection toggles
 * a question's collect state and stores its ids in mPaperId and mSbjId; cancleCollection reuses
 * them to send the same toggle again. Each request shows progress and hides it in its callback.
 * "100" leads to showExit with MsgContent, and request failures end in showError.
 */
package com.alrania.judicial.presenter;

import android.text.TextUtils;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.TestMessage;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.contract.TGMockQuestionsContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMockQuestionsModel;
import com.alrania.judicial.utils.TGConfig;

import java.util.List;

/**
 * Presenter for taking a mock exam: loads the paper, hands in the answers as a TestMessage and
 * collects questions. The user id and auth key come from TGConfig.
 */
public class TGMockQuestionsPresenter implements TGMockQuestionsContract.IMockQuestionsPresenter {
    private TGMockQuestionsContract.IMockQuestionsView view;
    private final TGMockQuestionsContract.IMockQuestionsModel mModel;
    // Last collected question, for cancleCollection
    private String mPaperId;
    private String mSbjId;

    public TGMockQuestionsPresenter(TGMockQuestionsContract.IMockQuestionsView view) {
        this.view = view;
        mModel = new TGMockQuestionsModel();
    }

    /**
     * A null or empty table id becomes 0. Any other value must parse as an int, or parseInt throws
     * NumberFormatException.
     */
    private int getUserId() {
        String user_tableid = TGConfig.getUserTableId();
        return TextUtils.isEmpty(user_tableid) ? 0 : Integer.parseInt(user_tableid);
    }

    /**
     * Turns a null auth key into "", so neither the model nor TestMessage receives null from here.
     */
    private String getAuthKey() {
        String userAuthKey = TGConfig.getUserAuthKey();
        return TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey;
    }

    @Override
    public void getMockQuestionsData(int paperId) {
        view.showProgress();
        mModel.getMockQuestionsData(getUserId(), paperId, getAuthKey(), new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean kaoShiBean) {
                view.hideProgress();
                if ("001".equals(kaoShiBean.getMsgCode())) {
                    view.showMockQuestionsData(kaoShiBean);
                } else if ("100".equals(kaoShiBean.getMsgCode())) {
                    view.showExit(kaoShiBean.getMsgContent());
                } else {
                    view.showError();
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showError();
            }
        });
    }

    /**
     * The view gets the result's MsgCode; "001" opens the quick report.
     */
    @Override
    public void sendMockQuestionResult(int paperId, String startTime, String endTime, String createTime, long timeOfUse, List<UserAnswer.LstTExamSubjectsBean> answers) {
        view.showProgress();
        // The user id and auth key are read when the answers are sent, not when the paper was
        // loaded.
        TestMessage message = new TestMessage(paperId, getUserId(), getAuthKey(), startTime, endTime, createTime, timeOfUse, answers);
        mModel.sendMockQuestionResult(message, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult result) {
                view.hideProgress();
                // Only "100" is handled here. Every other code is forwarded to the view as a
                // string, and the view decides what it means.
                if ("100".equals(result.getMsgCode())) {
                    view.showExit(result.getMsgContent());
                } else {
                    view.showMockQuestionResult(result.getMsgCode());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showError();
            }
        });
    }

    /**
     * The screen passes (paperId, sbjId); the server toggles the collect state.
     */
    @Override
    public void addMockCollection(String paperId, String sbjId) {
        // The ids are stored before the request whatever its outcome, so cancleCollection replays
        // the last attempt, not only the last success.
        mPaperId = paperId;
        mSbjId = sbjId;
        view.showProgress();
        mModel.addMockCollection(paperId, sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else if ("100".equals(result.getMsgCode())) {
                    view.showExit(result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showError();
            }
        });
    }

    /**
     * Toggles the last collected question back.
     */
    @Override
    public void cancleCollection() {
        // Until addMockCollection has run once, both fields are null and this does nothing. After
        // that it sends the same toggle again.
        if (mPaperId != null && mSbjId != null) {
            addMockCollection(mPaperId, mSbjId);
        }
    }
}
