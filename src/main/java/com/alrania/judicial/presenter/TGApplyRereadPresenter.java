/*
 * Drives the reread application screen through one TGApplyRereadModel: fetching the reread state
 * and the offered class, uploading an exam-result picture, submitting the application and
 * acknowledging the result. Four of the five calls wrap the request in showProgress and
 * hideProgress, and every failure is forwarded to showInfo with the failure text. Results go to
 * the view without any message-code check, so the view decides what a reply code means.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.ApplyRereadSubmitRequest;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.OfferedClassResult;
import com.alrania.judicial.been.RereadStateResult;
import com.alrania.judicial.been.UploadPictureDataResult;
import com.alrania.judicial.contract.TGApplyRereadContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGApplyRereadModel;

import okhttp3.MultipartBody;

public class TGApplyRereadPresenter implements TGApplyRereadContract.IApplyRereadPresenter {
    private TGApplyRereadContract.IApplyRereadView view;
    private TGApplyRereadContract.IApplyRereadModel model;

    public TGApplyRereadPresenter(TGApplyRereadContract.IApplyRereadView view) {
        this.view = view;
        model = new TGApplyRereadModel();
    }

    /**
     * Each progress-showing method follows the same order: showProgress before the request, then
     * hideProgress as the first step of either callback, so the indicator is cleared before the
     * view is updated.
     */
    @Override
    public void getRereadState(int id) {

        view.showProgress();
        model.getRereadState(id, new TGOnHttpCallBack<RereadStateResult>() {
            @Override
            public void onSuccessful(RereadStateResult result) {
                view.hideProgress();
                view.showRereadState(result);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    @Override
    public void getRereadClass(int id) {

        view.showProgress();
        model.getRereadClass(id, new TGOnHttpCallBack<OfferedClassResult>() {
            @Override
            public void onSuccessful(OfferedClassResult result) {
                view.hideProgress();
                view.showRereadClass(result);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    /**
     * pictureFile is an already built OkHttp multipart part, so the caller fixes its form field
     * name and media type before this call; it is handed to the model together with id.
     */
    @Override
    public void uploadExamResult(int id, MultipartBody.Part pictureFile) {
        view.showProgress();

        model.uploadExamResult(id, pictureFile, new TGOnHttpCallBack<UploadPictureDataResult>() {
            @Override
            public void onSuccessful(UploadPictureDataResult result) {
                view.hideProgress();
                view.showUploadResult(result);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    @Override
    public void applyCSubmit(ApplyRereadSubmitRequest request) {

        view.showProgress();

        model.applyCSubmit(request, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew result) {
                view.hideProgress();
                view.showApplyCSubmit(result);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }

    /**
     * Unlike the other calls, this one shows no progress indicator, so neither callback calls
     * hideProgress; the view hears back only through showIKnow or showInfo.
     */
    @Override
    public void applyIKnow(int id) {

        model.applyIKnow(id, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew result) {
                view.showIKnow(result);
            }

            @Override
            public void onFaild(String message) {
                view.showInfo(message);
            }
        });
    }
}
