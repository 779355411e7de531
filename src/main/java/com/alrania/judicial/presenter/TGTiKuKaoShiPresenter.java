package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.contract.TGTiKuKaoShiContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGTiKuKaoShiModel;

import java.util.List;

/**
 * Presenter for the exam page: loads a paper (chapter, continued, special, smart practice),
 * hands in or saves the answers, collects a question and deletes an unfinished special paper.
 * Loads: "001" shows the list, "100" logs out, other codes show the blank page.
 */
public class TGTiKuKaoShiPresenter implements TGTiKuKaoShiContract.ITiKuKaoShiPresenter {
    private TGTiKuKaoShiContract.ITiKuKaoShiView view;
    private final TGTiKuKaoShiContract.ITiKuKaoShiModel mModel;

    public TGTiKuKaoShiPresenter(TGTiKuKaoShiContract.ITiKuKaoShiView view) {
        this.view = view;
        mModel = new TGTiKuKaoShiModel();
    }

    /**
     * One callback for every paper load.
     */
    private TGOnHttpCallBack<TiKuKaoShiBean> listCallBack() {
        return new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean kaoShiBean) {
                view.hideProgress();
                if ("001".equals(kaoShiBean.getMsgCode())) {
                    view.showList(kaoShiBean);
                } else if ("100".equals(kaoShiBean.getMsgCode())) {
                    view.exitLogin(kaoShiBean.getMsgContent());
                } else {
                    view.showBlankView();
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showErrorMessage(msg);
            }
        };
    }

    /**
     * One callback for both hand-in calls; "001" passes the result (its ExtData is the report id).
     */
    private TGOnHttpCallBack<TiKuResult> recordCallBack() {
        return new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showRecordInfo(result);
                } else if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else {
                    view.showErrorMessage(result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showErrorMessage(msg);
            }
        };
    }

    @Override
    public void getTiKuKaoShiData(int chapterId) {
        view.showProgress();
        mModel.getTiKuKaoShiData(chapterId, listCallBack());
    }

    @Override
    public void getContinueData(int subjectId) {
        view.showProgress();
        mModel.getContinueData(subjectId, listCallBack());
    }

    @Override
    public void getBrushProblem() {
        view.showProgress();
        mModel.getBrushProblem(listCallBack());
    }

    @Override
    public void getSpecialData(int subjectId, int gradeSort) {
        view.showProgress();
        mModel.getSpecialData(subjectId, gradeSort, listCallBack());
    }

    @Override
    public void getContinueSpecialData(int userId, int subjectId) {
        view.showProgress();
        mModel.getContinueSpecialData(userId, subjectId, listCallBack());
    }

    /**
     * The screen passes (reportId, paperId, userId, totalTime, saveStatus, answers).
     */
    @Override
    public void AddExamPaperReport(String userId, int chapterId, String chapterName, String time, int limitedTime, List<UserAnswer.LstTExamSubjectsBean> data) {
        view.showProgress();
        mModel.AddExamPaperReport(userId, chapterId, chapterName, time, limitedTime, data, recordCallBack());
    }

    /**
     * The screen passes (reportId, paperId, totalTime, saveStatus, answers, specialLevel, specialId).
     */
    @Override
    public void AddSpecialExamPaperReport(String userId, int specialId, String paperName, int allCount, List<UserAnswer.LstTExamSubjectsBean> data, int rightCount, int currentPx) {
        view.showProgress();
        mModel.AddSpecialExamPaperReport(userId, specialId, paperName, allCount, data, rightCount, currentPx, recordCallBack());
    }

    /**
     * The screen passes (paperId, sbjId); the server toggles the collect state.
     */
    @Override
    public void addCollect(int subjectId, String userId) {
        view.showProgress();
        mModel.addCollect(subjectId, userId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else {
                    view.showErrorMessage("添加收藏失败");
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showErrorMessage(msg);
            }
        });
    }

    /**
     * Called when leaving an unsaved special paper, so the page closes whatever the outcome.
     */
    @Override
    public void delSpecialPaper(int specialId) {
        view.showProgress();
        mModel.delSpecialPaper(specialId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                view.closePage();
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.closePage();
            }
        });
    }
}
