/*
 * Receiving-address screen's data layer: it loads a user's saved addresses, changes the default
 * address, deletes an address and loads city data. Each method takes the matching call from the
 * shared TGRequest API, runs it on a new thread and delivers the outcome on the main thread
 * through a TGSubscriber holding the caller's callback. The class keeps no state, so calls are
 * independent. A presenter that wants a fresh list after a change or delete must request it
 * itself.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.AddressBean;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.ReceiverAddressBean;
import com.alrania.judicial.contract.TGReceivingAddressActivityContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGReceivingAddressModel implements TGReceivingAddressActivityContract.IReceivingAddressModel {


    @Override
    public void getReceivingAddressData(int UserID, String UserAuthKey, final TGOnHttpCallBack<ReceiverAddressBean> callBack) {

        Observable<ReceiverAddressBean> addressData = TGRequest.getInstance().getTgApi().getReceivingAddressData(UserID, UserAuthKey);
        addressData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));

    }

    @Override
    public void changeDefaultAddress(int UserID, int AddressID, final TGOnHttpCallBack<BaseResult> callBack) {
        // Only the user id and the chosen address id are sent, and the outcome comes back as a
        // BaseResult.
        Observable<BaseResult> baseResultObservable = TGRequest.getInstance().getTgApi().changeDefaultAddress(UserID, AddressID);
        baseResultObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    @Override
    public void deleteAddress(int addressId, final TGOnHttpCallBack<BaseResult> callBack) {
        Observable<BaseResult> deleteAddress = TGRequest.getInstance().getTgApi().deleteAddress(addressId);
        deleteAddress
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));

    }

    @Override
    public void getCityData(final TGOnHttpCallBack<AddressBean> callBack) {
        // getCityData sends no parameters, and the whole response reaches the callback as one
        // AddressBean.
        Observable<AddressBean> cityData = TGRequest.getInstance().getTgApi().getCityData();
        cityData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
