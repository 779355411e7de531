/*
 * Defines the error list screen's view, model and presenter interfaces. Paging values are passed
 * as strings from the presenter to the model. The view also has showExit, which the activity shows
 * through its exit-login layout.
 */
package com.alrania.judicial.ui.question.error;

import com.alrania.judicial.been.ErrorListBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class MyErrorListContract {
    public interface IMyErrorListView {
        void showProgress();

        void hideProgress();

        /**
         * The parameter is named code, but the activity shows it directly as toast text.
         */
        void showError(String code);

        void getErrorListSuccess(ErrorListBean bean);

        void showExit(String msg);
    }

    public interface IMyErrorListModel {
        void getErrorList(String recordCount, String currentPage, final TGOnHttpCallBack<ErrorListBean> iCallbackListener);

    }

    public interface IMyErrorListPresenter {
        void getErrorList(String recordCount, String currentPage);
    }
}
