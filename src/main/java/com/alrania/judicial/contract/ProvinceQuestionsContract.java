/*
 * Declares the view, model and presenter interfaces for loading a question list and submitting
 * answers. Each presenter method matches a model method without its callback.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.QuestionListBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public     class ProvinceQuestionsContract {


    public interface IProvinceQuestionsView {

        void showProgress();

        void hideProgress();

        void exitLogin(String msg);

        void showInfo(String msg);

        void showQuestionsList(QuestionListBean list);

        void showJiaoJuan(TiKuResult list);
    }


    public interface IProvinceQuestionsModel {
        /**
         * The ids are Strings, while RightType, PageTotal and cishu are ints; the result is a
         * QuestionListBean matching showQuestionsList.
         */
        void getQuestionsListData(String SpecialID, String SubjectID, int RightType, int PageTotal, int cishu, TGOnHttpCallBack<QuestionListBean> list);
        //交卷
        void jiaojuan(String RightAnswer, TGOnHttpCallBack<TiKuResult> list);
    }

    public interface IProvinceQuestionsPresenter {
        void   getQuestionsListData(String SpecialID, String SubjectID, int RightType, int PageTotal, int cishu);
        //交卷
        void jiaojuan(String RightAnswer);
    }
}
