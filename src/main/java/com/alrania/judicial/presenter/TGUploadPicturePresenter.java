/*
 * Sends one avatar file for an online user through TGUploadPictureModel and hands the reply back
 * to the view. Progress is shown before the request and hidden first in both callbacks. A
 * successful reply goes to showUploadPicture without any check, and a failure's text goes to
 * showInfo.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.UploadPictureDataResult;
import com.alrania.judicial.contract.TGUploadPictureContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGUploadPictureModel;

import okhttp3.MultipartBody;

/**
 * Uploads the user's avatar; the view reads the reply's MsgCode itself.
 */
public class TGUploadPicturePresenter implements TGUploadPictureContract.IUploadPicturePresenter {

    private TGUploadPictureContract.IUploadPictureView view;
    private TGUploadPictureContract.IUploadPictureModel model;

    public TGUploadPicturePresenter(TGUploadPictureContract.IUploadPictureView view) {
        this.view = view;
        model = new TGUploadPictureModel();
    }

    @Override
    public void getUploadPicture(int OnlineUserId, MultipartBody.Part file) {
        view.showProgress();
        // The multipart part is forwarded exactly as the caller built it; this presenter never
        // looks at its name or content.
        model.getUploadPicture(OnlineUserId, file, new TGOnHttpCallBack<UploadPictureDataResult>() {
            @Override
            public void onSuccessful(UploadPictureDataResult result) {
                view.hideProgress();
                view.showUploadPicture(result);
            }

            @Override
            public void onFaild(String err) {
                view.hideProgress();
                view.showInfo(err);
            }
        });
    }
}
