/*
 * Presenter that loads the province list for past-years questions. It shows progress, asks a
 * TGOverYearsQuestionsModel built in the constructor, and hides progress on every reply. Only a
 * msgCode of exactly "001" is shown as data. Any other code, null included, calls showError with
 * no details from the reply.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.OverYearsProvincesBean;
import com.alrania.judicial.contract.TGOverYearsQuestionContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGOverYearsQuestionsModel;

public class TGOverYearsQuestionPresenter implements TGOverYearsQuestionContract.IOverYearsQuestionPresenter {
    private TGOverYearsQuestionContract.IOverYearsQuestionView view;
    private final TGOverYearsQuestionContract.IOverYearsQuestionModel mModel;

    public TGOverYearsQuestionPresenter(TGOverYearsQuestionContract.IOverYearsQuestionView view) {
        this.view=view;
        mModel=new TGOverYearsQuestionsModel();
    }

    @Override
    public void getOverYearsQuestionData() {
        view.showProgress();
        mModel.getOverYearsQuestionData(new TGOnHttpCallBack<OverYearsProvincesBean>() {
            @Override
            public void onSuccessful(OverYearsProvincesBean overYearsProvincesBean) {
                view.hideProgress();
                // Comparing from the constant side lets a null msgCode fall through to showError
                // instead of throwing a NullPointerException.
                if ("001".equals(overYearsProvincesBean.getMsgCode())){
                    view.showOverYearsQuestionData(overYearsProvincesBean);
                }else{
                    view.showError();

                }
            }

            @Override
            public void onFaild(String err) {
                // A network failure hides progress and shows the same message as a reply whose code
                // is not "001".
                view.hideProgress();
                view.showError();
            }
        });
    }


}
