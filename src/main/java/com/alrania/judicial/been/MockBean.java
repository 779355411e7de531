/*
 * Holds the mock-exam page reply: MsgCode and ErrMsg report the outcome, and Info carries the
 * header texts, the sign-up state and one MockMessageBean per paper. Fields have getters only, so
 * they are filled by reflection from the reply's keys.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * A mock exam as the user sees it (api/mockexam). Enroll and MockState together give the state
 * of the sign-up button.
 */
public class MockBean {
    private String MsgCode;
    private String ErrMsg;
    /**
     * Null when the reply has no Info, e.g. on an error code; check MsgCode before reading it.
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
        /**
         * StrTimeTitle and StrTime are display text shown as sent, not parsed dates.
         */
        private String StrTimeTitle;
        private String StrTime;
        private String ImgUrl;
        /**
         * Absent keys read 0 for Enroll, MockState and NowTime, which a caller cannot tell from a
         * real 0.
         */
        private int Enroll;
        private int MockState;
        private int NowTime;
        private List<MockMessageBean> MockMessage;

        public String getStrTimeTitle() {
            return StrTimeTitle;
        }

        public String getStrTime() {
            return StrTime;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public int getEnroll() {
            return Enroll;
        }

        public int getMockState() {
            return MockState;
        }

        public int getNowTime() {
            return NowTime;
        }

        public List<MockMessageBean> getMockMessage() {
            return MockMessage;
        }

        /**
         * One paper of the mock; PaperId identifies it for the later sign-up and report calls.
         */
        public static class MockMessageBean {
            private int PaperId;
            private String ExamTitle;
            private String ExaminationNotes;
            private int EnrolmentNum;
            /**
             * "-1" or empty when there is nothing to buy.
             */
            private String PackageIdStr;
            private String PackageTitle;

            public int getPaperId() {
                return PaperId;
            }

            public String getExamTitle() {
                return ExamTitle;
            }

            public String getExaminationNotes() {
                return ExaminationNotes;
            }

            public int getEnrolmentNum() {
                return EnrolmentNum;
            }

            /**
             * Deciding whether to offer a purchase means testing null, "" and "-1" alike; any
             * other value, e.g. "37", is a package to offer.
             */
            public String getPackageIdStr() {
                return PackageIdStr;
            }

            public String getPackageTitle() {
                return PackageTitle;
            }
        }
    }
}
