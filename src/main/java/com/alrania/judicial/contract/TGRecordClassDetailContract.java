/*
 * Splits the fetch of a LuBoAndHuiFangListBean list into view, model and presenter roles. The
 * model needs classId, userId and token, but the presenter takes only bn, so the other values must
 * come from the implementation.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.LuBoAndHuiFangListBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGRecordClassDetailContract {

    public interface IRecordClassDetailView{

        void showProgress();

        void hideProgress();

        void showLuBoListData(LuBoAndHuiFangListBean bean);

        void showInfo(String info);

        void exitLogin(String info);

    }

    public interface IRecordClassDetailModel{

        void getLuBoListData(String classId, String userId, String token, TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack);

    }

    public interface IRecordClassDetailPresenter{

        void getLuBoListData(String bn);

    }

}
