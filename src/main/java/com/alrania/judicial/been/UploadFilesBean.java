/*
 * Holds a reply of MsgCode, ErrMsg and Info as a list of strings, which is where it differs from
 * UploadPictureDataResult, whose Info is a single string.
 */
package com.alrania.judicial.been;

import java.util.List;

public class UploadFilesBean {

    private String MsgCode;
    private String ErrMsg;
    private List<String> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<String> getInfo() {
        return Info;
    }

    public void setInfo(List<String> Info) {
        this.Info = Info;
    }
}
