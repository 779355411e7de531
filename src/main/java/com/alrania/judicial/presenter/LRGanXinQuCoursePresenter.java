/*
 * Backs the course-interest screen with two flows over LRGanXinQuCourseModel.
 * getGanXinQuCourseData loads the categories to choose from, and saveGanXinQuCourse sends the
 * chosen ids back. Both show progress first and hide it in every callback. The load hands its data
 * straight to the view, while the save reads the reply's errCode to choose between success, forced
 * logout and an info message.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.EmptyBean;
import com.alrania.judicial.been.LRGanXinQuCourse;
import com.alrania.judicial.contract.LRGanXinQuCourseContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.LRGanXinQuCourseModel;

/**
 * 感兴趣课程 presenter: loads the course categories and saves the chosen ids.
 */
public class LRGanXinQuCoursePresenter implements LRGanXinQuCourseContract.IGanXinQuCoursePresenter {
    private LRGanXinQuCourseContract.IGanXinQuCourseView view;
    private LRGanXinQuCourseContract.IGanXinQuCourseModel model;

    public LRGanXinQuCoursePresenter(LRGanXinQuCourseContract.IGanXinQuCourseView view) {
        this.view = view;
        model = new LRGanXinQuCourseModel();
    }

    @Override
    public void getGanXinQuCourseData() {
        view.showProgress();
        model.getGanXinQuCourseData(new TGOnHttpCallBack<LRGanXinQuCourse>() {
            @Override
            public void onSuccessful(LRGanXinQuCourse data) {
                view.hideProgress();
                // The loaded categories are shown as received; only the save flow reads an
                // errCode.
                view.showData(data);
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showInfo(msg);
            }
        });
    }

    @Override
    public void saveGanXinQuCourse(String classIds) {
        view.showProgress();
        model.saveGanXinQuCourse(classIds, new TGOnHttpCallBack<EmptyBean>() {
            @Override
            public void onSuccessful(EmptyBean data) {
                view.hideProgress();
                // errCode 0 is a saved choice and 100 an expired login; any other code keeps the
                // screen open with the message.
                if (data.errCode == 0) {
                    view.saveGanXinQuSuccess(data.errMsg);
                } else if (data.errCode == 100) {
                    view.exitLogin(data.errMsg);
                } else {
                    view.showInfo(data.errMsg);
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
