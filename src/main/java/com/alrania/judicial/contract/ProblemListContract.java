/*
 * Declares the view, model and presenter interfaces for a paged question list. Each call takes
 * only a PageIndex and passes no page size, and the view receives an AnswerQuestionResult.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.AnswerQuestionResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class ProblemListContract {



    public   interface  IProblemListView{

        void showProgress();

        void hideProgress();

        void onError(String msg);

        void showProblemList(AnswerQuestionResult answerQuestionResult);
    }

    public interface IProblemListModel{

        void getProblemList(int PageIndex, TGOnHttpCallBack<AnswerQuestionResult> callBack);
    }


    public  interface IProblemListPresenter{
        void getProblemList(int PageIndex);

    }

}
