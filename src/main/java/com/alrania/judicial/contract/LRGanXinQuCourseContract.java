/*
 * Declares the view, model and presenter interfaces for loading a course list and saving a chosen
 * set of course ids.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.EmptyBean;
import com.alrania.judicial.been.LRGanXinQuCourse;
import com.alrania.judicial.http.TGOnHttpCallBack;

/**
 * 感兴趣课程
 */
public class LRGanXinQuCourseContract {

    // 课程 view
    public interface IGanXinQuCourseView {

        void showInfo(String msg);

        void exitLogin(String msg);

        void showProgress();

        void hideProgress();

        void saveGanXinQuSuccess(String msg);

        void showData(LRGanXinQuCourse courseList);
    }

    // 课程 model
    public interface IGanXinQuCourseModel {

        void getGanXinQuCourseData(TGOnHttpCallBack<LRGanXinQuCourse> httpCallBack);

        /**
         * Course ids travel as one string, so the caller must join them before the call. The reply
         * is an EmptyBean, and the view has saveGanXinQuSuccess for success.
         */
        void saveGanXinQuCourse(String CourseIDList, TGOnHttpCallBack<EmptyBean> httpCallBack);
    }

    // 课程 presenter
    public interface IGanXinQuCoursePresenter {

        void getGanXinQuCourseData();

        void saveGanXinQuCourse(String CourseIDList);
    }


}
