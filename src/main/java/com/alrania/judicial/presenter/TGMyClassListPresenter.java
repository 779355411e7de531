/*
 * Presenter for a class list screen. Each request shows the view's progress indicator, then passes
 * the user id and a fixed "20" argument to a TGMyClassListModel, and hides progress when the reply
 * arrives. Both requests handle the reply the same way, so a top-status change refreshes the view
 * with whatever list the server returns. An error code of "100" sends the reply's message to
 * exitLogin. Any other reply, including one with no code, is shown as list data.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.MyClassListBean;
import com.alrania.judicial.contract.TGMyClassListContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMyClassListModel;

public class TGMyClassListPresenter implements TGMyClassListContract.IMyClassListPresenter {
    TGMyClassListContract.IMyClassListView view;

    public TGMyClassListPresenter(TGMyClassListContract.IMyClassListView view) {
        this.view = view;
    }

    /**
     * Set in the instance initializer below, which runs before the constructor body, so the model
     * exists before any request method can be called.
     */
    TGMyClassListContract.IMyClassListModel model;

    {

        model = new TGMyClassListModel();
    }

    @Override
    public void getMyClassLisstData(String userId) {
        view.showProgress();
        model.getMyClassLisstData("20", userId, new TGOnHttpCallBack<MyClassListBean>() {
            @Override
            public void onSuccessful(MyClassListBean myClassListBean) {
                view.hideProgress();
                if (myClassListBean.geterrCode() != null && myClassListBean.geterrCode().equals("100")) {

                    view.exitLogin(myClassListBean.geterrMsg());
                } else {
                    view.showMyClassLisstData(myClassListBean);
                }

            }

            // A failed request only hides the progress indicator, and the view gets no message.
            @Override
            public void onFaild(String err) {
                view.hideProgress();
            }
        });

    }

    /**
     * The class id and topStatus go to the model as given, and nothing here checks them.
     */
    @Override
    public void setTop(String userId,String classId,String topStatus) {
        view.showProgress();
        model.setTop("20", userId,classId,topStatus, new TGOnHttpCallBack<MyClassListBean>() {
            @Override
            public void onSuccessful(MyClassListBean myClassListBean) {
                view.hideProgress();
                if (myClassListBean.geterrCode() != null && myClassListBean.geterrCode().equals("100")) {

                    view.exitLogin(myClassListBean.geterrMsg());
                } else {
                    view.showMyClassLisstData(myClassListBean);
                }

            }

            @Override
            public void onFaild(String err) {
                view.hideProgress();
            }
        });
    }
}
