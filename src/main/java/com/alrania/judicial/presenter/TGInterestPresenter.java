/*
 * Loads LanMuData for the drawer through the model and passes it to the view. On failure the error
 * text goes to showInfo, and no progress indicator is used.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.contract.TGInterestContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGInterestModel;

public class TGInterestPresenter implements TGInterestContract.IInterestPresenter {
    /**
     * The model is created at field initialization, so it exists before the constructor body runs.
     */
    TGInterestContract.IInterestModel model = new TGInterestModel();
    TGInterestContract.IInterestView view;

    public TGInterestPresenter(TGInterestContract.IInterestView view) {
        this.view = view;
    }

    @Override
    public void getDrawerLeftData() {
        model.getDrawerLeftData(new TGOnHttpCallBack<LanMuData>() {
            @Override
            public void onSuccessful(LanMuData biginBean) {
                view.showDrawerLeftData(biginBean);
            }

            @Override
            public void onFaild(String error) {
                view.showInfo(error);
            }
        });
    }
}
