/*
 * Holds one page of ranking rows plus the user's own nickname, avatar, place and score. TotalCount
 * drives paging. Fields are filled by reflection and read through getters.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * One page of a mock exam's ranking, with the user's own place. TotalCount is the number of rows
 * over all pages.
 */
public class MockRankingListResult {
    private String MsgCode;
    private String ErrMsg;
    /**
     * An int here, unlike the String TotalCount of other beans. The page count is ceil(TotalCount
     * / pageSize); for example, 45 rows at 20 a page gives 3 pages.
     */
    private int TotalCount;
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public static class InfoBean {
        private String NickName;
        private String ImgUrl;
        /**
         * The key is spelled MyRaking, and the field must keep that spelling to be read; an absent
         * value reads 0.
         */
        private int MyRaking;
        /**
         * Text, shown as sent.
         */
        private String NewScore;
        private List<RakingListBean> RakingList;

        public String getNickName() {
            return NickName;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public int getMyRaking() {
            return MyRaking;
        }

        public String getNewScore() {
            return NewScore;
        }

        public List<RakingListBean> getRakingList() {
            return RakingList;
        }

        /**
         * One row of the current page; Raking is the absolute place, not an index within the page.
         */
        public static class RakingListBean {
            private int Raking;
            private String NickName;
            private String ImgUrl;
            private String NewScore;

            public int getRaking() {
                return Raking;
            }

            public String getNickName() {
                return NickName;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public String getNewScore() {
                return NewScore;
            }
        }
    }
}
