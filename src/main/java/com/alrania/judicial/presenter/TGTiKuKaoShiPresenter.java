/*
 * Backs the exam page with four callbacks. listCallBack handles the five paper loads,
 * recordCallBack the two hand-in calls, and addCollect and delSpecialPaper each build their own.
 * Every public method shows progress before its request, and every callback path hides it first,
 * so each request pairs one show with one hide. The load and hand-in callbacks send "100" to
 * exitLogin with MsgContent. delSpecialPaper always closes the page, whatever the outcome.
 */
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
        // A new instance is built on each call. Any code other than "001" and "100" counts as no
        // data and shows the blank view, while a request failure shows its message instead.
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
        // When the server refuses a hand-in, its MsgContent goes to showErrorMessage, the same
        // method that receives request failure text, so the view shows both alike.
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
    public void getTiKuKaoShiData(int paperId) {
        view.showProgress();
        mModel.getTiKuKaoShiData(paperId, listCallBack());
    }

    @Override
    public void getContinueData(int paperId) {
        view.showProgress();
        mModel.getContinueData(paperId, listCallBack());
    }

    @Override
    public void getBrushProblem() {
        view.showProgress();
        // This call takes no ids, so the only argument the model receives is the callback.
        mModel.getBrushProblem(listCallBack());
    }

    @Override
    public void getSpecialData(int specialId, int specialLevel) {
        view.showProgress();
        // Special papers are addressed by id and level, and the continue variant below takes the
        // same pair.
        mModel.getSpecialData(specialId, specialLevel, listCallBack());
    }

    @Override
    public void getContinueSpecialData(int specialId, int specialLevel) {
        view.showProgress();
        mModel.getContinueSpecialData(specialId, specialLevel, listCallBack());
    }

    /**
     * userId comes from the caller here, while the special hand-in has no user id parameter.
     * saveStatus goes to the model unchanged and decides nothing in this presenter.
     */
    @Override
    public void AddExamPaperReport(String reportId, int paperId, String userId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers) {
        view.showProgress();
        mModel.AddExamPaperReport(reportId, paperId, userId, totalUseTime, saveStatus, answers, recordCallBack());
    }

    /**
     * The model takes answers, then specialLevel, then specialId, which reverses getSpecialData's
     * id-then-level order.
     */
    @Override
    public void AddSpecialExamPaperReport(String reportId, int paperId, String totalUseTime, int saveStatus, List<UserAnswer.LstTExamSubjectsBean> answers, int specialLevel, int specialId) {
        view.showProgress();
        mModel.AddSpecialExamPaperReport(reportId, paperId, totalUseTime, saveStatus, answers, specialLevel, specialId, recordCallBack());
    }

    /**
     * The server toggles the collect state.
     */
    @Override
    public void addCollect(int paperId, String sbjId) {
        view.showProgress();
        mModel.addCollect(paperId, sbjId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showAddCollect();
                } else if ("100".equals(result.getMsgCode())) {
                    view.exitLogin(result.getMsgContent());
                } else {
                    // Unlike the load callbacks, an answer that is neither "001" nor "100" shows a
                    // fixed Chinese failure text instead of the server message.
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
        // Success and failure both close the page, and the result body is not read, so the page
        // closes even if the deletion did not happen.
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
