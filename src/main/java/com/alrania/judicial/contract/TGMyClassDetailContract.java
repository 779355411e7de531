/*
 * Declares the view, model and presenter interfaces for a class detail request. The model needs
 * userId, token, bn and mobileType, but the presenter receives only userId and bn, so the
 * implementation must supply token and mobileType. The MyClassDetailBean result goes to
 * showMyClassDetailData.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.MyClassDetailBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMyClassDetailContract {

    public interface IMyClassDetailView{

        void showProgress();

        void hideProgress();

        void showMyClassDetailData(MyClassDetailBean bean);

        void showInfo(String info);

        void exitLogin(String info);

    }

    public interface IMyClassDetailModel{

        void getMyClassDetailData(String userId, String token, String bn, String mobileType, TGOnHttpCallBack<MyClassDetailBean> callBack);

    }

    public interface IMyClassDetailPresenter{

        void getMyClassDetailData(String userId, String bn);

    }

}
