/*
 * Groups the three interfaces of the tree list screen. The activity calls ITreeListPresenter, the
 * presenter calls ITreeListModel with one TGOnHttpCallBack per request, and it reports results
 * back through ITreeListView. Both list requests return TreeListBean, and the submit request
 * returns TiKuResult.
 */
package com.alrania.judicial.ui.question.tree;

import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.TreeListBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TreeListContract {
    public interface ITreeListPresenter {
        //历年真题
        void getOverYearList(String examId);

        //课程子列表单元章节
        void getChapterExerciseCourseChildList(String examId);

        //交卷
        void commitPaper(String paperId);
    }

    public interface ITreeListModel {
        void getOverYearList(String examId, TGOnHttpCallBack<TreeListBean> httpback);

        void getChapterExerciseCourseChildList(String examId, TGOnHttpCallBack<TreeListBean> httpback);

        void commitPaper(String paperId, TGOnHttpCallBack<TiKuResult> httpback);
    }

    public interface ITreeListView {
        //历年真题
        void getOverYearListSuccess(TreeListBean mPrivateOverYearBean);

        //课程子列表单元章节
        void getChapterExerciseCourseChildListSuccess(TreeListBean mPrivateOverYearBean);

        //交卷
        void commitPaperSuccess(TiKuResult mbean);

        //进度
        void showProgress();

        void hideProgress();

        //错误
        void showErrorMsg(String errCode, String errMsg);

        //退出登录页面
        void showExit(String msg);


    }
}
