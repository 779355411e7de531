/*
 * Declares the three interfaces for loading one list by int id: the model returns a
 * RereadListResult through a TGOnHttpCallBack, the presenter takes only the id, and the view shows
 * the list, an error string or progress.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.RereadListResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGApplyRereadListContract {
    public interface IApplyRereadListModel
    {
        //申请重读列表获取数据
        void getRereadList(int id, TGOnHttpCallBack<RereadListResult> callBack);
    }
    public interface IApplyRereadListView
    {
        //申请重读列表结果
        void showApplyRereadList(RereadListResult data);
        //显示错误信息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
    }
    public interface IApplyRereadListPresenter
    {
        /**
         * The id matches the model's getRereadList parameter; there is no callback here, so the
         * implementation provides it.
         */
        void getRereadList(int id);
    }
}
