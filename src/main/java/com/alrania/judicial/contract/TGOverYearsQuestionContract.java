/*
 * Splits into view, model and presenter roles the fetch of an OverYearsProvincesBean, which takes
 * no parameters. The result matches showOverYearsQuestionData, and showError carries no message.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.OverYearsProvincesBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGOverYearsQuestionContract {

    public interface IOverYearsQuestionView{

        void showProgress();

        void hideProgress();

        void showOverYearsQuestionData(OverYearsProvincesBean result);

        void showError();
    }

    public interface IOverYearsQuestionModel{

        void getOverYearsQuestionData(TGOnHttpCallBack<OverYearsProvincesBean> callBack);

    }

    public interface IOverYearsQuestionPresenter{

        void getOverYearsQuestionData();

    }

}
