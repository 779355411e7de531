/*
 * Declares view, model and presenter roles for redoing wrong questions. They cover loading a
 * chapter's wrong questions or questions picked from a report, submitting a special redo and
 * adding a question to the collection.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.http.TGOnHttpCallBack;

import java.util.List;

public class TGTiKuWrongExerciseContract {

    public interface ITiWrongExerciseView{

        void showProgress();

        void hideProgress();

        /**
         * Both loaders answer with TiKuKaoShiBean, so this method and
         * getErrorListFromReportSuccess take the same type, and each callback must call its own
         * method.
         */
        void showWrongExerciseData(TiKuKaoShiBean kaoShiBean);

        void getErrorListFromReportSuccess(TiKuKaoShiBean kaoShiBean);

        /**
         * Takes no result, even though updateSpecialReportWrExc answers with a TiKuResult.
         */
        void showCommitSuccess();

        void showErrorMessage(String message);

        void showExitLogin(String message);

        void showBlankView();

        void showAddCollect();

    }

    /**
     * getErrorListFromReport takes all its subject ids as a single String, and the contract sets
     * no format for it. getWrongExerciseData takes one int subjectId.
     */
    public interface ITiKuWrongExerciseModel{

        // 学员做题(章节错题)
        void getWrongExerciseData(String userId, int subjectId,TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        //模拟和专项测评 报告页 错题重做
        void getErrorListFromReport(String subjectIds, TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        //专项测评重做模式提交试卷
        void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjectsBeen, TGOnHttpCallBack<TiKuResult> callBack);

        /**
         * The model calls this String mbn, and the presenter calls its only parameter mSubjectid.
         * Both take a single String in this position.
         */
        void addCollect(String mbn, TGOnHttpCallBack<TiKuResult> callBack);
    }

    public interface ITiKuWrongExercisePresenter{

        // 学员做题(章节错题)
        void getWrongExerciseData(String userId, int subjectId);

        //模拟和专项测评 报告页 错题重做
        void getErrorListFromReport(String subjectIds);

        //专项测评重做模式提交试卷
        void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjectsBeen);

        void addCollect(String mSubjectid);
    }

}
