/*
 * Fetches the quick report for one paper, using the user id stored in TGConfig, through the shared
 * TGRequest API, with the result delivered on the main thread by TGSubscriber.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.MockTestReportResult;
import com.alrania.judicial.contract.TGMockTestReportContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Quick report of the current user right after handing in a mock exam.
 */
public class TGMockTestReportModel implements TGMockTestReportContract.IMockTestReportModle {

    @Override
    public void getReport(int paperId, TGOnHttpCallBack<MockTestReportResult> callBack) {
        String user_id = TGConfig.getUserTableId();
        // An empty or null stored id becomes 0 instead of skipping the request, so the server
        // receives uid 0. A non-numeric id throws NumberFormatException.
        int uid = TextUtils.isEmpty(user_id) ? 0 : Integer.parseInt(user_id);
        TGRequest.getInstance().getTgApi().getMockTestReport(paperId, uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
