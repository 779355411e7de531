package com.alrania.judicial.contract;

import com.alrania.judicial.been.MockRankingListResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMockRankingListContract {
    public interface IMockRankingListModle
    {
        //获取排行榜数据
        void getMockRankingList(int casePaperId, int currentPage, TGOnHttpCallBack<MockRankingListResult> callBack);
    }
    public interface IMockRankingListView
    {
        //获取排行榜结果
        void showMockRankingList(MockRankingListResult data);
        void showErroMsg(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();

    }
    /**
     * Takes the page index; the presenter keeps the paper id given to its constructor.
     */
    public interface IMockRankingListPresenter
    {
        //获取排行榜数据
        void getMockRankingList(int pageIndex);
    }
}
