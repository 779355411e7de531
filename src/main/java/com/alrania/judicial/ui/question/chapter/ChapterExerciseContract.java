/*
 * Groups the chapter list screen's interfaces: the model fetches a ChapterCourseBean through an
 * HTTP callback, the presenter exposes one load call, and the view receives progress, error and
 * success notifications.
 */
package com.alrania.judicial.ui.question.chapter;

import com.alrania.judicial.been.ChapterCourseBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class ChapterExerciseContract {

    public interface IChapterExerciseView {
        void showProgress();

        void hideProgress();

        void showError();

        void getCourseListSuccess(ChapterCourseBean bean);
    }

    public interface IChapterExerciseModel {
        void getCourseList(TGOnHttpCallBack<ChapterCourseBean> iCallbackListener);

    }

    public interface IChapterExercisePresenter {
        void getCourseList();
    }
}
