/*
 * Declares the view, model and presenter interfaces for a study record list. The presenter passes
 * the model's subjectId, chapterId and pageSize unchanged, and these three are all ints, so
 * swapping two still compiles. The StudyRecordBean result matches showRecordRefreshList.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.StudyRecordBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGQuestionsListActivityContract {

    public interface IQuestionsListView {

        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showRecordRefreshList(StudyRecordBean recordBean);

        void exitLogin(String message);

    }

    public interface IQuestionsListModel {

        void getRecordRefreshData(int subjectId, int chapterId, int pageSize, TGOnHttpCallBack<StudyRecordBean> callBack);

    }

    public interface IQuestionListPresenter {

        void getRecordRefreshData(int subjectId, int chapterId, int pageSize);

    }

}
