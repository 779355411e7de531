/*
 * Declares the view, model and presenter interfaces for a grade request keyed by bn. The
 * MyGradeBean result matches showMyGradeData, and the view has exitLogin but no general message
 * method.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.MyGradeBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMyGradeContract {

    public interface IMyGradeView{

        void showProgress();

        void hideProgress();

        void showMyGradeData(MyGradeBean bean);

        void exitLogin(String info);

    }

    public interface IMyGradeModel{

        void getMyGradeData(String bn, TGOnHttpCallBack<MyGradeBean> callBack);

    }

    public interface IMyGradePresenter{

        void getMyMyGradeData(String bn);

    }

}
