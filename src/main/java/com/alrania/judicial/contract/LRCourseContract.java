/*
 * Declares the view, model and presenter interfaces for a paged course list keyed by TypeId and
 * RId.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.LRBaseHttpObjectBean;
import com.alrania.judicial.been.LRCourse;
import com.alrania.judicial.http.TGOnHttpCallBack;

/**
 * 课程列表
 */
public class LRCourseContract {

    // 课程 view
    public interface ICourseView{

        void  showInfo(String msg);

        void  exitLogin(String msg);

        void showProgress();

        void hideProgress();


        void showData(LRCourse courseList);
    }

    // 课程 model
    public interface ICourseModel{

        /**
         * The callback receives the list wrapped in LRBaseHttpObjectBean, while showData takes a
         * bare LRCourse, so the presenter must unwrap it.
         */
        void getCourse( int TypeId, int RId, int PageIndex,TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>> httpCallBack);
    }

    // 课程 presenter
    public interface ICoursePresenter{

        void getCourse(int TypeId, int RId, int PageIndex);
    }


}
