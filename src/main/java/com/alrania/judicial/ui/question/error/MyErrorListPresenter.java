/*
 * Connects the wrong-answer list view to MyErrorListModel. getErrorList shows progress, asks the
 * model for a page, and hides progress on every outcome before routing the result. A parsed
 * response is split by its message code into success, forced exit or an error message.
 */
package com.alrania.judicial.ui.question.error;

import com.alrania.judicial.been.ErrorListBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class MyErrorListPresenter implements MyErrorListContract.IMyErrorListPresenter {
    private MyErrorListContract.IMyErrorListView view;
    private final MyErrorListContract.IMyErrorListModel mModel;
    /**
     * The model is created here, one per presenter, and the view reference is kept for the
     * presenter's lifetime.
     */
    public MyErrorListPresenter(MyErrorListContract.IMyErrorListView view) {
      this.view = view;
      mModel = new MyErrorListModel();
    }

    @Override
    public void getErrorList(String recordCount, String pageNum) {
        view.showProgress();
        mModel.getErrorList(recordCount,pageNum,new TGOnHttpCallBack<ErrorListBean>(){
            @Override
            public void onSuccessful(ErrorListBean data) {
                view.hideProgress();
                // Example: "001" passes the bean to the view, and "100" shows the exit prompt with
                // MsgContent. Any other code, such as "002", shows MsgContent through showError.
                if ("001".equals(data.getMsgCode())) {
                    view.getErrorListSuccess(data);
                } else if ("100".equals(data.getMsgCode())) {
                    view.showExit(data.getMsgContent());
                } else {
                    view.showError(data.getMsgContent());
                }
            }

            @Override
            public void onFaild(String str) {
                // A failure ends the progress indicator and passes the message to the view.
                view.hideProgress();
                view.showError(str);
            }
        });
    }

}
