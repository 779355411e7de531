/*
 * Declares the view, model and presenter interfaces for managing receiving addresses. These cover
 * listing the addresses, changing the default, deleting one and loading province and city data.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.AddressBean;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.ReceiverAddressBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

import java.util.List;

public class TGReceivingAddressActivityContract {

    public interface IReceivingAddressView{

        void showProgress();

        void hideProgress();

        /**
         * Receives a list of ReceiverAddressBean.InfoBean, not the whole ReceiverAddressBean that
         * the model returns, so the result must be unwrapped before it is shown.
         */
        void showReceivingAddress(List<ReceiverAddressBean.InfoBean> beanList);

        /**
         * changeDefaultAddress and deleteAddress both answer with BaseResult, so this one method
         * receives either outcome and cannot tell them apart by type.
         */
        void showResult(BaseResult result);

        void showProvinceAndCity(AddressBean result);

        void exitLogin(String info);

    }

    public interface IReceivingAddressModel{

        void getReceivingAddressData(int userId,String bn,TGOnHttpCallBack<ReceiverAddressBean> callBack);

        void changeDefaultAddress(int userId, int addressId, TGOnHttpCallBack<BaseResult> callBack);

        void deleteAddress(int addressId, TGOnHttpCallBack<BaseResult> callBack);

        /**
         * Takes no parameters, and its AddressBean matches showProvinceAndCity.
         */
        void getCityData(TGOnHttpCallBack<AddressBean> callBack);

    }

    public interface IReceivingAddressPresenter{

        void getReceivingAddressData(int userId,String bn);

        void deleteAddress(int addressId);

        void getCityData();

    }

}
