/*
 * Holds one user's answer sheet for a paper: the paper and user ids, the total time used, the
 * submit status, a report id and a list of per-question entries. Each LstTExamSubjectsBean pairs a
 * question id and number with the correct answer, the user's reply, the judged result, a score and
 * timing. Every field moves only through plain getters and setters, with no checks or derived
 * values.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * 用户答案
 */

public class UserAnswer {

    /**
     * 试卷id
     */
    private int PaperID;
    /**
     * 用户id
     */
    private String UserID;
    /**
     * 用户使用总时间
     */
    private String TotalUseTime;
    /**
     * 用户答案
     */
    private List<LstTExamSubjectsBean> LstTExamSubjects;

    /**
     * 用户答题答案报告id
     */
    private String  ReportID;


    public int getPaperID() {
        return PaperID;
    }

    public void setPaperID(int paperID) {
        PaperID = paperID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getTotalUseTime() {
        return TotalUseTime;
    }

    public void setTotalUseTime(String totalUseTime) {
        TotalUseTime = totalUseTime;
    }

    /**
     * 交卷状态 0-未交卷 1-交卷
     */
    private int SaveStatus;

    public int getSaveStatus() {
        return SaveStatus;
    }

    public void setSaveStatus(int saveStatus) {
        SaveStatus = saveStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * answer.
     */
    public List<LstTExamSubjectsBean> getLstTExamSubjects() {
        return LstTExamSubjects;
    }

    public String getReportID() {
        return ReportID;
    }

    public void setReportID(String reportID) {
        ReportID = reportID;
    }

    public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
        this.LstTExamSubjects = LstTExamSubjects;
    }



    /**
     * Per-question entry. StartTime, UseTime and JudgeResult start at 0 and ReplyAnswer starts as
     * an empty string, so an unanswered question reads as 0 and "" rather than null. RightAnswer
     * and DefineNO stay null until set.
     */
    public static class LstTExamSubjectsBean {

        /**
         * 题目id
         */
        private int SbjId;

        private int  StartTime = 0;//开始时间

        private  int UseTime = 0;//用时

        /**
         * 答案
         */
        private String RightAnswer;

        /**
         * 答题的结果 1 2
         */
        private int JudgeResult = 0;

        /**
         * 分数
         */
        private float score;


        private String ReplyAnswer = "";//用户答案


        private  String DefineNO;//题号


        public int getStartTime() {
            return StartTime;
        }

        public void setStartTime(int startTime) {
            StartTime = startTime;
        }

        /**
         * This accessor pair is named TimeUse but reads and writes the UseTime field; no
         * getUseTime or setUseTime exists.
         */
        public int getTimeUse() {
            return UseTime;
        }

        public void setTimeUse(int timeUse) {
            UseTime = timeUse;
        }



        public String getRightAnswer() {
            return RightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            RightAnswer = rightAnswer;
        }

        public int getJudgeResult() {
            return JudgeResult;
        }

        public void setJudgeResult(int judgeResult) {
            JudgeResult = judgeResult;
        }

        /**
         * Score is a float that stays 0.0 until set; nothing here ties it to JudgeResult.
         */
        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getSbjId() {
            return SbjId;
        }

        public void setSbjId(int SbjId) {
            this.SbjId = SbjId;
        }

        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public void setReplyAnswer(String ReplyAnswer) {
            this.ReplyAnswer = ReplyAnswer;
        }

        public String getDefineNO() {
            return DefineNO;
        }

        public void setDefineNO(String DefineNO) {
            this.DefineNO = DefineNO;
        }
    }
}
