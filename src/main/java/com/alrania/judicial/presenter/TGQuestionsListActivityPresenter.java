/*
 * Presenter that refreshes a study record list. getRecordRefreshData shows progress and forwards
 * question_type, handle_state and show_count to a TGQuestionsListActivityModel built in the
 * constructor. It hides progress on every outcome. On failure the callback's error text goes to
 * showInfo.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.StudyRecordBean;
import com.alrania.judicial.contract.TGQuestionsListActivityContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGQuestionsListActivityModel;

public class TGQuestionsListActivityPresenter implements TGQuestionsListActivityContract.IQuestionListPresenter {

    private TGQuestionsListActivityContract.IQuestionsListView questionsListView;
    /**
     * Typed as the concrete model class rather than a contract interface, so this presenter
     * depends on that class directly.
     */
    private TGQuestionsListActivityModel mModel;

    public TGQuestionsListActivityPresenter(TGQuestionsListActivityContract.IQuestionsListView iQuestionsListView) {
        this.questionsListView =iQuestionsListView;
        mModel=new TGQuestionsListActivityModel();
    }

    @Override
    public void getRecordRefreshData(int question_type, int handle_state, int show_count) {
        questionsListView.showProgress();
        mModel.getRecordRefreshData(question_type, handle_state, show_count, new TGOnHttpCallBack<StudyRecordBean>() {
            @Override
            public void onSuccessful(StudyRecordBean studyRecordBean) {
                questionsListView.hideProgress();
                // Both "001" and "002" count as displayable and reach showRecordRefreshList. "100"
                // calls exitLogin, and every other code, null included, shows msgContent through
                // showInfo.
                if ("001".equals(studyRecordBean.getMsgCode())||"002".equals(studyRecordBean.getMsgCode())) {
                     questionsListView.showRecordRefreshList(studyRecordBean);
                }else if (studyRecordBean.getMsgCode() != null && studyRecordBean.getMsgCode().equals("100")) {
                    questionsListView.exitLogin(studyRecordBean.getMsgContent());
                }else {
                    questionsListView.showInfo(studyRecordBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String err) {
                questionsListView.hideProgress();
                questionsListView.showInfo(err);
            }
        });

    }
}
