/*
 * Declares the view, model and presenter interfaces for fetching the configuration at launch. The
 * model's callback and the view's showConfig both carry a TgConfigBean.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TgConfigBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class LauncherContract {

    public interface  ILauncherView{
         void showProgress();

         void onError(String erro);

         void hideProgress();

        void showConfig(TgConfigBean bean);
    }


    public  interface  ILauncherModel{
        void getConfig(TGOnHttpCallBack<TgConfigBean> callBack);
    }

    public interface  ILauncherPresenter{
        void getConfig();

    }
}
