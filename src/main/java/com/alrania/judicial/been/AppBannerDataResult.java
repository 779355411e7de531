package com.alrania.judicial.been;

import java.util.List;

/**
 * The banners of a page (api/AppBanner) and the pop-up (api/PopUp). LinkType says where a banner
 * leads: 0 an activity page, 1 elective courses, 2 open classes, 4 a purchase page, 5 mock exams.
 */
public class AppBannerDataResult {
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
        private int ActivityId;
        private String NewImage;
        private String NewSrc;
        private int LinkType;
        private int IsShare;

        public int getActivityId() {
            return ActivityId;
        }

        public String getNewImage() {
            return NewImage;
        }

        public String getNewSrc() {
            return NewSrc;
        }

        public int getLinkType() {
            return LinkType;
        }

        public int getIsShare() {
            return IsShare;
        }
    }
}
