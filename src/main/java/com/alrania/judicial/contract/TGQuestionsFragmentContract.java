/*
 * Splits three independent loads into view, model and presenter roles. The pop-up and advertising
 * banners both come back as AppBannerDataResult, and the special items come back as a ThreeBean.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.been.ThreeBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGQuestionsFragmentContract {

    public interface IQuestionsFragmnetView {

        void showProgress();

        void hideProgress();

        /**
         * showPopUpData and showAdvertisingData take the same type, so each callback must call its
         * own method. The compiler cannot catch a mix-up.
         */
        void showPopUpData(AppBannerDataResult dataResult);

        void showAdvertisingData(AppBannerDataResult dataResult);

        void showSpecialItemData(ThreeBean threeBean);

        void showInfo(String info);

    }

    public interface IQuestionsFragmentModel {

        void getPopUpData(TGOnHttpCallBack<AppBannerDataResult> callBack);

        void getAdvertisingData(TGOnHttpCallBack<AppBannerDataResult> callBack);

        void getSpecialItemData(int type, TGOnHttpCallBack<ThreeBean> callBack);

    }

    public interface IQuestionsFragmentPresenter {

        void getPopUpData();

        void getAdvertisingData();

        /**
         * Takes no argument, while the model's getSpecialItemData needs an int type, so the
         * implementation picks that value.
         */
        void getSpecialItemData();

    }

}
