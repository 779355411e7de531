package com.alrania.judicial.been;

/**
 * The short report shown after handing in a mock exam. All values are display text.
 */
public class MockTestReportResult {
    private String MsgCode;
    private String ErrMsg;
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
        private String ExamTitle;
        private String NewScore;
        private String MockMaxScore;
        private String TotalUseTime;
        private String TestTime;
        /**
         * "-1" or empty when there is nothing to buy.
         */
        private String PackageIdStr;

        public String getExamTitle() {
            return ExamTitle;
        }

        public String getNewScore() {
            return NewScore;
        }

        public String getMockMaxScore() {
            return MockMaxScore;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public String getTestTime() {
            return TestTime;
        }

        public String getPackageIdStr() {
            return PackageIdStr;
        }
    }
}
