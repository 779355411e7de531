/*
 * Groups the three MVP roles of a picture upload: the presenter takes a user id and a multipart
 * file part, the model sends them and answers through the callback, and the view shows progress,
 * the result or a message.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.UploadPictureDataResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

import okhttp3.MultipartBody;

/**
 * Picture upload for the user's avatar (opType 0).
 */
public class TGUploadPictureContract {

    public interface IUploadPictureView {

        void showProgress();

        void hideProgress();

        void showUploadPicture(UploadPictureDataResult result);

        void showInfo(String msg);

    }

    public interface IUploadPictureModel {

        void getUploadPicture(int OnlineUserId, MultipartBody.Part file, TGOnHttpCallBack<UploadPictureDataResult> callBack);

    }

    public interface IUploadPicturePresenter {

        void getUploadPicture(int OnlineUserId, MultipartBody.Part file);

    }

}
