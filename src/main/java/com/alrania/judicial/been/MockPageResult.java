/*
 * Holds the user's mock list as a list of InfoBean rows, with MsgCode and ErrMsg giving the
 * outcome. Fields are read only through getters.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * The user's mock exams (api/MockPage), one row per paper. Enroll and MockState are read as in
 * MockBean.
 */
public class MockPageResult {
    private String MsgCode;
    private String ErrMsg;
    /**
     * Null, not empty, when the key is absent, so iterating needs a null check first.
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
        private int PaperId;
        private String ExamTitle;
        /**
         * Display text, not a parsed date.
         */
        private String StrTime;
        /**
         * Both read 0 when absent.
         */
        private int Enroll;
        private int MockState;

        public int getPaperId() {
            return PaperId;
        }

        public String getExamTitle() {
            return ExamTitle;
        }

        public String getStrTime() {
            return StrTime;
        }

        public int getEnroll() {
            return Enroll;
        }

        public int getMockState() {
            return MockState;
        }
    }
}
