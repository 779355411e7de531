/*
 * Submits a user's question and uploads file parts through the shared TGRequest API. Each call
 * runs on a new thread, and its result is delivered on the main thread to a TGSubscriber built
 * around the caller's callback.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.SumbmitProblemRequest;
import com.alrania.judicial.been.SumbmitProblemResult;
import com.alrania.judicial.been.UploadFilesBean;
import com.alrania.judicial.contract.ProblemAskContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemAskModel implements ProblemAskContract.IProblemAskModel {
    /**
     * The request object goes to the API as given, and no field is checked here.
     */
    @Override
    public void sumbmitProblem(SumbmitProblemRequest sumbmitProblemRequest, TGOnHttpCallBack<SumbmitProblemResult> callBack) {
        TGRequest.getInstance().getTgApi()
                .sumbmitProblem(sumbmitProblemRequest)
             .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));

    }


    /**
     * All parts are sent in one request. The list is passed straight to uploadFiles, so an empty
     * list still produces a request.
     */
    @Override
    public void uploadFiles(List<MultipartBody.Part> parts, TGOnHttpCallBack<UploadFilesBean> callBack) {
        TGRequest.getInstance().getTgApi()
                .uploadFiles(parts).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
