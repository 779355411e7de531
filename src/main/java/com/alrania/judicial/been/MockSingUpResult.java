package com.alrania.judicial.been;

/**
 * Reply to signing up for (or starting) a mock exam. MsgCode "001" is success, "100" an ended
 * session.
 */
public class MockSingUpResult {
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
        private int MockState;
        private String ReportId;

        public int getMockState() {
            return MockState;
        }

        public String getReportId() {
            return ReportId;
        }
    }
}
