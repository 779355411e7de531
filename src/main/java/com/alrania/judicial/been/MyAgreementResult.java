package com.alrania.judicial.been;

import java.util.List;

/**
 * Reply of XieYi (the user's agreements of one type: 0 still to sign, 1 signed). Url is the
 * agreement's page, where an unsigned one is signed.
 */
public class MyAgreementResult {
    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private String Title;
        private String Url;

        public String getTitle() {
            return Title;
        }

        public String getUrl() {
            return Url;
        }
    }
}
