package com.alrania.judicial.been;

/**
 * App settings (NewApp.GetAppPeiZhi), of which the customer service hotline is read. errCode "0"
 * is success.
 */
public class KeFuBean {

    private String errCode;
    private String errMsg;
    private String KeFuReXian;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getKeFuReXian() {
        return KeFuReXian;
    }
}
