/*
 * Drives each request of the tree list screen. It shows progress, calls TreeListModel, and on any
 * callback hides progress and routes the result to the view. A transport failure always reaches
 * showErrorMsg with a null code, while a delivered response is sorted by its own code field.
 */
package com.alrania.judicial.ui.question.tree;

import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.TreeListBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TreeListPresenter implements TreeListContract.ITreeListPresenter {
    /**
     * Held for the presenter's lifetime and called from main-thread callbacks; nothing here clears
     * it.
     */
    private TreeListContract.ITreeListView view;
    private final TreeListContract.ITreeListModel mModel;

    public TreeListPresenter(TreeListContract.ITreeListView view) {
        this.view = view;
        mModel = new TreeListModel();
    }

    @Override
    public void getOverYearList(String examId) {
        view.showProgress();
        mModel.getOverYearList(examId, new TGOnHttpCallBack<TreeListBean>() {
            @Override
            public void onSuccessful(TreeListBean mbean) {
                view.hideProgress();
                // errCode "0" means success, and "100" ends the session and shows the logged-out
                // layout. Putting the constant first in equals also handles a null code, which
                // lands in showErrorMsg.
                if ("0".equals(mbean.getErrCode())) {
                    view.getOverYearListSuccess(mbean);
                } else if ("100".equals(mbean.getErrCode())) {
                    view.showExit(mbean.getErrMsg());
                } else {
                    view.showErrorMsg(mbean.getErrCode(), mbean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String result) {
                view.hideProgress();
                view.showErrorMsg(null, result);
            }
        });
    }

    @Override
    public void getChapterExerciseCourseChildList(String examId) {
        view.showProgress();
        mModel.getChapterExerciseCourseChildList(examId, new TGOnHttpCallBack<TreeListBean>() {
            @Override
            public void onSuccessful(TreeListBean mbean) {
                view.hideProgress();
                // Unlike the over-year list, code 100 has no logout branch here and is shown as an
                // ordinary error.
                if ("0".equals(mbean.getErrCode())) {
                    view.getChapterExerciseCourseChildListSuccess(mbean);
                } else {
                    view.showErrorMsg(mbean.getErrCode(), mbean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String result) {
                view.hideProgress();
                view.showErrorMsg(null, result);
            }
        });
    }

    @Override
    public void commitPaper(String paperId) {
        view.showProgress();
        mModel.commitPaper(paperId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult mbean) {
                view.hideProgress();

                // Submission checks msgCode instead: "001" means success and "100" logout.
                // Anything else, including null, is shown as an error with msgContent.
                if ("001".equals(mbean.getMsgCode())) {
                    view.commitPaperSuccess(mbean);
                } else if (mbean.getMsgCode() != null && mbean.getMsgCode().equals("100")) {
                    view.showExit(mbean.getMsgContent());
                } else {
                    view.showErrorMsg(mbean.getMsgCode(), mbean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String result) {
                view.hideProgress();
                view.showErrorMsg(null, result);
            }
        });
    }
}
