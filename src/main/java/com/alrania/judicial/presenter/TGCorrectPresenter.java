/*
 * Sends a question-correction report, built from content, contact, remark and extra text, through
 * a TGCorrectModel. The view gets one of two outcomes: showInfo when the reply code is "001", and
 * showError for any other code or a failed request. Neither outcome carries the server's text.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.contract.TGCorrectContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGCorrectModel;

/*
试题纠正接口
 */
public class TGCorrectPresenter implements TGCorrectContract.IContrectPresenter {

    private TGCorrectContract.IContrectView iContrectView;
    private final TGCorrectContract.IContrectModel mTgCorrectModel;

    public TGCorrectPresenter(TGCorrectContract.IContrectView iContrectView) {
        this.iContrectView = iContrectView;
        mTgCorrectModel = new TGCorrectModel();
    }

    @Override
    public void senCorrectData(String content, String contact, String remark, String extra) {

        iContrectView.showProgress();

        mTgCorrectModel.senCorrectData(content, contact, remark, extra, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult tiKuResult) {
                iContrectView.hideProgress();
                // The constant-first comparison lets a null message code fall through to showError
                // instead of throwing.
                if ("001".equals(tiKuResult.getMsgCode())) {
                    iContrectView.showInfo();
                } else {
                    iContrectView.showError();
                }
            }

            @Override
            public void onFaild(String s) {
                iContrectView.hideProgress();
                iContrectView.showError();
            }
        });

    }


}
