package com.alrania.judicial.been;

/**
 * Reply of Users.Register; errCode "0" means the account was created.
 */
public class RegisterResult {

    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
