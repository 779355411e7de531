/*
 * Connects the wrong-question screen to TGWrongExerciseModel for four requests: loading a
 * subject's wrong questions, loading them from a report, submitting redone answers and collecting
 * one question. Each call shows progress on the view and passes the request to the model with an
 * anonymous callback. Both callback branches hide progress before anything else. On a reply,
 * MsgCode "001" goes to that call's own success method and "100" goes to showExitLogin with the
 * reply's message. Any other code goes to showBlankView for the two loads and to showErrorMessage
 * for the two writes.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.contract.TGTiKuWrongExerciseContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGWrongExerciseModel;

import java.util.List;

/**
 * Presenter for redoing wrong questions: loads them, hands in the new answers and collects a
 * question. "100" logs out; network failures go to showErrorMessage.
 */
public class TGTiKuWrongExerxisePresenter implements TGTiKuWrongExerciseContract.ITiKuWrongExercisePresenter {
    private TGTiKuWrongExerciseContract.ITiWrongExerciseView view;
    /**
     * The constructor builds this itself rather than receiving it, so each presenter has its own
     * TGWrongExerciseModel.
     */
    private final TGTiKuWrongExerciseContract.ITiKuWrongExerciseModel mModel;

    public TGTiKuWrongExerxisePresenter(TGTiKuWrongExerciseContract.ITiWrongExerciseView view) {
        this.view = view;
        mModel = new TGWrongExerciseModel();
    }

    @Override
    public void getWrongExerciseData(String userId, int subjectId) {
        view.showProgress();
        mModel.getWrongExerciseData(userId, subjectId, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean kaoShiBean) {
                view.hideProgress();
                // equals is called on the constant, so a null MsgCode falls through to
                // showBlankView instead of throwing; a null kaoShiBean would still throw here.
                if ("001".equals(kaoShiBean.getMsgCode())) {
                    view.showWrongExerciseData(kaoShiBean);
                } else if ("100".equals(kaoShiBean.getMsgCode())) {
                    view.showExitLogin(kaoShiBean.getMsgContent());
                } else {
                    // Any code other than 001 or 100 is shown as an empty list, not as an error.
                    view.showBlankView();
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showErrorMessage(msg);
            }
        });
    }

    @Override
    public void getErrorListFromReport(String subjectIds) {
        view.showProgress();
        mModel.getErrorListFromReport(subjectIds, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean kaoShiBean) {
                view.hideProgress();
                // Same routing as getWrongExerciseData, but success goes to
                // getErrorListFromReportSuccess rather than showWrongExerciseData.
                if ("001".equals(kaoShiBean.getMsgCode())) {
                    view.getErrorListFromReportSuccess(kaoShiBean);
                } else if ("100".equals(kaoShiBean.getMsgCode())) {
                    view.showExitLogin(kaoShiBean.getMsgContent());
                } else {
                    view.showBlankView();
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showErrorMessage(msg);
            }
        });
    }

    @Override
    public void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjectsBeen) {
        view.showProgress();
        mModel.updateSpecialReportWrExc(lstTExamSubjectsBeen, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showCommitSuccess();
                } else if ("100".equals(result.getMsgCode())) {
                    view.showExitLogin(result.getMsgContent());
                } else {
                    // For the two writes, an unknown code shows the server's MsgContent as an
                    // error, unlike the loads, which show the blank view.
                    view.showErrorMessage(result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showErrorMessage(msg);
            }
        });
    }

    /**
     * The screen passes the question's SbjId; the server toggles the collect state.
     */
    @Override
    public void addCollect(String mSubjectid) {
        view.showProgress();
        mModel.addCollect(mSubjectid, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    // showAddCollect gets no data from the reply, so the view decides on its own
                    // what the new collect state looks like.
                    view.showAddCollect();
                } else if ("100".equals(result.getMsgCode())) {
                    view.showExitLogin(result.getMsgContent());
                } else {
                    view.showErrorMessage(result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showErrorMessage(msg);
            }
        });
    }
}
