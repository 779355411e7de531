/*
 * Handles two requests: fetching the list of courses a user can mark as liked, and saving the
 * chosen course ids for the current user. Each builds a JSON parameter object, sends it with a
 * method name through a Retrofit service for the API base URL, and delivers the result to the
 * callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.EmptyBean;
import com.alrania.judicial.been.LRGanXinQuCourse;
import com.alrania.judicial.contract.LRGanXinQuCourseContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRGanXinQuCourseModel implements LRGanXinQuCourseContract.IGanXinQuCourseModel {
    /**
     * The fetch sends no user credentials, only a timestamp and the app id, so the list it asks
     * for is not tied to the logged-in user.
     */
    @Override
    public void getGanXinQuCourseData(TGOnHttpCallBack<LRGanXinQuCourse> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        // The current time in milliseconds, as a string, makes each request body differ.
        params.add("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.add("AppId", 100);
        String json = params.getJson(params);
        // Runs on a new thread, whereas the save below subscribes on the io scheduler.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getGanXInQuClass("NewApp.GetLikeClassList", "1", json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(callBack));
    }

    /**
     * The save sends the stored auth key and user id, so it acts on behalf of the current user.
     */
    @Override
    public void saveGanXinQuCourse(String classIds, TGOnHttpCallBack<EmptyBean> callBack) {
        TGHttpParameters params = new TGHttpParameters();
        params.add("UserAuthKey", TGConfig.getUserAuthKey());
        params.add("UserTableId", TGConfig.getUserTableId());
        // The ids go out as one string exactly as the caller formatted it, with no splitting or
        // checking here.
        params.add("Class", classIds);
        params.add("AppId", 100);
        String json = params.getJson(params);

        // The response is typed as EmptyBean, carrying no payload back to the caller.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .saveGanXInQuClass("NewApp.SetUserLikeClass", "1", json)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new TGSubscriber(callBack));
    }
}
