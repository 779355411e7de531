/*
 * Uploads a picture part for the given online user through the shared TGRequest API, running on a
 * new thread and reporting on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.UploadPictureDataResult;
import com.alrania.judicial.contract.TGUploadPictureContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGUploadPictureModel implements TGUploadPictureContract.IUploadPictureModel {

    @Override
    public void getUploadPicture(int OnlineUserId, MultipartBody.Part file, final TGOnHttpCallBack<UploadPictureDataResult> callBack) {

        // The middle argument is always 0, and the callback is wrapped in a TGSubscriber, which
        // receives the outcome.
        TGRequest.getInstance().getTgApi().PostUploadPicture(OnlineUserId,0,file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<UploadPictureDataResult>(callBack));

    }
}
