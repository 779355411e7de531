package com.alrania.judicial.been;

/**
 * Reply of api/RedPacketCount: the share picture and the number of red packets earned by sharing.
 */
public class RecommendGiftResult {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {
        private String ImgUrl;
        private int redpacketcount;

        public String getImgUrl() {
            return ImgUrl;
        }

        public int getRedpacketcount() {
            return redpacketcount;
        }
    }
}
