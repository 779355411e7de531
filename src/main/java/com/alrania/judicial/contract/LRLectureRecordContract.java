/*
 * Declares the view, model and presenter interfaces for a paged lecture record of one course. The
 * view adds showLectureData to what LRCommonView declares.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.LRLectureBean;
import com.alrania.judicial.http.LRCommonView;
import com.alrania.judicial.http.TGOnHttpCallBack;

/**
 * 讲义记录
 */
public class LRLectureRecordContract {


    public interface ILectureRecordView extends LRCommonView {
        void showLectureData(LRLectureBean mLRLectureBean);
    }


    public interface ILectureRecordModel {
        void getLectureRecord(String courseid, int pageIndex, TGOnHttpCallBack<LRLectureBean> httpCallBack);
    }

    public interface ILectureRecordPresenter {
        /**
         * Takes the same arguments as the model call, minus the callback that the presenter
         * supplies.
         */
        void getLectureRecord(String courseid, int pageIndex);
    }

}
