/*
 * Fetches test report data for four callers. Each method reads the user id and auth key from
 * TGConfig, converts the id to an int and sends both, with one string argument, through the API
 * object from TGRequest.getInstance(). The request runs on a new thread, and results are delivered
 * on the main thread to a TGSubscriber that wraps the caller's callback. Three methods call
 * getReportDate, and only getSpecialReport calls getSpecialReportDate.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.TestReportBean;
import com.alrania.judicial.contract.TGTestReportContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields; every call reads the credentials again.
 */
public class TGTestReportModel implements TGTestReportContract.ITestReportModel {

    @Override
    public void getReport(String reportId, TGOnHttpCallBack<TestReportBean> back) {
        String user_id = TGConfig.getUserTableId();
        // A null or empty id becomes 0, and "42" becomes 42. A non-numeric id such as "abc" throws
        // NumberFormatException before any request is sent.
        int uid = user_id == null || TextUtils.isEmpty(user_id) ? 0 : Integer.parseInt(user_id);
        String auth_key = TGConfig.getUserAuthKey();
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        // back is wrapped in a TGSubscriber, which receives what getReportDate emits on the main
        // thread.
        TGRequest.getInstance().getTgApi().getReportDate(userAuthKey, uid, reportId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(back));
    }

    /**
     * Sends the same request as getReport, with parameter in the report-id slot.
     */
    @Override
    public void getStudyRecordData(String parameter, TGOnHttpCallBack<TestReportBean> back) {
        String user_id = TGConfig.getUserTableId();
        int uid = user_id == null || TextUtils.isEmpty(user_id) ? 0 : Integer.parseInt(user_id);
        String auth_key = TGConfig.getUserAuthKey();
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        TGRequest.getInstance().getTgApi().getReportDate(userAuthKey, uid, parameter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(back));
    }

    /**
     * Differs from getReport only in calling getSpecialReportDate.
     */
    @Override
    public void getSpecialReport(String parameter, TGOnHttpCallBack<TestReportBean> back) {
        String user_id = TGConfig.getUserTableId();
        int uid = user_id == null || TextUtils.isEmpty(user_id) ? 0 : Integer.parseInt(user_id);
        String auth_key = TGConfig.getUserAuthKey();
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        TGRequest.getInstance().getTgApi().getSpecialReportDate(userAuthKey, uid, parameter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(back));
    }

    /**
     * Also goes through getReportDate, so mock reports are fetched the same way as in getReport.
     */
    @Override
    public void getMockReport(String parameter, TGOnHttpCallBack<TestReportBean> back) {
        String user_id = TGConfig.getUserTableId();
        int uid = user_id == null || TextUtils.isEmpty(user_id) ? 0 : Integer.parseInt(user_id);
        String auth_key = TGConfig.getUserAuthKey();
        String userAuthKey = TextUtils.isEmpty(auth_key) ? "" : auth_key;
        TGRequest.getInstance().getTgApi().getReportDate(userAuthKey, uid, parameter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(back));
    }
}
