/*
 * Runs a question search for a view: it shows progress, asks a SearchModel built in the
 * constructor for one page of results, and hides progress first in either callback. Only a reply
 * whose message code is "001" reaches the view as data. Other codes are only logged, and transport
 * failures go to showErrorMessage with the failure text.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.contract.SearchActivityContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.SearchModel;
import com.alrania.judicial.utils.DebugUtil;

public class SearchPresenter implements SearchActivityContract.ISearchPresenter {
    private static final String TAG = "SearchActivity";
    private SearchActivityContract.ISearchView view;
    private SearchActivityContract.ISearchModel mModel;

    public SearchPresenter(SearchActivityContract.ISearchView view) {
        this.view = view;
        mModel = new SearchModel();
    }

    @Override
    public void getSearchDate(int pageNum, int pageSize, int type, String keyword) {
        view.showProgress();
        mModel.getSearchDate(pageNum, pageSize, type, keyword, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean tiKuKaoShiBean) {
                view.hideProgress();
                // The constant goes first in the comparison, so a null message code falls to the
                // else branch instead of throwing; that branch gives the view nothing beyond
                // hideProgress.
                if ("001".equals(tiKuKaoShiBean.getMsgCode())) {
                    DebugUtil.d(TAG, "搜索试题成功");
                    view.showSearchData(tiKuKaoShiBean);
                }else {
                    DebugUtil.d(TAG, "搜索试题失败");
                }
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                DebugUtil.d(TAG, "搜索试题失败");
                view.showErrorMessage(message);
            }
        });
    }
}
