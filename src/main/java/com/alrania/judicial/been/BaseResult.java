package com.alrania.judicial.been;

/**
 * Common reply. The APIService.aspx calls answer with errCode, errMsg and Result ("true" on
 * success); the api/* calls answer with MsgCode and MsgContent. Beans of either kind extend it.
 */
public class BaseResult {

    private String errCode;
    private String errMsg;
    private String Result;
    private String MsgCode;
    private String MsgContent;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }
}
