package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.MockReportResult;
import com.alrania.judicial.contract.TGMockReportContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Final mock report (scores, ranking, history) of the current user.
 */
public class TGMockReportModel implements TGMockReportContract.IMockReportModle {

    @Override
    public void getReport(int paperId, TGOnHttpCallBack<MockReportResult> callBack) {
        String user_id = TGConfig.getUserTableId();
        int uid = TextUtils.isEmpty(user_id) ? 0 : Integer.parseInt(user_id);
        // is=1 asks api/mockreport for the final report rather than the quick one.
        TGRequest.getInstance().getTgApi().getMockReport(paperId, uid, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
