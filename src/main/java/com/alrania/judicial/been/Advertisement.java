package com.alrania.judicial.been;

/**
 * Ad control of the free class screen (api/AppADControl). Switch 1 shows the ad popup; NewImage
 * and NewSrc (the page it opens) are for ActivitiesPopupWindow, named as in AppBannerDataResult.
 */
public class Advertisement {

    private String MsgCode;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int Switch;
        private String NewImage;
        private String NewSrc;

        public int getSwitch() {
            return Switch;
        }

        public String getNewImage() {
            return NewImage;
        }

        public String getNewSrc() {
            return NewSrc;
        }
    }
}
