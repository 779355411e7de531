package com.alrania.judicial.been;

/**
 * The activity shown once a day in a dialog on the main screen (api/Activity).
 */
public class ActivitiesResult {

    private InfoBean Info;

    public InfoBean getInfo() {
        return Info;
    }

    /**
     * IsEnabled 1 shows it; TargetUser 0 is everyone, 1 only users not logged in. ActivityId,
     * NewImage and NewSrc (the page it opens) are for ActivitiesDialog, named as in
     * AppBannerDataResult.
     */
    public static class InfoBean {
        private int ActivityId;
        private int IsEnabled;
        private int TargetUser;
        private String NewImage;
        private String NewSrc;

        public int getActivityId() {
            return ActivityId;
        }

        public int getIsEnabled() {
            return IsEnabled;
        }

        public int getTargetUser() {
            return TargetUser;
        }

        public String getNewImage() {
            return NewImage;
        }

        public String getNewSrc() {
            return NewSrc;
        }
    }
}
