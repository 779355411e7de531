package com.alrania.judicial.been;

/**
 * Reply of POST api/Users; Info carries the nickname as the server stored it.
 */
public class PostNickNameBean {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {
        private String NickName;

        public String getNickName() {
            return NickName;
        }
    }
}
