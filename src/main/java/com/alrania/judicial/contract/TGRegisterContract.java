/*
 * Declares the view, model and presenter interfaces for two register steps: getYanZhengMa, which
 * takes a phone, and getCheckCode, which takes a phone and a phoneCode. Both answer with
 * TGSMSCode.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGRegisterContract {

    public interface IRegisterView {

        void showProgress();

        void hideProgress();

        /**
         * showData and checkSMSCode both take TGSMSCode, so each callback must be matched to the
         * right method by hand.
         */
        void showData(TGSMSCode code);

        void checkSMSCode(TGSMSCode code);

        void showInfo(String msg);

        void showError(String msg);

    }

    public interface IRegisterModel {

        void getYanZhengMa(String phone, TGOnHttpCallBack<TGSMSCode> callBack);

        void getCheckCode(String phone, String phoneCode, TGOnHttpCallBack<TGSMSCode> callBack);

    }

    public interface IRegisterPresenter {

        void getYanZhengMa(String phone);

        void getCheckCode(String phone,String phoneCode);

    }

}
