/*
 * Holds a reply of MsgCode, ErrMsg and one Info string; it matches UploadFilesBean except that
 * Info is not a list, and neither class is Serializable.
 */
package com.alrania.judicial.been;

public class UploadPictureDataResult {

    private String MsgCode;
    private String ErrMsg;
    private String Info;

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

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }
}
