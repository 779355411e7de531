/*
 * Loads pages of one class package's detail list. Each getMyClassDetailData call sends the stored
 * package id with the caller's page and type. The answer goes to showMyClassDetailData unless its
 * errCode sends the user to exitLogin.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.MyClassDetailBean;
import com.alrania.judicial.contract.TGMyClassDetailContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMyClassDetailModel;

/**
 * PackageID is fixed when the presenter is built, and every page request reuses it.
 */
public class TGMyClassDetailPresenter implements TGMyClassDetailContract.IMyClassDetailPresenter {

    /**
     * These fields are package-private and not final, so code in the same package can replace the
     * view, the model or the package id after construction.
     */
    TGMyClassDetailContract.IMyClassDetailView view;
    TGMyClassDetailContract.IMyClassDetailModel model;
    String PackageID;

    public TGMyClassDetailPresenter(TGMyClassDetailContract.IMyClassDetailView view, String packageID) {
        this.view = view;
        model = new TGMyClassDetailModel();
        PackageID = packageID;
    }

    @Override
    public void getMyClassDetailData(String page, String type) {
        view.showProgress();
        // The page size is always "20".
        model.getMyClassDetailData(PackageID, "20", page, type, new TGOnHttpCallBack<MyClassDetailBean>() {
            @Override
            public void onSuccessful(MyClassDetailBean bean) {
                view.hideProgress();
                // errCode "100" means the login has expired.
                if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                    view.exitLogin(bean.geterrMsg());
                } else {
                    view.showMyClassDetailData(bean);
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showInfo(msg);
            }
        });
    }
}
