/*
 * Loads three kinds of data for a questions screen: a special-item list for the stored user,
 * banner data and pop-up data. Each request goes through the model, and its callback hands the
 * result to the view. Only the special-item request shows and hides progress and reports errors.
 * Banner and pop-up failures make no view call at all. The model is built when the field is
 * initialized, so it already exists before the constructor stores the view.
 */
package com.alrania.judicial.presenter;

import android.text.TextUtils;

import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.been.ThreeBean;
import com.alrania.judicial.contract.TGQuestionsFragmentContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGQuestionsFragmnetModel;
import com.alrania.judicial.utils.TGConfig;

public class TGQuestiosFragmentPresenter implements TGQuestionsFragmentContract.IQuestionsFragmentPresenter {

    TGQuestionsFragmentContract.IQuestionsFragmnetView questionsFragmentView;
    TGQuestionsFragmentContract.IQuestionsFragmentModel questionsFragmentModel = new TGQuestionsFragmnetModel();

    public TGQuestiosFragmentPresenter(TGQuestionsFragmentContract.IQuestionsFragmnetView iQuestionsFragmnetView) {
        this.questionsFragmentView = iQuestionsFragmnetView;
    }

    @Override
    public void getSpecialItemData() {
        questionsFragmentView.showProgress();
        String userId = TGConfig.getUserTableId();

        // With no stored user id the request is sent with 0. Otherwise the id string must be a
        // decimal integer, so "42" is sent as 42.
        int i = 0;
        if (userId != null && !TextUtils.isEmpty(userId)) {
            i = Integer.parseInt(userId);
        }
        questionsFragmentModel.getSpecialItemData(i, new TGOnHttpCallBack<ThreeBean>() {
            @Override
            public void onSuccessful(ThreeBean data) {
                questionsFragmentView.hideProgress();
                // Success needs msgCode to be exactly "001". The null check runs before equals, so
                // a missing code falls through to showInfo with errMsg instead of throwing.
                if (data.getMsgCode() != null && data.getMsgCode().equals("001")) {
                    questionsFragmentView.showSpecialItemData(data);
                } else {
                    questionsFragmentView.showInfo(data.getErrMsg());
                }
            }

            @Override
            public void onFaild(String code) {
                questionsFragmentView.hideProgress();
                // The failure string goes to showInfo unchanged, so what the user sees is whatever
                // the model reports.
                questionsFragmentView.showInfo(code);
            }
        });
    }

    @Override
    public void getAdvertisingData() {
        questionsFragmentModel.getAdvertisingData(new TGOnHttpCallBack<AppBannerDataResult>() {
            @Override
            public void onSuccessful(AppBannerDataResult data) {
                questionsFragmentView.showAdvertisingData(data);
            }

            // A failed banner request is ignored and the view receives nothing. The pop-up request
            // below behaves the same way.
            @Override
            public void onFaild(String code) {
            }
        });
    }

    @Override
    public void getPopUpData() {
        questionsFragmentModel.getPopUpData(new TGOnHttpCallBack<AppBannerDataResult>() {
            @Override
            public void onSuccessful(AppBannerDataResult data) {
                questionsFragmentView.showPopUpData(data);
            }

            @Override
            public void onFaild(String code) {
            }
        });
    }
}
