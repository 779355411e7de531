/*
 * Builds a JSON parameter set from fixed paper-type and exam values plus the stored user ID and
 * auth key, then calls the course list endpoint with it. The request runs on a new thread and its
 * result is observed on the Android main thread, so the TGSubscriber wrapping the caller's
 * callback gets results on the UI thread.
 */
package com.alrania.judicial.ui.question.chapter;

import com.alrania.judicial.been.ChapterCourseBean;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChapterExerciseModel implements ChapterExerciseContract.IChapterExerciseModel {

    @Override
    public void getCourseList(final TGOnHttpCallBack<ChapterCourseBean> iCallbackListener) {

        // examType is sent as a string under PaperType; like ExamId and the method name below, it
        // is fixed for every request.
        int examType=4;
        TGHttpParameters params = new TGHttpParameters();
        params.add("PaperType", examType + "");
        params.add("UserID", TGConfig.getUserID());
        params.add("UserAuthKey",TGConfig.getUserAuthKey());
        params.add("ExamId", "1019" );
        final String json = params.getJson(params);
        // A new Retrofit service is created from TGConsts.API_URL on every call rather than kept
        // between requests.
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        service.getCourseList("SpecialExam.GetExamByExamPaperType", 1,json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(iCallbackListener));

    }

}
