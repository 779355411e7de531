package com.alrania.judicial.presenter;

import com.alrania.judicial.been.LRChooseClass;
import com.alrania.judicial.contract.LRPackageContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.LRPackageModel;

/**
 * 套餐列表 presenter: the class list and the study-time card are two requests.
 */
public class LRPackagePresenter implements LRPackageContract.ILRPackagePresenter {
    private LRPackageContract.ILRPackageView view;
    private LRPackageContract.ILRPackageModel model;

    public LRPackagePresenter(LRPackageContract.ILRPackageView view) {
        this.view = view;
        model = new LRPackageModel();
    }

    @Override
    public void getLRPackage(int subjectId) {
        view.showProgress();
        model.getLRPackage(subjectId, new TGOnHttpCallBack<LRChooseClass>() {
            @Override
            public void onSuccessful(LRChooseClass data) {
                view.hideProgress();
                // errCode "100" means the login has expired.
                if ("100".equals(data.getErrCode())) {
                    view.exitLogin(data.getErrMsg());
                } else {
                    view.showData(data);
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showInfo(msg);
            }
        });
    }

    @Override
    public void getLRPackageShiChang(int subjectId) {
        view.showProgress();
        model.getLRPackageShiChang(subjectId, new TGOnHttpCallBack<LRChooseClass>() {
            @Override
            public void onSuccessful(LRChooseClass data) {
                view.hideProgress();
                // An expired login is handled by the list request alone.
                view.showDataShiChang(data);
            }

            @Override
            public void onFaild(String msg) {
                // The list request shows the same failure, so it is not shown twice.
                view.hideProgress();
            }
        });
    }
}
