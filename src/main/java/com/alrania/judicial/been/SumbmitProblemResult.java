package com.alrania.judicial.been;

/**
 * Reply of api/sumbmitProblem (new or follow-up question); MsgCode "001" means it was saved.
 */
public class SumbmitProblemResult {

    private String MsgCode;
    private String ErrMsg;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }
}
