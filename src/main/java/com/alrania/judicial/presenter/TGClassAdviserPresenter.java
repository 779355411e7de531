/*
 * Fetches the class adviser for a class id and the customer-service info, both through one
 * TGClassAdviserModel created when its field is initialised. Both requests show progress and hide
 * it in either callback. The adviser result goes to the view unchanged, while the service info is
 * first checked for an error code.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.ClassAdviserResult;
import com.alrania.judicial.been.KeFuBean;
import com.alrania.judicial.contract.TGClassAdviserContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGClassAdviserModel;

public class TGClassAdviserPresenter implements TGClassAdviserContract.IClassAdviserPresenter {
    /**
     * The model is created when the field is initialised, before the constructor body runs, so it
     * exists even though the constructor only stores the view.
     */
    TGClassAdviserContract.IClassAdviserModel model = new TGClassAdviserModel();
    TGClassAdviserContract.IClassAdviserView view;

    public TGClassAdviserPresenter(TGClassAdviserContract.IClassAdviserView view) {
        this.view = view;
    }

    @Override
    public void getClassAdviser(int classId) {

        view.showProgress();
        model.getClassAdviser(classId, new TGOnHttpCallBack<ClassAdviserResult>() {
            @Override
            public void onSuccessful(ClassAdviserResult result) {
                view.hideProgress();
                view.showClassAdviser(result);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    @Override
    public void getKeFuInfo() {
        view.showProgress();
        model.getKeFuInfo(new TGOnHttpCallBack<KeFuBean>() {
            @Override
            public void onSuccessful(KeFuBean keFuBean) {
                view.hideProgress();
                // Only an error code of "0" counts as success. Putting the constant first sends a
                // null code to showInfo with the error message rather than throwing.
                if ("0".equals(keFuBean.getErrCode())){
                view.getKeFuInfoSuccess(keFuBean);
                }else {
                    view.showInfo(keFuBean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
            }
        });
    }

}
