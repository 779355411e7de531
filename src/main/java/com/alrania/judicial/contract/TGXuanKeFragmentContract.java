/*
 * Splits the loading of one page of elective list data into view, model and presenter roles; the
 * presenter's call carries page index, page size and tag id, and the model delivers an
 * ElectiveListResult through the callback.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

/**
 * 选课列表: one page of elective packages for a tag.
 */
public class TGXuanKeFragmentContract {

    public interface IXuanKeFragmentView {

        void showProgress();

        void hideProgress();

        void showElectiveListData(ElectiveListResult result);

        void showInfo(String msg);

    }

    public interface IXuanKeFragmentModel {

        void getElectiveListData(int PageIndex, int PageSize, int tagId, TGOnHttpCallBack<ElectiveListResult> callBack);

    }

    public interface IXuanKeFragmentPresenter {

        void getElectiveListData(int PageIndex, int PageSize, int tagId);

    }

}
