/*
 * Presenter that loads the grade record for one user. getMyMyGradeData shows progress and asks a
 * TGMyGradeModel, built in the constructor, for data by user_tableid. It hides progress when the
 * reply arrives. A msgCode of "100" sends the reply's error message to exitLogin, and any other
 * reply goes to showMyGradeData.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.MyGradeBean;
import com.alrania.judicial.contract.TGMyGradeContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMyGradeModel;

public class TGMyGradePresenter implements TGMyGradeContract.IMyGradePresenter {
    private TGMyGradeContract.IMyGradeView mView;
    private final TGMyGradeContract.IMyGradeModel mTgMyGradeModel;

    public TGMyGradePresenter(TGMyGradeContract.IMyGradeView iMyGradeView) {
        this.mView=iMyGradeView;
        mTgMyGradeModel=new TGMyGradeModel();
    }

    @Override
    public void getMyMyGradeData(String user_tableid) {
        mView.showProgress();
        mTgMyGradeModel.getMyGradeData(user_tableid , new TGOnHttpCallBack<MyGradeBean>() {
            @Override
            public void onSuccessful(MyGradeBean myGradeBean) {
                mView.hideProgress();
                if (myGradeBean.getMsgCode() != null && myGradeBean.getMsgCode().equals("100")) {

                    mView.exitLogin(myGradeBean.getErrMsg());
                } else {
                    mView.showMyGradeData(myGradeBean);
                } }

            // On failure only progress is hidden, so the view keeps whatever it showed before.
            @Override
            public void onFaild(String message) {
                mView.hideProgress();
            }
        });

    }
}
