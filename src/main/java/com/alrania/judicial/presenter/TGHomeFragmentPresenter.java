/*
 * Feeds the home screen from four independent model requests: banner data, exam time, free classes
 * and a news list. Each method passes its reply straight to the matching view method. None shows a
 * progress indicator, and every failure callback is empty, so on failure the view is not called.
 * The calls share no state beyond the model and view, so they can be made in any order.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.been.ExamTimeResult;
import com.alrania.judicial.been.FreeClassListBean;
import com.alrania.judicial.been.NewsListBean;
import com.alrania.judicial.contract.TGHomeFragmentContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGHomeFragmentModel;

public class TGHomeFragmentPresenter implements TGHomeFragmentContract.IHomeFragmentPresenter {
    TGHomeFragmentContract.IHomeFragmentModel homeFragmentModel;
    TGHomeFragmentContract.IHomeFragmentView homeFragmentView;
    public TGHomeFragmentPresenter(TGHomeFragmentContract.IHomeFragmentView homeFragmentView) {
        homeFragmentModel=new TGHomeFragmentModel();
        this.homeFragmentView=homeFragmentView;
    }

    @Override
    public void getAppBannerData(String deviceID) {
        homeFragmentModel.getAppBannerData(deviceID, new TGOnHttpCallBack<AppBannerDataResult>() {
            @Override
            public void onSuccessful(AppBannerDataResult biginBean) {
                homeFragmentView.showAppBannerData(biginBean);
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    @Override
    public void getExamTime(String deviceID) {
        homeFragmentModel.getExamTime(deviceID, new TGOnHttpCallBack<ExamTimeResult>() {
            @Override
            public void onSuccessful(ExamTimeResult biginBean) {
                homeFragmentView.showExamTime(biginBean);
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    @Override
    public void getFreeClass(String classIDs) {
        // classIDs is a single string passed to the model unchanged.
        homeFragmentModel.getFreeClass(classIDs, new TGOnHttpCallBack<FreeClassListBean>() {
            @Override
            public void onSuccessful(FreeClassListBean biginBean) {
                homeFragmentView.showFreeClass(biginBean);
            }
            @Override
            public void onFaild(String error) {

            }
        });
    }

    @Override
    public void getNewsList(int typeID, int PageIndex) {
        // Both arguments go to the model as given. This presenter keeps no page counter, so
        // whoever calls it decides which page index to ask for.
        homeFragmentModel.getNewsList(typeID, PageIndex, new TGOnHttpCallBack<NewsListBean>() {
            @Override
            public void onSuccessful(NewsListBean biginBean) {
                homeFragmentView.showNewsList(biginBean);
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }
}
