/*
 * Declares the view, model and presenter interfaces for a class list and for pinning a class with
 * setTop. Both model calls answer with a MyClassListBean.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.MyClassListBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMyClassListContract {

    public interface IMyClassListView{

        void showProgress();

        void hideProgress();

        void showMyClassLisstData(MyClassListBean bean);

        void exitLogin(String info);

        void showInfo(String info);

    }

    public interface IMyClassListModel{

        void getMyClassLisstData(String userId, String bn,TGOnHttpCallBack<MyClassListBean> callBack);

        void setTop(String userId, String classId, String bn, String isTop, TGOnHttpCallBack<MyClassListBean> callBack);

    }

    public interface IMyClassListPresenter {

        void getMyClassLisstData(String userId);

        /**
         * The order here differs from the model's setTop, which takes userId, classId, bn, isTop.
         * All of these are Strings, so a swapped argument still compiles.
         */
        void setTop(String classId, String userId, String isTop);

    }

}
