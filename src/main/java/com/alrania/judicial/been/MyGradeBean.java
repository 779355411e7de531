/*
 * Holds the user's study level: totals, today's and overall percents, and WeakList, one entry per
 * day with its minutes. Fields are filled by reflection and read through getters.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * The user's study level (api/UserLevel). Minutes and percents are whole numbers; WeakList holds
 * the minutes studied per day for the bar chart.
 */
public class MyGradeBean {
    private String MsgCode;
    private String ErrMsg;
    /**
     * Null when the key is absent; check MsgCode first.
     */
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
        private int LearnMin;
        private int MaxLength;
        /**
         * Whole numbers, so 37 means 37%; an absent key reads 0.
         */
        private int TodayPercent;
        private int TotalPercent;
        private int TotalVideoCount;
        /**
         * An int, 0 when absent.
         */
        private int WatchVideoLength;
        /**
         * Ordered as sent; each entry is one bar, and a null list means no bars.
         */
        private List<WeakListBean> WeakList;

        public int getLearnMin() {
            return LearnMin;
        }

        public int getMaxLength() {
            return MaxLength;
        }

        public int getTodayPercent() {
            return TodayPercent;
        }

        public int getTotalPercent() {
            return TotalPercent;
        }

        public int getTotalVideoCount() {
            return TotalVideoCount;
        }

        public int getWatchVideoLength() {
            return WatchVideoLength;
        }

        public List<WeakListBean> getWeakList() {
            return WeakList;
        }

        public static class WeakListBean {
            /**
             * A display label, not a parsed date.
             */
            private String TimeStr;
            /**
             * Minutes studied that day as a whole number; an absent key reads 0 and draws an empty
             * bar.
             */
            private int CurrentMin;

            public String getTimeStr() {
                return TimeStr;
            }

            public int getCurrentMin() {
                return CurrentMin;
            }
        }
    }
}
