/*
 * Declares interfaces for five requests: a LanMuData fetch, an ActivitiesResult fetch by edition
 * string, a count update by two ints answered by an ActivitiesResult, a PkTagBean fetch and a
 * VersionBeen fetch by edition. Model methods answer through a TGOnHttpCallBack, and presenter
 * methods omit it.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.ActivitiesResult;
import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.been.PkTagBean;
import com.alrania.judicial.been.VersionBeen;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMianActivityContract {
    public interface IMianActivityModel
    {
        //获取侧滑兴趣栏目信息
        void getDrawerLeftData(TGOnHttpCallBack<LanMuData> callBack);
        //活动信息
        void getActivities(String edition, TGOnHttpCallBack<ActivitiesResult> callBack);
        //添加活动点击次数
        void addActiveCount(int activivtyId, int activivityType, TGOnHttpCallBack<ActivitiesResult> callBack);
        //是否显示判断领取大礼包是否需要
        void getpkTg(TGOnHttpCallBack<PkTagBean> callBack);
        /**
         * Takes the same edition string as getActivities and answers with a VersionBeen.
         */
        void getVersions(String edition, TGOnHttpCallBack<VersionBeen> callBack);
    }
    public interface IMianActivityView
    {
        //显示侧滑兴趣栏目信息结果
        void showDrawerLeftData(LanMuData data);
        //显示活动信息结果
        void showActivities(ActivitiesResult data);
        /**
         * The view has show methods for LanMuData, ActivitiesResult and VersionBeen only; none
         * takes a PkTagBean and none shows progress.
         */
        void showVersions(VersionBeen data);
        //显示错误信息
        void showInfo(String msg);
    }
    /**
     * addActiveCount keeps the model's order of id then type; both are int, so swapped arguments
     * still compile.
     */
    public interface IMianActivityPresenter
    {
        //获取侧滑兴趣栏目信息
        void getDrawerLeftData();
        //活动信息
        void getActivities();
        //添加活动点击次数
        void addActiveCount(int activivtyId, int activityType);
        //是否显示领取大礼包
        void getpkTg();
        /**
         * getVersions and getActivities take no arguments, so the presenter supplies the app
         * edition the model requires.
         */
        void getVersions();
    }
}
