/*
 * Requests one page of a mock exam's ranking, sending the signed-in user's numeric id with the
 * paper id and paging values through the shared TGRequest API, with results delivered on the main
 * thread by TGSubscriber.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.MockRankingListResult;
import com.alrania.judicial.contract.TGMockRankingListContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One page of a mock exam's ranking list, with the current user's own rank.
 */
public class TGMockRankingListModel implements TGMockRankingListContract.IMockRankingListModle {
    /**
     * The page size is fixed; pageIndex picks which block of 20 entries is requested.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    public void getMockRankingList(int paperId, int pageIndex, TGOnHttpCallBack<MockRankingListResult> callBack) {
        String user_id = TGConfig.getUserTableId();
        // A missing user id is sent as 0. A stored id that is not a number throws
        // NumberFormatException before any request is made.
        int uid = TextUtils.isEmpty(user_id) ? 0 : Integer.parseInt(user_id);
        TGRequest.getInstance().getTgApi().getMockRankingList(paperId, uid, pageIndex, PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
