/*
 * Wraps a response listing, per question type id, an answer count and a rate, together with a
 * status code and error message; it only stores and returns these values.
 */
package com.alrania.judicial.been;

import java.util.List;

public class DataReportDes {
    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> info) {
        Info = info;
    }

    /**
     * Carries no name; QuestionTypeId is the only field it shares with DataReportBean.InfoBean, so
     * it is the key that links a count and rate to a type name.
     */
    public static class InfoBean {
        private int QuestionTypeId;
        private int AnswerCount;
        private double Rate;

        public int getQuestionTypeId() {
            return QuestionTypeId;
        }

        public void setQuestionTypeId(int questionTypeId) {
            QuestionTypeId = questionTypeId;
        }

        public int getAnswerCount() {
            return AnswerCount;
        }

        public void setAnswerCount(int answerCount) {
            AnswerCount = answerCount;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double rate) {
            Rate = rate;
        }
    }
}
