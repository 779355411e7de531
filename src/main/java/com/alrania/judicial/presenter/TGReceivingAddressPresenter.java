/*
 * Drives a receiving-address screen through the model. It loads the user's address list and the
 * province and city table, and it sends delete and set-default requests. Only the address-list
 * request shows progress, and it hides progress on both outcomes. A network failure in any of the
 * four requests produces no message. Delete and set-default both report through showResult, so
 * that callback alone does not tell the view which request finished.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.AddressBean;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.ReceiverAddressBean;
import com.alrania.judicial.contract.TGReceivingAddressActivityContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGReceivingAddressModel;

import java.util.List;

public class TGReceivingAddressPresenter implements TGReceivingAddressActivityContract.IReceivingAddressPresenter {

    private TGReceivingAddressActivityContract.IReceivingAddressView view;
    private TGReceivingAddressActivityContract.IReceivingAddressModel receivingAddressModel;
    private List<ReceiverAddressBean.InfoBean> mInfo;

    public TGReceivingAddressPresenter(TGReceivingAddressActivityContract.IReceivingAddressView view) {
        this.view = view;
        receivingAddressModel = new TGReceivingAddressModel();
    }


    @Override
    public void getReceivingAddressData(int cusId, String cusToken) {
        view.showProgress();
        // The list request is authenticated by customer id and token, and both are passed through
        // to the model unchanged.
        receivingAddressModel.getReceivingAddressData(cusId, cusToken, new TGOnHttpCallBack<ReceiverAddressBean>() {
            @Override
            public void onSuccessful(ReceiverAddressBean docs) {
                view.hideProgress();
                // msgCode "100" logs the user out with errMsg. Every other code, null included,
                // sends the info list to showReceivingAddress without checking it.
                if (docs.getMsgCode() != null && docs.getMsgCode().equals("100")) {
                    view.exitLogin(docs.getErrMsg());
                } else {
                    List<ReceiverAddressBean.InfoBean> info = docs.getInfo();
                    view.showReceivingAddress(info);
                }
            }

            @Override
            public void onFaild(String code) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void getCityData() {
        receivingAddressModel.getCityData(new TGOnHttpCallBack<AddressBean>() {
            @Override
            public void onSuccessful(AddressBean bean) {
                // The bean is null-checked, and the constant-first equals tolerates a null
                // msgCode. Any code other than "001" drops the result silently.
                if(bean!=null) {
                    if ("001".equals(bean.getMsgCode())) {
                        view.showProvinceAndCity(bean);
                    }
                }
            }

            @Override
            public void onFaild(String code) {

            }
        });
    }

    @Override
    public void deleteAddress(int placeID) {
        receivingAddressModel.deleteAddress(placeID, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult bean) {
                // The result's code is not checked here, so the view must read the BaseResult to
                // tell success from failure.
                view.showResult(bean);
            }

            @Override
            public void onFaild(String code) {

            }
        });

    }

    public void changeDefaultAddress(int placeID, int defaultStatus) {
        // defaultStatus is forwarded as given. Its meaning is settled by the model and the server,
        // not here.
        receivingAddressModel.changeDefaultAddress(placeID, defaultStatus, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult bean) {
                view.showResult(bean);
            }

            @Override
            public void onFaild(String code) {

            }
        });
    }
}
