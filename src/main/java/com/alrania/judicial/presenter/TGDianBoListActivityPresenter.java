/*
 * Runs one list request: it shows a progress indicator, asks the model for data for a user token
 * and class id, and when the asynchronous reply arrives, hides the indicator and passes either the
 * FreeClassListBean or the error text to the view.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.FreeClassListBean;
import com.alrania.judicial.contract.TGDianBoListActivityContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGDianBoListActivityModel;

public class TGDianBoListActivityPresenter implements TGDianBoListActivityContract.IDianBoListActivityPresenter {
    TGDianBoListActivityContract.IDianBoListActivityModel model=new TGDianBoListActivityModel();
    TGDianBoListActivityContract.IDianBoListActivityView homeFragmentView;
    public TGDianBoListActivityPresenter(TGDianBoListActivityContract.IDianBoListActivityView homeFragmentView) {
        this.homeFragmentView =homeFragmentView;
    }

    @Override
    public void getDianBoKeData(String userToken, String classId) {
        // The indicator is hidden in both callback branches, so a success or a failure reply
        // clears it.
        homeFragmentView.showProgress();
        model.getDianBoKeData(userToken, classId, new TGOnHttpCallBack<FreeClassListBean>() {
            @Override
            public void onSuccessful(FreeClassListBean biginBean) {
                homeFragmentView.hideProgress();
                homeFragmentView.showDianBoKeData(biginBean);
            }

            @Override
            public void onFaild(String error) {
                homeFragmentView.hideProgress();
                homeFragmentView.showInfo(error);
            }
        });
    }
}
