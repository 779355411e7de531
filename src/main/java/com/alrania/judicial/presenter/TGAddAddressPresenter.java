/*
 * Submits an address form through a TGAddAddressModel and reports the outcome to the view, hiding
 * progress in both callbacks. A message code of "100" sends the view to exitLogin with the
 * server's message text. Any other code, including null, counts as a successful add.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.AddAddressRequest;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.contract.TGAddAddressContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGAddAddressModel;

/*
提交地址数据
 */
public class TGAddAddressPresenter implements TGAddAddressContract.IAddAddressPresenter {

    private TGAddAddressContract.IAddAddressView view;
    private final TGAddAddressContract.IAddAddressModel mModel;


    public TGAddAddressPresenter(TGAddAddressContract.IAddAddressView view) {
        this.view = view;
        mModel = new TGAddAddressModel();
    }


    @Override
    public void getAddAddressResult(AddAddressRequest addressRequest) {

        view.showProgress();

        mModel.getAddAddressResult(addressRequest, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult baseResult) {
                view.hideProgress();
                // The null check runs first, so a missing code is handled like any code other than
                // "100" and reaches showAddAddressResult.
                if (baseResult.getMsgCode()!=null&&baseResult.getMsgCode().equals("100")){
                    view.exitLogin(baseResult.getMsgContent());
                }else {
                    view.showAddAddressResult();
                }
            }
            @Override
            public void onFaild(String message) {
                // A failed request only clears the progress indicator; the failure text is not
                // passed to the view.
                view.hideProgress();
            }
        });

    }
}
