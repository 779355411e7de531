/*
 * Presenter that asks for an appointment to be opened for a class. The name, class id and class
 * name go unchanged to a TGOpenAppointmentModel created as a field initializer, and the reply goes
 * straight to showOpenAppointmentData. No progress indicator is shown and no result code is
 * checked. A failed request makes no call to the view.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.OpenAppointmentBean;
import com.alrania.judicial.contract.TGOpenAppointmentContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGOpenAppointmentModel;

public class TGOpenAppointmentPresenter implements TGOpenAppointmentContract.IOpenAppointmentPresenter {
    TGOpenAppointmentContract.IOpenAppointmentModel OpenAppointmentModel = new TGOpenAppointmentModel();
    TGOpenAppointmentContract.IOpenAppointmentView OpenAppointmentView;

    public TGOpenAppointmentPresenter(TGOpenAppointmentContract.IOpenAppointmentView OpenAppointmentView) {
        this.OpenAppointmentView = OpenAppointmentView;
    }

    @Override
    public void getOpenAppointment(String appointmentname, int myclassid, String myclassname) {
        OpenAppointmentModel.getOpenAppointment(appointmentname, myclassid, myclassname, new TGOnHttpCallBack<OpenAppointmentBean>() {
            @Override
            public void onSuccessful(OpenAppointmentBean openAppointmentBean) {
                OpenAppointmentView.showOpenAppointmentData(openAppointmentBean);
            }

            @Override
            public void onFaild(String err) {

            }
        });
    }
}
