package com.alrania.judicial.been;

import java.util.List;

/**
 * Report of a handed-in paper (api/Report, api/SpecialReport). Only Info.get(0) is shown.
 */
public class TestReportBean {

    private String MsgCode;
    private String ErrMsg;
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
        private int PaperID;
        private String Title;
        /**
         * Seconds used, as text.
         */
        private String TotalUseTime;
        /**
         * Percent, 0 to 100; shown for papers and mock exams.
         */
        private int CorrectRate;
        /**
         * Questions answered right; shown for smart practice and special training.
         */
        private int RightNum;
        private List<LstTExamSubjectsBean> LstTExamSubjects;
        private List<LstTSpecialExamGroupBean> LstTSpecialExamGroup;
        private List<String> LstAnalysis;

        public int getPaperID() {
            return PaperID;
        }

        public String getTitle() {
            return Title;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public int getCorrectRate() {
            return CorrectRate;
        }

        public int getRightNum() {
            return RightNum;
        }

        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public List<LstTSpecialExamGroupBean> getLstTSpecialExamGroup() {
            return LstTSpecialExamGroup;
        }

        public List<String> getLstAnalysis() {
            return LstAnalysis;
        }

        /**
         * One cell of the answer card: its number and 0 unanswered, 1 right, 2 wrong.
         */
        public static class LstTExamSubjectsBean {
            private String DefineNO;
            private int JudgeResult;

            public String getDefineNO() {
                return DefineNO;
            }

            public int getJudgeResult() {
                return JudgeResult;
            }
        }

        /**
         * Result of one special (exam point) of the paper. SubClass holds its child specials in the
         * same form, so the groups make a tree of up to three levels.
         */
        public static class LstTSpecialExamGroupBean {
            private int SpecialID;
            private String SpecialName;
            private int TotalNum;
            private int RightNum;
            private int CorrectRate;
            private List<LstTSpecialExamGroupBean> SubClass;

            public int getSpecialID() {
                return SpecialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public int getTotalNum() {
                return TotalNum;
            }

            public int getRightNum() {
                return RightNum;
            }

            public int getCorrectRate() {
                return CorrectRate;
            }

            public List<LstTSpecialExamGroupBean> getSubClass() {
                return SubClass;
            }
        }
    }
}
