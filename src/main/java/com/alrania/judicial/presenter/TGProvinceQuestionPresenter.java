/*
 * Presenter for province question practice that makes two requests to a TGProvinceQuestionModel.
 * One fetches a question list by province, subject, practice type, question type and count; the
 * other, jiaojuan, submits answers. Both show progress, hide it on every outcome and branch the
 * reply the same way. "001" goes to the matching show method, "100" to exitLogin with msgContent,
 * and anything else to showInfo with msgContent.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.QuestionListBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.contract.ProvinceQuestionsContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGProvinceQuestionModel;

public class TGProvinceQuestionPresenter implements ProvinceQuestionsContract.IProvinceQuestionsPresenter {
    private ProvinceQuestionsContract.IProvinceQuestionsModel mModel;
    private ProvinceQuestionsContract.IProvinceQuestionsView view;

    public TGProvinceQuestionPresenter(ProvinceQuestionsContract.IProvinceQuestionsView view) {
         this.view=view;
        mModel=new TGProvinceQuestionModel();
    }

    @Override
    public void getQuestionsListData(String province_name, String subject, int practice_type, int question_type, int question_count) {
        view.showProgress();
        mModel.getQuestionsListData(province_name, subject, practice_type, question_type, question_count, new TGOnHttpCallBack<QuestionListBean>() {
            @Override
            public void onSuccessful(QuestionListBean quesListBean) {
                view.hideProgress();
                // Comparing from the constant side lets a null msgCode fall through without a
                // NullPointerException. A null code therefore ends in the showInfo branch.
                if ("001".equals(quesListBean.getMsgCode())) {
                 view.showQuestionsList(quesListBean);
                }else if (quesListBean.getMsgCode() != null && quesListBean.getMsgCode().equals("100")) {
                    view.exitLogin(quesListBean.getMsgContent());
                }else {
                    view.showInfo(quesListBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String err) {
                view.hideProgress();
                // Failure text goes to showInfo here and in jiaojuan.
                view.showInfo(err);

            }
        });


    }

    @Override
    public void jiaojuan(String result) {
        // The result string goes to the model unchanged. The reply is read as a TiKuResult and
        // reaches showJiaoJuan only on code "001".
        view.showProgress();
        mModel.jiaojuan(result, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult answers) {
                view.hideProgress();
                if ("001".equals(answers.getMsgCode())) {
                    view.showJiaoJuan(answers);
                }else if (answers.getMsgCode() != null && answers.getMsgCode().equals("100")) {
                    view.exitLogin(answers.getMsgContent());
                }else {
                    view.showInfo(answers.getMsgContent());
                }
            }

            @Override
            public void onFaild(String err) {
                view.hideProgress();
                view.showInfo(err);
            }
        });
    }
}
