/*
 * Looks up open appointments by city, subject id and school name: the three values are wrapped in
 * a TGOpenRequest sent through the shared TGRequest API, with the result delivered to the callback
 * on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.OpenAppointmentBean;
import com.alrania.judicial.been.TGOpenRequest;
import com.alrania.judicial.contract.TGOpenAppointmentContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGOpenAppointmentModel implements TGOpenAppointmentContract.IOpenAppointmentModel {
    @Override
    public void getOpenAppointment(String city, int SubjectId, String schoolName, TGOnHttpCallBack<OpenAppointmentBean> back) {
        // The request object carries the arguments in the order city, subject id, school name.
        TGOpenRequest request = new TGOpenRequest(city,SubjectId,schoolName);
        TGRequest.getInstance().getTgApi().getOpenAppointment(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(back));
    }
}
