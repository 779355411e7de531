/*
 * Declares the view, model and presenter interfaces for an open appointment request. The presenter
 * takes exactly the model's bn, id and userId, without the callback, and the resulting
 * OpenAppointmentBean matches showOpenAppointmentData.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.OpenAppointmentBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGOpenAppointmentContract {

    public interface IOpenAppointmentView{

        void showProgress();

        void hideProgress();

        void showOpenAppointmentData(OpenAppointmentBean bean);

        void showInfo(String info);

    }

    public interface IOpenAppointmentModel{

        void getOpenAppointment(String bn,int id,String userId,TGOnHttpCallBack<OpenAppointmentBean> callBack);

    }

    public interface IOpenAppointmentPresenter{

        void getOpenAppointment(String bn,int id,String userId);

    }

}
