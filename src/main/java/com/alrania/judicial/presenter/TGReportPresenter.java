/*
 * Fetches answer explanations for a question-bank report and adds questions to the user's
 * collection. The explanation lists cover wrong questions, all wrong questions, their special
 * variants, and collected questions, which can be fetched whole or by collect id. Each method
 * shows progress, makes one model request with the access token, and hides progress in both
 * callbacks. Network failures pass their message straight to showInfo. Explanation results reach
 * the view through the shared showjiexiList, so the view cannot tell from that callback alone
 * which request produced the list.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.contract.TGTiKuReportContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGReportModel;

import java.util.List;

/**
 * Presenter for the question-bank report screen. Every explanation call uses the same code
 * handling: "001" shows the list, "100" logs out with msgContent, and any other code, null
 * included, shows info.
 */
public class TGReportPresenter implements TGTiKuReportContract.IReportPresenter {
    private TGTiKuReportContract.IReportView mIReportView;
    /**
     * The field is typed as the concrete TGReportModel, so the calls below resolve against that
     * class's methods.
     */
    private TGReportModel tgReportModel;
    private String userID;
    private String exedata;

    /**
     * The view is stored before the model is built. Both exist before any request method can run.
     */
    public TGReportPresenter(TGTiKuReportContract.IReportView iReportView, String exedata, String userID) {
        this.mIReportView = iReportView;
        this.userID = userID;
        tgReportModel = new TGReportModel();
        this.exedata = exedata;
    }

    @Override
    public void getWrongSubjectsExplain(String accessToken) {
        mIReportView.showProgress();
        tgReportModel.getWrongSubjectsExplain(accessToken, new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean tiKuJiXiBean) {

                mIReportView.hideProgress();
                // Putting the constant first means a null msgCode does not throw. It just falls
                // through to the last branch.
                if ("001".equals(tiKuJiXiBean.getMsgCode())) {
                    List<TiKuJiXiBean.ListContainerBean> listContainer = tiKuJiXiBean.getListContainer();
                    mIReportView.showjiexiList(listContainer);
                } else if ("100".equals(tiKuJiXiBean.getMsgCode())) {
                    mIReportView.exitLogin(tiKuJiXiBean.getMsgContent());
                } else {
                    // The fallback here shows the msgCode string itself rather than msgContent.
                    // GetSpecialWrongSubjectsExplain does the same, while the other explanation
                    // methods show msgContent.
                    mIReportView.showInfo(tiKuJiXiBean.getMsgCode());
                }

            }

            @Override
            public void onFaild(String msg) {
                mIReportView.hideProgress();
                mIReportView.showInfo(msg);
            }
        });
    }

    @Override
    public void getAllWrongSubjectsExplain(String accessToken) {
        mIReportView.showProgress();
        tgReportModel.getAllWrongSubjectsExplain(accessToken, new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean tiKuJiXiBean) {
                mIReportView.hideProgress();
                // The branch order matches the other explanation calls: "001" is tested before
                // "100", and everything else is shown as info.
                if ("001".equals(tiKuJiXiBean.getMsgCode())) {
                    List<TiKuJiXiBean.ListContainerBean> listContainer = tiKuJiXiBean.getListContainer();
                    mIReportView.showjiexiList(listContainer);
                } else if ("100".equals(tiKuJiXiBean.getMsgCode())) {
                    mIReportView.exitLogin(tiKuJiXiBean.getMsgContent());
                } else {
                    mIReportView.showInfo(tiKuJiXiBean.getMsgContent());
                }

            }

            @Override
            public void onFaild(String msg) {
                mIReportView.hideProgress();
                mIReportView.showInfo(msg);
            }
        });
    }

    /**
     * Without a collect id, the request asks the model for collected-question explanations by
     * token alone.
     */
    @Override
    public void getShouCang(String accessToken) {
        mIReportView.showProgress();
        tgReportModel.getShouCang(accessToken, new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean tiKuJiXiBean) {
                mIReportView.hideProgress();
                if ("001".equals(tiKuJiXiBean.getMsgCode())) {
                    List<TiKuJiXiBean.ListContainerBean> listContainer = tiKuJiXiBean.getListContainer();
                    mIReportView.showjiexiList(listContainer);
                } else if ("100".equals(tiKuJiXiBean.getMsgCode())) {
                    mIReportView.exitLogin(tiKuJiXiBean.getMsgContent());
                } else {
                    mIReportView.showInfo(tiKuJiXiBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String msg) {
                mIReportView.hideProgress();
                mIReportView.showInfo(msg);
            }
        });
    }

    /**
     * This overload also sends collectId to the model. Its response handling is identical to the
     * single-argument version.
     */
    @Override
    public void getShouCang(String accessToken, int collectId) {
        mIReportView.showProgress();
        tgReportModel.getShouCang(accessToken, collectId, new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean tiKuJiXiBean) {
                mIReportView.hideProgress();
                if ("001".equals(tiKuJiXiBean.getMsgCode())) {
                    List<TiKuJiXiBean.ListContainerBean> listContainer = tiKuJiXiBean.getListContainer();
                    mIReportView.showjiexiList(listContainer);
                } else if ("100".equals(tiKuJiXiBean.getMsgCode())) {
                    mIReportView.exitLogin(tiKuJiXiBean.getMsgContent());
                } else {
                    mIReportView.showInfo(tiKuJiXiBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String msg) {
                mIReportView.hideProgress();
                mIReportView.showInfo(msg);
            }
        });
    }

    /**
     * Adds one question to the collection. On success showAddCollect takes no data, so the view
     * learns only that the add succeeded.
     */
    @Override
    public void addCollect(int questionId, String accessToken) {
        mIReportView.showProgress();
        tgReportModel.addCollect(questionId, accessToken, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult tiKuResult) {
                mIReportView.hideProgress();
                if ("001".equals(tiKuResult.getMsgCode())) {
                    mIReportView.showAddCollect();
                } else if ("100".equals(tiKuResult.getMsgCode())) {
                    mIReportView.exitLogin(tiKuResult.getMsgContent());
                } else {
                    // Any code other than "001" or "100" shows a fixed failure message instead of
                    // the server's own text.
                    mIReportView.showInfo("添加收藏失败");
                }
            }

            @Override
            public void onFaild(String msg) {
                mIReportView.hideProgress();
                mIReportView.showInfo(msg);
            }
        });
    }

    /**
     * The special wrong-question variant mirrors getWrongSubjectsExplain, including showing the
     * raw msgCode on unexpected codes.
     */
    @Override
    public void GetSpecialWrongSubjectsExplain(String accessToken) {
        mIReportView.showProgress();
        tgReportModel.GetSpecialWrongSubjectsExplain(accessToken, new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean tiKuJiXiBean) {
                mIReportView.hideProgress();
                if ("001".equals(tiKuJiXiBean.getMsgCode())) {
                    List<TiKuJiXiBean.ListContainerBean> listContainer = tiKuJiXiBean.getListContainer();
                    mIReportView.showjiexiList(listContainer);
                } else if ("100".equals(tiKuJiXiBean.getMsgCode())) {
                    mIReportView.exitLogin(tiKuJiXiBean.getMsgContent());
                } else {
                    // The user sees the code string itself, not a readable message.
                    mIReportView.showInfo(tiKuJiXiBean.getMsgCode());
                }
            }

            @Override
            public void onFaild(String msg) {
                mIReportView.hideProgress();
                mIReportView.showInfo(msg);
            }
        });
    }

    /**
     * The special all-questions variant mirrors getAllWrongSubjectsExplain and shows msgContent on
     * unexpected codes.
     */
    @Override
    public void GetSpecialAllSubjectsExplain(String accessToken) {
        mIReportView.showProgress();
        tgReportModel.GetSpecialAllSubjectsExplain(accessToken, new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean tiKuJiXiBean) {
                mIReportView.hideProgress();
                if ("001".equals(tiKuJiXiBean.getMsgCode())) {
                    List<TiKuJiXiBean.ListContainerBean> listContainer = tiKuJiXiBean.getListContainer();
                    mIReportView.showjiexiList(listContainer);
                } else if ("100".equals(tiKuJiXiBean.getMsgCode())) {
                    mIReportView.exitLogin(tiKuJiXiBean.getMsgContent());
                } else {
                    mIReportView.showInfo(tiKuJiXiBean.getMsgContent());
                }

            }

            @Override
            public void onFaild(String msg) {
                // As in every method here, progress is hidden before the failure message is shown.
                mIReportView.hideProgress();
                mIReportView.showInfo(msg);
            }
        });
    }
}
