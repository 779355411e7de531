/*
 * Declares the view, model and presenter interfaces for fetching a course's notes page by page.
 * The presenter takes the model's paging arguments without the callback, and the view receives the
 * result as a NotesBean.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.NotesBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class ExportNotesContract {

    public interface IExportNotesView {

        void showProgress();

        void onError(String error);

        void hideProgress();

        void showNotes(NotesBean notesBean);
    }

    public interface IExportNotesModel{
        void getNotes(int CourseID, int PageIndex, int PageSize, TGOnHttpCallBack<NotesBean> httpCallBack);
    }

    public interface IExportNotesPresenter{
        void getNotes(int courseId, int pageIndex, int pageSize);
    }
}
