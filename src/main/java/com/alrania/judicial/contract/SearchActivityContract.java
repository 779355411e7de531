/*
 * Declares the view, model and presenter interfaces for a keyword search scoped by Pid, Id and
 * type. The presenter takes the same four arguments as the model without the callback, and
 * showSearchData takes the result as a TiKuKaoShiBean.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class SearchActivityContract {

    public interface ISearchView {

        void showProgress();

        void showErrorMessage(String error);

        void hideProgress();

        void showSearchData(TiKuKaoShiBean tiKuKaoShiBean);
    }


    public interface ISearchModel {
        void getSearchDate(int Pid, int Id, int type, String keyWord, TGOnHttpCallBack<TiKuKaoShiBean> callBack);
    }

    public interface ISearchPresenter {
        void getSearchDate(int Pid, int Id, int type, String keyWord);
    }


}
