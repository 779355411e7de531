/*
 * Fetches one page of notes of a given type, with a caller-chosen page size, through the shared
 * TGRequest API client and delivers the result to the callback.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.NotesBean;
import com.alrania.judicial.contract.ExportNotesContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExportNotesModel implements ExportNotesContract.IExportNotesModel {
    @Override
    public void getNotes(int type, int pageIndex, int pageSize, TGOnHttpCallBack<NotesBean> callBack) {
        // The request runs on a new thread, and the result is observed on the Android main thread.
        TGRequest.getInstance().getTgApi().getNotes(type, pageIndex, pageSize).
                observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber(callBack));
    }
}
