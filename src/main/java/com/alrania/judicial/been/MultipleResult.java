package com.alrania.judicial.been;

/**
 * Reply of api/LiveClassMultiple. No caller reads more than MsgCode and ErrMsg.
 */
public class MultipleResult {
    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
