package com.alrania.judicial.presenter;

import com.alrania.judicial.been.RedEnvelopesBean;
import com.alrania.judicial.contract.RedEnvelopesContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.RedEnvelopesModel;
import com.alrania.judicial.utils.TGConfig;

/**
 * Loads one page of the user's red envelopes of one type (1 未使用, 2 已失效, 3 已使用).
 */
public class RedEnvelopesPresenter implements RedEnvelopesContract.IRedEnvelopesPresenter {
    private RedEnvelopesContract.IRedEnvelopesView view;
    private RedEnvelopesContract.IRedEnvelopesModel model;

    public RedEnvelopesPresenter(RedEnvelopesContract.IRedEnvelopesView view) {
        this.view = view;
        model = new RedEnvelopesModel();
    }

    @Override
    public void getRedEnvelopesList(int type, int pageIndex, int pageSize) {
        view.showProgress();
        // The model sends type, user id, page index and page size in this order.
        model.getRedEnvelopesList(type, TGConfig.getUserID(), pageIndex, pageSize, new TGOnHttpCallBack<RedEnvelopesBean>() {
            @Override
            public void onSuccessful(RedEnvelopesBean data) {
                view.hideProgress();
                view.showdata(data.getInfo(), data.getTotalRecord());
            }

            @Override
            public void onFaild(String msg) {
                // The view's showInfo shows progress again, so progress is hidden after it.
                view.showInfo(msg);
                view.hideProgress();
            }
        });
    }
}
