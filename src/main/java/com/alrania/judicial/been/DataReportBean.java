/*
 * Wraps a response listing question types by id and name, alongside a status code and error
 * message; it is a mutable holder with no logic.
 */
package com.alrania.judicial.been;

import java.util.List;

public class DataReportBean {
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
     * Shares QuestionTypeId with DataReportDes.InfoBean, which holds count and rate for the same
     * ids; DataInfoBean carries the fields of both together.
     */
    public static class InfoBean {
        private int QuestionTypeId;
        private String QuestionTypeName;

        public int getQuestionTypeId() {
            return QuestionTypeId;
        }

        public void setQuestionTypeId(int questionTypeId) {
            QuestionTypeId = questionTypeId;
        }

        public String getQuestionTypeName() {
            return QuestionTypeName;
        }

        public void setQuestionTypeName(String questionTypeName) {
            QuestionTypeName = questionTypeName;
        }
    }
}
