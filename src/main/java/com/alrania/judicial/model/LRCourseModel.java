/*
 * Requests one page of courses for a subject and class type. It builds a JSON parameter object
 * from the stored credentials and fixed filter values, sends it through a Retrofit service for the
 * API base URL, and delivers the parsed list wrapper to the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.LRBaseHttpObjectBean;
import com.alrania.judicial.been.LRCourse;
import com.alrania.judicial.contract.LRCourseContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRCourseModel implements LRCourseContract.ICourseModel {
    @Override
    public void getCourse(int typeSubjectId, int classType, int pageIndex, TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>> callBack) {

        TGHttpParameters liveParams = new TGHttpParameters();
        liveParams.add("UserAuthKey", TGConfig.getUserAuthKey());
        // The same user auth key is sent under both UserAuthKey and AuthKey.
        liveParams.add("AuthKey", TGConfig.getUserAuthKey());
        liveParams.add("UserTableId", TGConfig.getUserTableId());
        liveParams.add("ClassType", classType);
        // ClassId is fixed at 0, while the subject and class type come from the caller.
        liveParams.add("ClassId", 0);
        liveParams.add("SubjectId", typeSubjectId);
        liveParams.add("NoNextLevel", 1);
        // PageIndex is sent as a string, unlike PageSize and the other numbers. For example, page
        // 3 goes out as "3".
        liveParams.add("PageIndex", pageIndex + "");
        liveParams.add("PageSize", 10);
        liveParams.add("AppId", 100);
        liveParams.add("IsYiXueKeCheng", 0);
        liveParams.add("IsPaiXu", 0);
        // Built once every key has been added, and later additions would not be included.
        String json = liveParams.getJson(liveParams);
        // Subscribes on the io scheduler rather than a new thread, and results still arrive on the
        // main thread.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getCourse("NewApp.GetClassLessonListNewOne", "1", json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new TGSubscriber(callBack));
    }
}
