/*
 * Defines view, model and presenter roles for loading a page of elective list data keyed by both a
 * tag id and an ElectiveId; the model takes the same four arguments plus a callback that delivers
 * the ElectiveListResult for the view to show.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

/**
 * 选课二级列表: the elective list of one tag, narrowed to one ElectiveId.
 */
public class TGXuanKeSecondaryContract {

    public interface IXuanKeSecondaryView {

        void showProgress();

        void hideProgress();

        void showElectiveListData(ElectiveListResult result);

        void showInfo(String msg);

    }

    public interface IXuanKeSecondaryModel {

        void getElectiveListData(int PageIndex, int PageSize, int tagId, int ElectiveId, TGOnHttpCallBack<ElectiveListResult> callBack);

    }

    public interface IXuanKeSecondaryPresenter {

        void getElectiveListData(int PageIndex, int PageSize, int tagId, int ElectiveId);

    }

}
