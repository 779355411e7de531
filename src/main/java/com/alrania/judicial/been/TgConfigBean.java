package com.alrania.judicial.been;

/**
 * Reply of api/config; MsgCode "001" means the config was read.
 */
public class TgConfigBean {

    private String MsgCode;

    public String getMsgCode() {
        return MsgCode;
    }
}
