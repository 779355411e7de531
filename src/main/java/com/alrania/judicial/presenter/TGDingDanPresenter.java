/*
 * Loads an order list and cancels orders through the model, sending each asynchronous reply to the
 * view. The list reply is checked for error code "100". On that code the view gets its exit-login
 * call with the server message instead of the list.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.DingDanInfo;
import com.alrania.judicial.contract.TGDingDanContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGDingDanModel;

public class TGDingDanPresenter implements TGDingDanContract.IDingDanPresenter {
    TGDingDanContract.IDingDanView view;
    TGDingDanContract.IDingDanModel model;
    public TGDingDanPresenter(TGDingDanContract.IDingDanView view) {
        this.view=view;
        model=new TGDingDanModel();
    }

    @Override
    public void getDingDanListeData() {
        view.showProgress();
        model.getDingDanListData(new TGOnHttpCallBack<DingDanInfo>() {
            @Override
            public void onSuccessful(DingDanInfo dingDanInfo) {
                view.hideProgress();
                // A null error code counts as success and the list is shown.
                if(dingDanInfo.geterrCode()!=null&&dingDanInfo.geterrCode().equals("100")){
                    view.exitLogin(dingDanInfo.geterrMsg());
                }else{
                    view.showDingDanList(dingDanInfo);
                }

            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void cancelOrder(String orderId) {
        // Unlike the list call, no progress indicator is shown, and a failed cancel reaches the
        // view through no callback at all.
        model.cancelOrder(orderId, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult biginBean) {
                view.showCancelOrder(biginBean);
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }
}
