/*
 * Loads the detail of one on-demand class, sends feedback and fetches an advertisement, each
 * through one TGDianBoDetailModel. The class id, user table id and auth key are fixed at
 * construction and reused by every getDianBoDetailtData call. Only the detail request calls
 * showProgress, and replies are passed to the view without any message-code check.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.Advertisement;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.FreeClassDetailBean;
import com.alrania.judicial.contract.TGDianBoDetailContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGDianBoDetailModel;

public class TGDianBoDetailPresenter implements TGDianBoDetailContract.IDianBoDetailPresenter {

    TGDianBoDetailContract.IDianBoDetailView view;
    TGDianBoDetailContract.IDianBoDetailModel model;
    String ClassID;
    String UserTableId;
    String UserAuthKey;

    public TGDianBoDetailPresenter(TGDianBoDetailContract.IDianBoDetailView view,String classID,String userTableId,String userAuthKey) {
        this.view = view;
        this.model = new TGDianBoDetailModel();
        ClassID = classID;
        UserTableId = userTableId;
        UserAuthKey = userAuthKey;
    }

    @Override
    public void getDianBoDetailtData() {
        view.showProgress();

        model.getDianBoDetailtData(ClassID, UserTableId, UserAuthKey, new TGOnHttpCallBack<FreeClassDetailBean>() {
            @Override
            public void onSuccessful(FreeClassDetailBean freeClassDetailBean) {
                view.hideProgress();
                view.showDianBoDetailtData(freeClassDetailBean);
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
            }
        });
    }

    /**
     * Unlike the detail request, feedback shows no progress indicator. Its failure callback still
     * calls hideProgress, and its reply goes to showFeedBackResult whatever its code.
     */
    @Override
    public void sendFeedBack(String content, int type, String contact) {

        model.sendFeedBack(content, type, contact, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult baseResult) {

                view.showFeedBackResult(baseResult);

            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
            }
        });

    }

    @Override
    public void getAdvertisement() {
        model.getAdvertisement(new TGOnHttpCallBack<Advertisement>() {
            @Override
            public void onSuccessful(Advertisement advertisement) {

                view.showAdvertisement(advertisement);

            }

            // A failed advertisement request leaves the view unchanged: nothing is shown and the
            // progress indicator is not touched.
            @Override
            public void onFaild(String s) {

            }
        });
    }
}
