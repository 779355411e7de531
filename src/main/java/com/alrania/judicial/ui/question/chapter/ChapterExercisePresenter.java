/*
 * Runs the chapter list load. It shows progress on the view, asks the model for the list, and on
 * the response hides progress. The bean goes to the view only when its errCode equals "0"; any
 * other code leads to showError. The presenter keeps the view given at construction and creates
 * its own model.
 */
package com.alrania.judicial.ui.question.chapter;

import com.alrania.judicial.been.ChapterCourseBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class ChapterExercisePresenter implements ChapterExerciseContract.IChapterExercisePresenter {

    private ChapterExerciseContract.IChapterExerciseView view;
    private final ChapterExerciseContract.IChapterExerciseModel mModel;

    public ChapterExercisePresenter(ChapterExerciseContract.IChapterExerciseView view) {
        this.view = view;
          mModel = new ChapterExerciseModel();

    }


    @Override
    public void getCourseList() {
        view.showProgress();
        mModel.getCourseList(new TGOnHttpCallBack<ChapterCourseBean>() {
            @Override
            public void onSuccessful(ChapterCourseBean bean) {
                view.hideProgress();
                // Putting the literal first means a null errCode compares unequal instead of
                // throwing, so it falls to showError.
                if ("0".equals(bean.getErrCode())) {
                    view.getCourseListSuccess(bean);
                } else {
                    view.showError();
                }
            }

            @Override
            public void onFaild(String s) {
                // A network failure hides the spinner and shows the same message as a bad errCode.
                view.hideProgress();
                view.showError();
            }
        });
    }
}
