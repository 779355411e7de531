/*
 * Holds the explanation view of a paper's questions. ListContainer lists each question with its
 * options, the right answer and the user's answer, timing, correct rate, explanation blocks and
 * images, and case questions nest their sub-questions in LstTExamSubjects. Gson fills the fields
 * by their JSON names, which is why the sub-question's explanation list uses @SerializedName to
 * read the LstExplain key into a differently named field. IsCollect is the only value with a
 * setter, so a question's collect state can be switched in place.
 */
package com.alrania.judicial.been;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Explanation of a paper's questions (GetWrongSubjectsExplain, GetAllSubjectsExplain, the
 * collection lists): each question with the user's reply, the right answer and the explanation.
 */
public class TiKuJiXiBean {

    private String MsgCode;
    /**
     * MsgContent holds the server's message, as in QuestionListBean, rather than an ErrMsg field.
     */
    private String MsgContent;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    /**
     * One question. Types 1 to 3 are choices, 5 and 50 short answers, 16 and 51 case questions
     * whose sub-questions are in LstTExamSubjects.
     */
    public static class ListContainerBean {
        private int SbjId;
        private int PaperID;
        private int SbjType;
        private String SbjTypeName;
        private String SbjContent;
        private String RightAnswer;
        /**
         * The user's answer and the right answer are both strings, and JudgeResult already holds
         * the verdict, so they need not be compared to mark the question.
         */
        private String ReplyAnswer;
        private String ExplainPoint;
        /**
         * Seconds as text; "0" or empty shows "--".
         */
        private String UseTime;
        /**
         * CorrectRate is text here, unlike the int CorrectRate of TestReportBean.
         */
        private String CorrectRate;
        /**
         * "1" collected, "0" not.
         */
        private String IsCollect;
        private String SpecialName;
        /**
         * 0 unanswered, 1 right, 2 wrong.
         */
        private int JudgeResult;
        private List<String> LstSubjectOptions;
        private List<LstExplainBean> LstExplain;
        private List<LstImgBean> LstImg;
        private List<LstTExamSubjectsBean> LstTExamSubjects;

        public int getSbjId() {
            return SbjId;
        }

        /**
         * The getter is named getPaperId while the field is PaperID; only the field name has to
         * match the JSON key.
         */
        public int getPaperId() {
            return PaperID;
        }

        public int getSbjType() {
            return SbjType;
        }

        public String getSbjTypeName() {
            return SbjTypeName;
        }

        public String getSbjContent() {
            return SbjContent;
        }

        public String getRightAnswer() {
            return RightAnswer;
        }

        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public String getExplainPoint() {
            return ExplainPoint;
        }

        public String getUseTime() {
            return UseTime;
        }

        public String getCorrectRate() {
            return CorrectRate;
        }

        public String getIsCollect() {
            return IsCollect;
        }

        /**
         * Lets the question's collect state change without reloading the list, for example setting
         * "1" once the question is collected. Keep the "1" and "0" strings rather than booleans.
         */
        public void setIsCollect(String isCollect) {
            IsCollect = isCollect;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public int getJudgeResult() {
            return JudgeResult;
        }

        public List<String> getLstSubjectOptions() {
            return LstSubjectOptions;
        }

        public List<LstExplainBean> getLstExplain() {
            return LstExplain;
        }

        public List<LstImgBean> getLstImg() {
            return LstImg;
        }

        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        /**
         * A titled explanation block with the same shape as LstTExamSubjectsBean.LstExplain. The
         * two are separate types, though, so their lists cannot be mixed.
         */
        public static class LstExplainBean {
            private String ExplainTitle;
            private String ExplainContent;

            public String getExplainTitle() {
                return ExplainTitle;
            }

            public String getExplainContent() {
                return ExplainContent;
            }
        }

        public static class LstImgBean {
            private String Src;

            public String getSrc() {
                return Src;
            }
        }

        /**
         * One sub-question of a case question; NO counts from 0.
         */
        public static class LstTExamSubjectsBean {
            private int NO;
            /**
             * The sub-question's fields mirror the parent's, but it has no SbjId, PaperID,
             * IsCollect, SpecialName or images of its own; those exist only on the enclosing case
             * question.
             */
            private int SbjType;
            private String SbjContent;
            private String RightAnswer;
            private String ReplyAnswer;
            private String ExplainPoint;
            private String UseTime;
            private String CorrectRate;
            private int JudgeResult;
            private List<String> LstSubjectOptions;
            /**
             * Reads the JSON key LstExplain into LstSubExplainBean. Without this annotation Gson
             * would look for a key named LstSubExplainBean and leave the list null.
             */
            @SerializedName("LstExplain")
            private List<LstExplain> LstSubExplainBean;

            public int getNO() {
                return NO;
            }

            public int getSbjType() {
                return SbjType;
            }

            public String getSbjContent() {
                return SbjContent;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public String getExplainPoint() {
                return ExplainPoint;
            }

            public String getUseTime() {
                return UseTime;
            }

            public String getCorrectRate() {
                return CorrectRate;
            }

            public int getJudgeResult() {
                return JudgeResult;
            }

            public List<String> getLstSubjectOptions() {
                return LstSubjectOptions;
            }

            public List<LstExplain> getLstSubExplainBean() {
                return LstSubExplainBean;
            }

            public static class LstExplain {
                private String ExplainTitle;
                private String ExplainContent;

                public String getExplainTitle() {
                    return ExplainTitle;
                }

                public String getExplainContent() {
                    return ExplainContent;
                }
            }
        }
    }
}
