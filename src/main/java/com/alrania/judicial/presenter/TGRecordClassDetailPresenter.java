/*
 * Loads pages of recorded-lesson list data for one class. The class id is fixed when the presenter
 * is built and is sent with every request. Each call shows progress and hides it in both
 * callbacks.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.LuBoAndHuiFangListBean;
import com.alrania.judicial.contract.TGRecordClassDetailContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGRecordClassDetailModel;

public class TGRecordClassDetailPresenter implements TGRecordClassDetailContract.IRecordClassDetailPresenter {

    TGRecordClassDetailContract.IRecordClassDetailView view;
    TGRecordClassDetailContract.IRecordClassDetailModel model;
    String ClassID;

    public TGRecordClassDetailPresenter(TGRecordClassDetailContract.IRecordClassDetailView view, String classID) {
        this.view = view;
        model = new TGRecordClassDetailModel();
        ClassID = classID;
    }

    @Override
    public void getLuBoListData(String page) {
        view.showProgress();
        // The page size is fixed at "20" and sent as a string. The page value is passed through
        // exactly as the caller gives it.
        model.getLuBoListData(ClassID, "20", page, new TGOnHttpCallBack<LuBoAndHuiFangListBean>() {
            @Override
            public void onSuccessful(LuBoAndHuiFangListBean luBoListBean) {
                view.hideProgress();
                // errCode "100" forces logout with errMsg. Any other code, null included, shows
                // the list.
                if (luBoListBean.geterrCode() != null && luBoListBean.geterrCode().equals("100")) {
                    view.exitLogin(luBoListBean.geterrMsg());
                } else {
                    view.showLuBoListData(luBoListBean);
                }
            }

            @Override
            public void onFaild(String msg) {
                // A failure only hides progress, and the user gets no message.
                view.hideProgress();
            }
        });
    }
}
