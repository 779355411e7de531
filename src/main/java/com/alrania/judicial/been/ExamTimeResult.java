package com.alrania.judicial.been;

import java.util.List;

/**
 * The next exam date and the days left (Exam.GetExamTime). errCode "0" is success.
 */
public class ExamTimeResult {

    private String errCode;
    private List<DataBean> data;

    public String getErrCode() {
        return errCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        // the exam date as the server writes it, formatted by DateUtil.dateFormat
        private String ExamTime;
        private int ExamDays;

        public String getExamTime() {
            return ExamTime;
        }

        public int getExamDays() {
            return ExamDays;
        }
    }
}
