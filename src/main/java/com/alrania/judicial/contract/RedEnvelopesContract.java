/*
 * Declares the view, model and presenter interfaces for a paged list.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.RedEnvelopesBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

import java.util.List;

public class RedEnvelopesContract {

    public interface IRedEnvelopesView {

        void showProgress();

        void showInfo(String erro);

        void hideProgress();

        void showdata(List<RedEnvelopesBean.InfoBean> info, int TotalRecord);
    }


    public  interface  IRedEnvelopesModel{
        /**
         * The model takes a WorkId that the presenter call lacks, so a presenter implementation
         * must supply it. showdata takes the info list and TotalRecord separately rather than the
         * whole RedEnvelopesBean.
         */
        void getRedEnvelopesList(int PageIndex, int PageSize, int PageType, int WorkId, TGOnHttpCallBack<RedEnvelopesBean> callBack);
    }

    public interface  IRedEnvelopesPresenter{
        void getRedEnvelopesList(int PageIndex, int PageSize, int PageType);
    }
}
