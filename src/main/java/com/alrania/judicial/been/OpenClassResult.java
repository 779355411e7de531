/*
 * Holds the live-class list reply. Info is a list of days, and each day has a Title and its
 * LiveLists of lessons, so the rows come from walking Info and then each day's LiveLists. MsgCode
 * and ErrMsg carry the reply status next to the data.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * Live classes grouped by day (api/LiveClassList). Statue of a lesson: 1 live now, 2 booked
 * (tap cancels), 3 replay, 4 bookable.
 */
public class OpenClassResult {
    private String MsgCode;
    private String ErrMsg;
    /**
     * One entry per day, kept in the order the server sends, since nothing here sorts it.
     */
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
        private String Title;
        /**
         * LiveLists holds the lessons of the day named by Title, so each day's rows come from its
         * own list.
         */
        private List<LiveListsBean> LiveLists;

        public String getTitle() {
            return Title;
        }

        public List<LiveListsBean> getLiveLists() {
            return LiveLists;
        }

        /**
         * Domain, Num, Code and ServiceType are the live room's join values; ZhiBoUrl is the live
         * stream, WebUrl the replay path (relative to TGApplication.aliCdn), WebUrlMP4 a replay
         * file, and HighPath and MidPath the replay in other qualities.
         */
        public static class LiveListsBean {
            /**
             * LiveId identifies the lesson; TGOpenRequest sends the same int to book or cancel it.
             */
            private int LiveId;
            private String LiveName;
            private String TeacherName;
            /**
             * The start and end times are kept as the server's text, so they must be parsed before
             * they can be compared or formatted.
             */
            private String LiveTime;
            private String EndTime;
            private int Statue;
            private String Domain;
            private String Num;
            private String Code;
            private String ServiceType;
            private String WebUrl;
            private String WebUrlMP4;
            private String ZhiBoUrl;
            private String HighPath;
            private String MidPath;

            public int getLiveId() {
                return LiveId;
            }

            public String getLiveName() {
                return LiveName;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public String getLiveTime() {
                return LiveTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public int getStatue() {
                return Statue;
            }

            /**
             * This is the lesson's only setter, so Statue is the one value that can change in
             * place. For example, it can go from 4 to 2 with the new Statue of OpenAppointmentBean
             * after booking, without fetching the list again.
             */
            public void setStatue(int statue) {
                Statue = statue;
            }

            public String getDomain() {
                return Domain;
            }

            public String getNum() {
                return Num;
            }

            public String getCode() {
                return Code;
            }

            public String getServiceType() {
                return ServiceType;
            }

            public String getWebUrl() {
                return WebUrl;
            }

            public String getWebUrlMP4() {
                return WebUrlMP4;
            }

            public String getZhiBoUrl() {
                return ZhiBoUrl;
            }

            public String getHighPath() {
                return HighPath;
            }

            public String getMidPath() {
                return MidPath;
            }
        }
    }
}
