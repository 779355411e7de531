/*
 * Declares the view, model and presenter interfaces for a password change. The presenter's
 * changePassword takes nothing, while the model needs phone, pwd and phoneCode, so the
 * implementation collects these itself. The TGSMSCode result matches showData.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGPasswordChangeContract {

    public interface IPasswordChangeView {

        void showProgress();

        void hideProgress();

        void showData(TGSMSCode code);

        void showInfo(String msg);

    }

    public interface IPasswordChangeModel {

        void changePassword(String phone, String pwd, String phoneCode, TGOnHttpCallBack<TGSMSCode> callBack);

    }

    public interface IPasswordChangePresenter {

        void changePassword();

    }

}
