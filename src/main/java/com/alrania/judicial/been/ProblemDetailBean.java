package com.alrania.judicial.been;

/**
 * One feedback question with its replies (api/problemDetail). No screen reads it in this
 * version, so only the reply code is kept.
 */
public class ProblemDetailBean {

    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
