/*
 * Loads the statistics screen from three requests through one TGDataReportModel: the question-bank
 * summary, the overall report and a per-course detail. Only getQuestionsData calls showProgress.
 * hideProgress is called from getInfo's "100" branch, from getInfoDes on success, and from every
 * failure callback. A message code of "100" in either of the first two replies sends the view to
 * exitLogin.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.DataReportBean;
import com.alrania.judicial.been.DataReportDes;
import com.alrania.judicial.been.TiKuSelfInfoBean;
import com.alrania.judicial.contract.TGDataReportContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGDataReportModel;

/*
统计P
 */
public class TGDataReportPresenter implements TGDataReportContract.IDataReportPresenter {


    private TGDataReportContract.IDataReportView view;
    private TGDataReportContract.IDataReportModel mModel;

    public TGDataReportPresenter(TGDataReportContract.IDataReportView view) {
        this.view = view;
        this.mModel = new TGDataReportModel();
    }


    @Override
    public void getQuestionsData(String userAuthKey) {


        view.showProgress();

        mModel.getQuestionsData(userAuthKey, new TGOnHttpCallBack<TiKuSelfInfoBean>() {
            @Override
            public void onSuccessful(TiKuSelfInfoBean tiKuSelfInfoBean) {

                // The null check runs first, so a missing code is treated as a normal reply and
                // goes to showQuestionsData.
                if (tiKuSelfInfoBean.getMsgCode()!=null&&tiKuSelfInfoBean.getMsgCode().equals("100")){
                    view.exitLogin(tiKuSelfInfoBean.getMsgContent());
                }else {
                    view.showQuestionsData(tiKuSelfInfoBean);
                }

            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void getInfo(int userTableId, int userType) {
        mModel.getInfo(userTableId, userType, new TGOnHttpCallBack<DataReportBean>() {
            @Override
            public void onSuccessful(DataReportBean dataReportBean) {
                if (dataReportBean.getMsgCode()!=null&&dataReportBean.getMsgCode().equals("100")){
                    // Here the re-login text comes from getErrMsg, whereas getQuestionsData takes
                    // it from getMsgContent.
                    view.exitLogin(dataReportBean.getErrMsg());
                    view.hideProgress();
                }else {
                    view.showInfo(dataReportBean);
                }
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
            }
        });

    }

    @Override
    public void getInfoDes(int userTableId, int userType, int course) {
        mModel.getInfoDes(userTableId, userType, course, new TGOnHttpCallBack<DataReportDes>() {
            @Override
            public void onSuccessful(DataReportDes dataReportDes) {

                view.hideProgress();

                // A per-course reply reaches the view only with code "001"; other codes, including
                // null, leave the indicator hidden and the view unchanged.
                if (dataReportDes.getMsgCode()!=null&&dataReportDes.getMsgCode().equals("001")){
                    view.showInfoDes(dataReportDes);
                }


            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
            }
        });
    }


}
