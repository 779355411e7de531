/*
 * Declares the view, model and presenter interfaces for loading one question's detail by its int
 * QuesId. The presenter takes the id without the callback, and the view shows either a
 * ProblemDetailBean or an error message.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.ProblemDetailBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class ProblemDetailContract {


    public interface IProblemDetailView{

        void showProgress();

        void hideProgress();

        void onError(String msg);

        void showProblemDetail(ProblemDetailBean problemDetailBean);
    }


    public interface IProblemDetailModel{

        void getProblemDetail(int QuesId, TGOnHttpCallBack<ProblemDetailBean> callBack);
    }

    public  interface IProblemDetailPresenter{

        void getProblemDetail(int QuesId);
    }
}
