package com.alrania.judicial.been;

/**
 * Reply of XieYi (the user's agreements). No caller reads more than MsgCode and ErrMsg.
 */
public class MyAgreementResult {
    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
