/*
 * Declares the view, model and presenter interfaces for package lists by RId, with two parallel
 * paths. Each model call has a matching presenter call and view method: getLRPackage goes with
 * showData, and getLRPackageShiChang goes with showDataShiChang. Both paths carry an
 * LRChooseClass.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.LRChooseClass;
import com.alrania.judicial.http.TGOnHttpCallBack;

/**
 * 套餐列表
 */
public class LRPackageContract {


    // 套餐 view
    public interface ILRPackageView {

        void showData(LRChooseClass mChooseClass);

        void showDataShiChang(LRChooseClass mChooseClass);

        void showInfo(String msg);

        void exitLogin(String msg);

        void showProgress();

        void hideProgress();

    }

    // 套餐 model
    public interface ILRPackageModel {

        void getLRPackage(int RId,
                          TGOnHttpCallBack<LRChooseClass> mCallBack);

        void getLRPackageShiChang(int RId,
                                  TGOnHttpCallBack<LRChooseClass> mCallBack);
    }


    // 套餐 Presenter
    public interface ILRPackagePresenter {

        void getLRPackage(int RId);

        void getLRPackageShiChang(int RId);
    }


}
