package com.alrania.judicial.been;

/**
 * APIService.aspx reply whose ResultData is a single object of type T.
 */
public class LRBaseHttpObjectBean<T> {

    private String errCode;
    private String errMsg;
    private String Result;
    private T ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public T getResultData() {
        return ResultData;
    }
}
