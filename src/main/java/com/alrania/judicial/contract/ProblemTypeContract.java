/*
 * Declares the view, model and presenter interfaces for loading question categories with no
 * arguments. The view receives the result as a ProblemTypeBean through showProblemClassify, and
 * onError covers failures.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.ProblemTypeBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class ProblemTypeContract {


    public interface IProblemTypeView{

        void showProblemClassify(ProblemTypeBean problemTypeBean);

        void showProgress();

        void hideProgress();

        void onError(String msg);

    }

    public  interface IProblemTypeModel{
        void getProblemType(TGOnHttpCallBack<ProblemTypeBean> callBack);
    }

    public  interface IProblemTypePresenter{
        void getProblemType();
    }
}
