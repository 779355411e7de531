package com.alrania.judicial.been;

/**
 * Reply of api/problemList, the user's feedback questions. No screen reads it yet, so only the
 * result code and message are kept.
 */
public class AnswerQuestionResult {

    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
