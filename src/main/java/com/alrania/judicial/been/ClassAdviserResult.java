/*
 * Carries the assigned class adviser's details as strings under Info, next to the reply's MsgCode.
 */
package com.alrania.judicial.been;

/**
 * The user's class adviser (api/banzhuren). MsgCode "001" means one is assigned.
 */
public class ClassAdviserResult {

    private String MsgCode;
    /**
     * Info is read together with MsgCode. When MsgCode is not "001", no adviser is assigned, so
     * Info cannot be relied on.
     */
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    /**
     * All fields are strings with getters only. Any key the reply leaves out stays null, so a
     * screen that shows them has to allow for missing values.
     */
    public static class InfoBean {
        private String NickName;
        private String BanzhurenName;
        private String BanzhurenImg;
        private String WxId;
        private String YeWuMobile;
        private String YeWuEmail;
        private String Message;
        private String Jianjie;

        public String getNickName() {
            return NickName;
        }

        public String getBanzhurenName() {
            return BanzhurenName;
        }

        public String getBanzhurenImg() {
            return BanzhurenImg;
        }

        public String getWxId() {
            return WxId;
        }

        public String getYeWuMobile() {
            return YeWuMobile;
        }

        public String getYeWuEmail() {
            return YeWuEmail;
        }

        public String getMessage() {
            return Message;
        }

        public String getJianjie() {
            return Jianjie;
        }
    }
}
