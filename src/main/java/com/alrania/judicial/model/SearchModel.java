/*
 * Searches by type and title with paging through the shared TGRequest API. The call runs on a new
 * thread, and the TiKuKaoShiBean is delivered on the main thread via a TGSubscriber.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.contract.SearchActivityContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchModel implements SearchActivityContract.ISearchModel {
    /**
     * Title is forwarded as given, and no empty or null check is made before the request.
     */
    @Override
    public void getSearchDate(int type, int pageIndex, int pageSize, String Title, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGRequest.getInstance().getTgApi().getSearchDate(type, pageIndex, pageSize, Title)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));

    }
}
