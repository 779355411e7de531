/*
 * Requests one page of learning records for an exam. It packs the stored user credentials, paging
 * values and the id into a JSON parameter object, sends it with a method name through a Retrofit
 * service for the API base URL, and delivers the result to the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.LRLectureBean;
import com.alrania.judicial.contract.LRLectureRecordContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRCourseLectureRecordModel implements LRLectureRecordContract.ILectureRecordModel {
    @Override
    public void getLectureRecord(String ClassId, int pageIndex, TGOnHttpCallBack<LRLectureBean> callBack) {
        TGHttpParameters lectureRecordParams = new TGHttpParameters();
        lectureRecordParams.add("UserAuthKey", TGConfig.getUserAuthKey());
        lectureRecordParams.add("AppId", 100);
        lectureRecordParams.add("UserTableId", TGConfig.getUserTableId());
        // Page size is fixed at 10, so only the page index varies between calls.
        lectureRecordParams.add("PageSize", 10);
        // The ClassId argument is sent under the ExamId key.
        lectureRecordParams.add("ExamId", ClassId);
        lectureRecordParams.add("PageIndex", pageIndex);
        // Serialised to JSON only after all keys are added, and any key added after this line
        // would not be sent.
        String json = lectureRecordParams.getJson(lectureRecordParams);
        // Goes through TGRetrofitUtils for the API base URL rather than the TGRequest client,
        // passing the method name and the literal "2" alongside the JSON.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getCourseLectureRecordData("NewApp.GetLearnRecord", "2", json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(callBack));
    }
}
