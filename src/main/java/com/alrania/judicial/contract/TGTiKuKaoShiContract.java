/*
 * Declares view, model and presenter roles that load a paper in several modes, submit answers, add
 * a question to the collection and delete a special paper. Every loader answers with a
 * TiKuKaoShiBean, and submitting, collecting and deleting each answer with a TiKuResult.
 */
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
     * showList matches the TiKuKaoShiBean from every loader, and showRecordInfo matches
     * TiKuResult. showAddCollect takes no argument, so the view gets no TiKuResult through it.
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
     * Each method ends with a TGOnHttpCallBack typed to its result. paperId, specialId and
     * specialLevel are ints, while reportId, userId, totalUseTime and sbjId are Strings.
     */
    public interface ITiKuKaoShiModel{

        // 学员做题(章节练习)
        void getTiKuKaoShiData(int paperId,TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        // 学员连续答题
        void getContinueData(int paperId, TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        // 学员模拟训练做题
        void getBrushProblem(TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        // 专项测评考试
        void getSpecialData(int specialId,int specialLevel,TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        // 考试结束提交答题信息
        void AddExamPaperReport(String reportId, int paperId, String userId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers, TGOnHttpCallBack<TiKuResult> callBack);

        // 加入收藏
        void addCollect(int paperId,String sbjId, TGOnHttpCallBack<TiKuResult> callBack);

        // 专项测评 - 继续答题
        void getContinueSpecialData(int specialId, int specialLevel, TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        /**
         * Needs only specialId, without the specialLevel that the special loaders also take.
         */
        void delSpecialPaper(int specialId, TGOnHttpCallBack<TiKuResult> callBack);

        /**
         * Unlike AddExamPaperReport, this takes no userId and adds specialLevel and specialId
         * after the answers. paperId, saveStatus, specialLevel and specialId are all ints, so a
         * swapped pair still compiles.
         */
        void AddSpecialExamPaperReport(String reportId, int paperId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers, int specialLevel, int specialId, TGOnHttpCallBack<TiKuResult> callBack);
    }

    /**
     * Matches the model one method at a time, with the same parameters but no trailing callback,
     * so callers never pass a callback.
     */
    public interface ITiKuKaoShiPresenter{

        // 学员做题(章节练习)
        void getTiKuKaoShiData(int paperId);

        // 学员连续答题
        void getContinueData(int paperId);

        // 学员模拟训练做题
        void getBrushProblem();

        // 专项测评考试
        void getSpecialData(int specialId,int specialLevel);

        // 考试结束提交答题信息
        void AddExamPaperReport(String reportId, int paperId, String userId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers);

        // 加入收藏
        void addCollect(int paperId,String sbjId);

        // 专项测评 - 继续答题
        void getContinueSpecialData(int specialId, int specialLevel);

        /**
         * Takes only specialId, like the model's delSpecialPaper.
         */
        void delSpecialPaper(int specialId);

        /**
         * Uses the same argument order as the model version, so the two must be kept in step when
         * a parameter is added.
         */
        void AddSpecialExamPaperReport(String reportId, int paperId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers, int specialLevel, int specialId);
    }

}
