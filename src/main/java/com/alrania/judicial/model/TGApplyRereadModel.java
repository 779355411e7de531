/*
 * Backs the reread-application flow with five independent API calls: current state, offered
 * classes, exam-result picture upload, the application submit, and an acknowledgement. Each goes
 * through the shared TGRequest API on a new thread and reports on the main thread via a
 * TGSubscriber around the caller's callback. The model keeps no state, so any order between the
 * calls is up to the caller.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.ApplyRereadSubmitRequest;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.OfferedClassResult;
import com.alrania.judicial.been.RereadStateResult;
import com.alrania.judicial.been.UploadPictureDataResult;
import com.alrania.judicial.contract.TGApplyRereadContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGApplyRereadModel implements TGApplyRereadContract.IApplyRereadModel {
    @Override
    public void getRereadState(int spartyId, TGOnHttpCallBack<RereadStateResult> callBack) {
        TGRequest.getInstance().getTgApi().getRereadState(spartyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * The class query always sends the fixed second argument 100 alongside the caller's type.
     */
    @Override
    public void getRereadClass(int type, TGOnHttpCallBack<OfferedClassResult> callBack) {
        TGRequest.getInstance().getTgApi().getRereadClass(type, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }

    /**
     * The upload sends the fixed value 1 between userId and the file part. The part is forwarded
     * as built by the caller.
     */
    @Override
    public void uploadExamResult(int userId, MultipartBody.Part filePart, TGOnHttpCallBack<UploadPictureDataResult> callBack) {
        TGRequest.getInstance().getTgApi().PostUploadPicture(userId, 1, filePart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));

    }

    /**
     * The submit request object is forwarded unchanged, and no fields are checked here.
     */
    @Override
    public void applyCSubmit(ApplyRereadSubmitRequest submitRequest, TGOnHttpCallBack<BaseResultNew> callBack) {
        TGRequest.getInstance().getTgApi().applyCSubmit(submitRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));

    }

    /**
     * This calls the same applyIKnow API as TGApplyResultModel, with the id passed straight
     * through.
     */
    @Override
    public void applyIKnow(int psartyId, TGOnHttpCallBack<BaseResultNew> callBack) {
        TGRequest.getInstance().getTgApi().applyIKnow(psartyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<>(callBack));
    }
}
