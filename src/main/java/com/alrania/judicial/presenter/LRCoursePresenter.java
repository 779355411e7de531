/*
 * Loads one page of courses for a subject and class type through LRCourseModel. The model replies
 * with a wrapper carrying errCode, errMsg and ResultData. The presenter checks the code for an
 * expired login; otherwise it hands only the unwrapped LRCourse to the view, which never sees the
 * wrapper.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.LRBaseHttpObjectBean;
import com.alrania.judicial.been.LRCourse;
import com.alrania.judicial.contract.LRCourseContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.LRCourseModel;

/**
 * 课程列表 presenter. The view gets the LRCourse held in the reply's ResultData.
 */
public class LRCoursePresenter implements LRCourseContract.ICoursePresenter {
    private LRCourseContract.ICourseView view;
    private LRCourseContract.ICourseModel model;

    public LRCoursePresenter(LRCourseContract.ICourseView view) {
        this.view = view;
        model = new LRCourseModel();
    }

    @Override
    public void getCourse(int subjectId, int classType, int pageIndex) {
        view.showProgress();
        model.getCourse(subjectId, classType, pageIndex, new TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>>() {
            @Override
            public void onSuccessful(LRBaseHttpObjectBean<LRCourse> data) {
                view.hideProgress();
                // errCode "100" means the login has expired.
                if ("100".equals(data.getErrCode())) {
                    view.exitLogin(data.getErrMsg());
                } else {
                    view.showData(data.getResultData());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                // Transport failures are only shown as an info message; the user stays logged in.
                view.showInfo(msg);
            }
        });
    }
}
