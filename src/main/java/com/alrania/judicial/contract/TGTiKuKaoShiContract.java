package com.alrania.judicial.contract;

import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.http.TGOnHttpCallBack;

import java.util.List;

/**
 * 考试页
 */

public class TGTiKuKaoShiContract {

    /**
     * Four model calls return TiKuResult, but only showRecordInfo receives one; showAddCollect
     * takes nothing.
     */
    public interface ITiKuKaoShiView{

        void showProgress();

        void hideProgress();

        void showErrorMessage(String message);

        void closePage();

        void showList(TiKuKaoShiBean kaoShiBean);

        void exitLogin(String message);

        void showRecordInfo(TiKuResult result);

        void showBlankView();

        void showAddCollect();

    }

    /**
     * Practice calls take int ids, but the report and collect calls take userId as a String.
     */
    public interface ITiKuKaoShiModel{

        // 学员做题(章节练习)
        void getTiKuKaoShiData(int subjectId,TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        // 学员连续答题
        void getContinueData(int userId, TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        // 学员模拟训练做题
        void getBrushProblem(TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        // 专项测评考试
        void getSpecialData(int subjectId,int gradeSort,TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        // 考试结束提交答题信息
        void AddExamPaperReport(String userId, int subjectId, String chapter, String time, int brushid, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, TGOnHttpCallBack<TiKuResult> callBack);

        // 加入收藏
        void addCollect(int subjectId,String userId, TGOnHttpCallBack<TiKuResult> callBack);

        // 专项测评 - 继续答题
        void getContinueSpecialData(int userId, int subjectId, TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        void delSpecialPaper(int specialId, TGOnHttpCallBack<TiKuResult> callBack);

        /**
         * rightCount comes before the answer list here but after it in the presenter. countPx and
         * countBox have no same-named presenter argument.
         */
        void AddSpecialExamPaperReport(String userId, int specialId, String mBn, int rightCount, List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, int countPx, int countBox, TGOnHttpCallBack<TiKuResult> callBack);
    }

    /**
     * Several argument names differ from the model's. getTiKuKaoShiData takes chapterId where the
     * model takes subjectId, and getContinueData takes subjectId where the model takes userId.
     */
    public interface ITiKuKaoShiPresenter{

        // 学员做题(章节练习)
        void getTiKuKaoShiData(int chapterId);

        // 学员连续答题
        void getContinueData(int subjectId);

        // 学员模拟训练做题
        void getBrushProblem();

        // 专项测评考试
        void getSpecialData(int subjectId,int gradeSort);

        // 考试结束提交答题信息
        void AddExamPaperReport(String userId, int chapterId, String chapterName, String time, int limitedTime, List<UserAnswer.LstTExamSubjectsBean> data);

        // 加入收藏
        void addCollect(int subjectId,String userId);

        // 专项测评 - 继续答题
        void getContinueSpecialData(int userId, int subjectId);

        void delSpecialPaper(int specialId);

        void AddSpecialExamPaperReport(String userId, int specialId, String paperName, int allCount, List<UserAnswer.LstTExamSubjectsBean> data, int rightCount, int currentPx);
    }

}
