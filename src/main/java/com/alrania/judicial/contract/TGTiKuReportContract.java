/*
 * Declares view, model and presenter roles that load question explanations in several modes and
 * add a question to the collection. Every loader answers with a TiKuJiXiBean, and addCollect
 * answers with a TiKuResult.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

import java.util.List;

/**
 * 题库报告页
  */

public class TGTiKuReportContract {

    public interface IReportView{

        void showProgress();

        void hideProgress();

        void showInfo(String message);

        /**
         * Receives the list of TiKuJiXiBean.ListContainerBean, so each loader's bean is unwrapped
         * before it is shown.
         */
        void showjiexiList(List<TiKuJiXiBean.ListContainerBean> listContainerBeen);

        void exitLogin(String message);

        /**
         * Has no parameter, so the TiKuResult from addCollect is not passed in through here.
         */
        void showAddCollect();
    }

    /**
     * Every loader takes just a String userId plus the callback, while addCollect takes an int
     * subjectId before the userId.
     */
    public interface IReportModel{

        // 学员错题解析页面数据
        void getWrongSubjectsExplain(String userId, TGOnHttpCallBack<TiKuJiXiBean> callBack);

        // 学员收藏题解析页面数据
        void getShouCang(String userId, TGOnHttpCallBack<TiKuJiXiBean> callBack);

        // 学员错题，收藏题解析页面数据
        void getAllWrongSubjectsExplain(String userId, TGOnHttpCallBack<TiKuJiXiBean> callBack);

        // 专项考试错题解析
        void GetSpecialWrongSubjectsExplain(String userId, TGOnHttpCallBack<TiKuJiXiBean> callBack);

        // 专项考试全部试题解析
        void GetSpecialAllSubjectsExplain(String userId, TGOnHttpCallBack<TiKuJiXiBean> callBack);

        // 加入收藏
        void addCollect(int subjectId,String userId,TGOnHttpCallBack<TiKuResult> callBack);

        /**
         * Overloads getShouCang with an int type. Java chooses the version by argument count, so
         * leaving out type calls the single-argument version.
         */
        void getShouCang(String userId, int type, TGOnHttpCallBack<TiKuJiXiBean> callBack);

    }

    /**
     * Has the same seven methods as the model, with the same parameters minus the callback,
     * including both getShouCang overloads.
     */
    public interface IReportPresenter{

        // 学员错题解析页面数据
        void getWrongSubjectsExplain(String userId);

        // 学员收藏题解析页面数据
        void getShouCang(String userId);

        // 学员错题，收藏题解析页面数据
        void getAllWrongSubjectsExplain(String userId);

        // 专项考试错题解析
        void GetSpecialWrongSubjectsExplain(String userId);

        // 专项考试全部试题解析
        void GetSpecialAllSubjectsExplain(String userId);

        // 加入收藏
        void addCollect(int subjectId,String userId);

        void getShouCang(String userId, int type);
    }

}
