package com.alrania.judicial.been;

import java.util.List;

/**
 * One page of the user's study records (Android.SpecialExam.GetUserStudyRecordByPage). ExtData is
 * the total number of records, as text; MsgCode "002" means no records.
 */
public class StudyRecordBean {

    private String MsgCode;
    private String MsgContent;
    private String ExtData;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public String getExtData() {
        return ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerBean {
        private String ReportID;
        private String PaperName;
        private String CreateTime;

        public String getReportID() {
            return ReportID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
