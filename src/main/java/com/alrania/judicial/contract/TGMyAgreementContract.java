/*
 * Declares the view, model and presenter interfaces for loading the user's agreements one page at
 * a time. The model's MyAgreementResult matches showMyAgreement, and showInfo takes a plain text
 * message.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.MyAgreementResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMyAgreementContract {

    public interface IMyAgreementView{

        void showProgress();

        void hideProgress();

        void showMyAgreement(MyAgreementResult result);

        void showInfo(String msg);

    }

    public interface IMyAgreementModel{

        void getMyAgreement(int id,int page,TGOnHttpCallBack<MyAgreementResult> callBack);
    }

    public interface IMyAgreementPresenter{

        void getMyAgreement(int pageSize,int page);

    }

}
