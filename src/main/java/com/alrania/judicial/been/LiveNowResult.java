package com.alrania.judicial.been;

/**
 * Reply of api/LiveClassListFirst. No caller reads more than MsgCode and ErrMsg.
 */
public class LiveNowResult {
    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
