/*
 * Declares the view, model and presenter interfaces for setting a password. The model takes phone,
 * pwd, rePwd, phoneCode and token, all Strings, so the order must be kept exactly. The
 * RegisterResult goes to showData.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.RegisterResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGPasswordSettingContract {

    public interface IPasswordSettingView {

        void showProgress();

        void hideProgress();

        void showData(RegisterResult code);

        void showInfo(String msg);

    }

    public interface IPasswordSettingModel {

        void getPasswordSetting(String phone, String pwd, String rePwd, String phoneCode, String token, TGOnHttpCallBack<RegisterResult> callBack);

    }

    public interface IPasswordSettingPresenter {

        void getPasswordSetting();

    }

}
