package com.alrania.judicial.contract;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.been.TestMessage;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.http.TGOnHttpCallBack;

import java.util.List;

public class TGMockQuestionsContract {
    public interface IMockQuestionsModel
    {
        //获取题目数据
        void getMockQuestionsData(int id, int pageNumber, String token, TGOnHttpCallBack<TiKuKaoShiBean> callBack);
        //提交测试结果
        void sendMockQuestionResult(TestMessage message, TGOnHttpCallBack<BaseResult> cabBack);
        //收藏
        void addMockCollection(String token, String type, TGOnHttpCallBack<TiKuResult> callBack);

    }
    /**
     * showMockQuestionResult takes a String while the model reports a BaseResult, so the presenter
     * converts before calling it.
     */
    public interface IMockQuestionsView
    {
        //显示获取题目结果
        void showMockQuestionsData(TiKuKaoShiBean data);
        //显示提交测试结果
        void showMockQuestionResult(String data);
        //显示错误信息
        void showError();
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
        //退出登录
        void showExit(String msg);


        void showAddCollect();
    }
    /**
     * sendMockQuestionResult takes loose fields, while the model takes a TestMessage, so the
     * presenter builds the message. addMockCollection takes the paper id and the question id.
     */
    public interface IMockQuestionsPresenter
    {
        //获取题目数据
        void getMockQuestionsData(int id);
        //提交测试结果
        void sendMockQuestionResult(int paperId,String startTime,String endTime,String createTime,long timeOfUse, List<UserAnswer.LstTExamSubjectsBean> tiKuBeen);
        //收藏
        void addMockCollection(String token, String  type);
        //取消收藏
        void cancleCollection();

    }
}
