/*
 * Splits a paged class list, filtered by an int status, into view, model and presenter interfaces.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.MyClassResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMyClassFragmentContract {

    public interface IMyClassFragmentView {

        void showProgress();

        void hideProgress();

        void showMyClassFragmentList(MyClassResult classResult);

        void showInfo(String msg);

    }

    public interface IMyClassFragmentModel {

        void getMyClassFragmentList(int pageSize, int status, TGOnHttpCallBack<MyClassResult> callBack);

    }

    public interface IMyClassFragmentPresenter {

        /**
         * Only the presenter has isRefresh. The model gets just pageSize and status, so any
         * refresh handling stays on the presenter side.
         */
        void getMyClassFragmentList(boolean isRefresh, int pageSize, int status);

    }

}
