/*
 * Fetches error-problem data using the user table id and auth key stored in TGConfig, then sorts
 * the reply by its message code. "001" shows the data, and "100" tells the view to exit with the
 * server message. Any other code, or a transport failure, shows a generic error.
 */
package com.alrania.judicial.presenter;

import android.text.TextUtils;

import com.alrania.judicial.been.ThreeBean;
import com.alrania.judicial.contract.TGErrorProblemContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGErrorProblemModel;
import com.alrania.judicial.utils.TGConfig;

public class TGErrorProblemPresenter implements TGErrorProblemContract.IErrorProblemPresenter {
    private  TGErrorProblemContract.IErrorProblemView view;
    private final TGErrorProblemContract.IMockModel mModel;
    public TGErrorProblemPresenter(TGErrorProblemContract.IErrorProblemView view) {
        this.view=view;
        mModel=new TGErrorProblemModel();
    }

    @Override
    public void getErrorProblemData() {
        view.showProgress();
        String userId = TGConfig.getUserTableId();
        int tableId = 0;
        // A null or empty id leaves tableId at 0. A non-numeric id makes parseInt throw
        // NumberFormatException after the progress indicator is already showing.
        if (userId != null && !TextUtils.isEmpty(userId)) {
            tableId = Integer.parseInt(userId);
        }

        String temp = TGConfig.getUserAuthKey();
        String authKey = "";
        // A null or empty key becomes an empty string, so the model never receives null here.
        if (TextUtils.isEmpty(temp)) {
            authKey = "";
        } else {
            authKey = temp;
        }
        mModel.getErrorProblemData(authKey,tableId, "yes", new TGOnHttpCallBack<ThreeBean>() {
            @Override
            public void onSuccessful(ThreeBean biginBean) {
                view.hideProgress();
                if("001".equals(biginBean.getMsgCode())){
                    view.showErrorProblemData(biginBean);
                }else if("100".equals(biginBean.getMsgCode())){
                    view.showExit(biginBean.getErrMsg());
                }
                else {
                    view.showErrorInfo();
                }

            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                view.showErrorInfo();
            }
        });
    }
}
