/*
 * Loads a page of lecture records for an exam through LRCourseLectureRecordModel and sends the
 * reply to the view. A successful reply is inspected first. An expired login sends the user out
 * with the server's message, and anything else is shown as record data. Network failures are shown
 * as an info message.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.LRLectureBean;
import com.alrania.judicial.contract.LRLectureRecordContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.LRCourseLectureRecordModel;

/**
 * 讲义记录 presenter: one page of learning records for an exam.
 */
public class LRCourseLectureRecordPresenter implements LRLectureRecordContract.ILectureRecordPresenter {
    private LRLectureRecordContract.ILectureRecordView view;
    private LRLectureRecordContract.ILectureRecordModel model;

    public LRCourseLectureRecordPresenter(LRLectureRecordContract.ILectureRecordView view) {
        this.view = view;
        model = new LRCourseLectureRecordModel();
    }

    @Override
    public void getLectureRecord(String examId, int pageIndex) {
        view.showProgress();
        model.getLectureRecord(examId, pageIndex, new TGOnHttpCallBack<LRLectureBean>() {
            @Override
            public void onSuccessful(LRLectureBean data) {
                view.hideProgress();
                // errCode "100" means the login has expired.
                if ("100".equals(data.geterrCode())) {
                    view.exitLogin(data.geterrMsg());
                } else {
                    view.showLectureData(data);
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                // Failures go to showInfo, not to a logout, and progress has already been hidden
                // on every path.
                view.showInfo(msg);
            }
        });
    }
}
