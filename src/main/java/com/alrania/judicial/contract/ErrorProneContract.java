/*
 * Declares the view, model and presenter interfaces for loading error-prone question data.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class ErrorProneContract  {

    public interface  IErrorPronePresenter{
        void getErrorProneDate();
    }

    public interface  IErrorProneView{

        void  showProgress();

        void  showErrorMessage(String message);

        void  hideProgress();

        void showNoVipDialog();

        void showdata(TiKuKaoShiBean tiKuKaoShiBean);

        void exitLogin(String msg);
    }

    public interface IErrorProneModel{
        /**
         * The presenter's call takes no arguments, so its implementation must supply the token and
         * type that this model call needs.
         */
        void  getErrorProneDate(String token, int type, TGOnHttpCallBack<TiKuKaoShiBean> callBack);
    }

}
