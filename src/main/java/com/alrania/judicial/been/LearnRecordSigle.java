package com.alrania.judicial.been;

/**
 * The learning record of one cached lesson (XueXi/Learn); Info tells whether the bought course has
 * expired.
 */
public class LearnRecordSigle {

    private String MsgCode;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {
        private boolean IsExpire;

        public boolean isExpire() {
            return IsExpire;
        }
    }
}
