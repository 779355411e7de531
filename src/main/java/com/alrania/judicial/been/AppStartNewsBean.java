package com.alrania.judicial.been;

import java.util.List;

/**
 * The launch screen ad (api/appstartnew). Cached as JSON in TGConfig and read back with Gson.
 */
public class AppStartNewsBean {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        // the ad image url
        private String Column1;
        // 0 opens NewSrc in an activity page
        private int Linktype;
        private String NewSrc;
        private int Examid;
        private int IsShare;

        public String getColumn1() {
            return Column1;
        }

        public int getLinktype() {
            return Linktype;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public int getExamid() {
            return Examid;
        }

        public int getIsShare() {
            return IsShare;
        }
    }
}
