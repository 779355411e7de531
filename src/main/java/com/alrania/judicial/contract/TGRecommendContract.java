/*
 * Declares the view, model and presenter interfaces for two requests keyed by an int userId.
 * getRedPackCount returns a RecommendGiftResult for showRedPackCount, and addRedPacket returns a
 * BaseResultNew.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.RecommendGiftResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGRecommendContract {

    public interface IRecommendView{

        void showProgress();

        void hideProgress();

        void showRedPackCount(RecommendGiftResult countResult);

        /**
         * Has the same name as the request, but this one receives the BaseResultNew it produced.
         */
        void addRedPacket(BaseResultNew baseResult);

        void showInfo(String msg);

    }

    public interface IRecommendModel{

        void getRedPackCount(int userId,TGOnHttpCallBack<RecommendGiftResult> tgOnHttpCallBack);

        void addRedPacket(int userId,TGOnHttpCallBack<BaseResultNew> tgOnHttpCallBack);

    }

    public interface IRecommendPresenter{

        void getRedPackCount(int userId);

        void addRedPacket(int userId);

    }

}
