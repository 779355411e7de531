package com.alrania.judicial.been;

/**
 * Question categories of api/problemClassify. No screen reads them in this version, so only the
 * reply code is kept.
 */
public class ProblemTypeBean {

    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
