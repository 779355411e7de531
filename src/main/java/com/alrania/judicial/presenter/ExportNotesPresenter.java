/*
 * Drives the notes screen. getNotes shows progress and asks ExportNotesModel for the notes of one
 * user, exam and class type. It then hides progress and passes either the NotesBean or the failure
 * message to the view.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.NotesBean;
import com.alrania.judicial.contract.ExportNotesContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.ExportNotesModel;

/**
 * Loads the class notes of one exam and class type for the user.
 */
public class ExportNotesPresenter implements ExportNotesContract.IExportNotesPresenter {
    private ExportNotesContract.IExportNotesView view;
    private ExportNotesContract.IExportNotesModel model;

    public ExportNotesPresenter(ExportNotesContract.IExportNotesView view) {
        this.view = view;
        // Each presenter creates its own ExportNotesModel; no model is passed in.
        model = new ExportNotesModel();
    }

    @Override
    public void getNotes(int userId, int examId, int classTypeId) {
        view.showProgress();
        model.getNotes(userId, examId, classTypeId, new TGOnHttpCallBack<NotesBean>() {
            @Override
            public void onSuccessful(NotesBean data) {
                // The data goes to the view unchecked; unlike the LR presenters, this one has no
                // errCode test for an expired login.
                view.hideProgress();
                view.showNotes(data);
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.onError(msg);
            }
        });
    }
}
