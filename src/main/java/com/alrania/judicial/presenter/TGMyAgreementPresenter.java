package com.alrania.judicial.presenter;

import com.alrania.judicial.been.MyAgreementResult;
import com.alrania.judicial.contract.TGMyAgreementContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMyAgreementModel;
import com.alrania.judicial.utils.TGConfig;

/**
 * Loads the logged-in user's agreements of one page of MyAgreementActivity.
 */
public class TGMyAgreementPresenter implements TGMyAgreementContract.IMyAgreementPresenter {

    private TGMyAgreementContract.IMyAgreementView view;
    private TGMyAgreementContract.IMyAgreementModel model;

    public TGMyAgreementPresenter(TGMyAgreementContract.IMyAgreementView view) {
        this.view = view;
        model = new TGMyAgreementModel();
    }

    /**
     * page is the agreement type (0 to sign, 1 signed). XieYi answers the whole list at once, so
     * pageSize is not sent.
     */
    @Override
    public void getMyAgreement(int pageSize, int page) {
        view.showProgress();
        model.getMyAgreement(TGConfig.getUserID(), page, new TGOnHttpCallBack<MyAgreementResult>() {
            @Override
            public void onSuccessful(MyAgreementResult result) {
                view.hideProgress();
                if ("001".equals(result.getMsgCode())) {
                    view.showMyAgreement(result);
                } else {
                    view.showInfo(result.getErrMsg());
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
