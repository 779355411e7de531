/*
 * Holds a paged reply whose ListContainer entries each carry one paper's PaperID, PaperName, time,
 * progress and flag fields plus a list of LstTExamSubjectsBeanX entries, which may in turn hold
 * LstTExamSubjectsBean entries one level deeper. When read with Gson, fields are filled by their
 * own names, so the capitalised field names are the JSON keys and the getters and setters play no
 * part in the mapping. Every class declared here implements Serializable, so a whole reply or any
 * branch of it can go through Java serialization. No method computes anything: each getter returns
 * the stored reference and each setter replaces it, so lists are shared rather than copied.
 */
package com.alrania.judicial.been;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TiKuKaoShiBean implements Serializable {

    /**
     * PageIndex, PageSize and PageCount are stored exactly as received; nothing here checks that
     * PageIndex lies within PageCount, and each stays 0 when its key is absent.
     */
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    /**
     * MsgCode and MsgContent are null when their keys are absent, so compare them with a constant
     * on the left or check for null first.
     */
    private String MsgCode;
    private String MsgContent;
    /**
     * Declared as Object, so Gson fills it with a generic value (a string, number, list or map
     * type) rather than a bean, and callers must check the runtime type before casting.
     */
    private Object ExtData;
    /**
     * Null when the ListContainer key is absent and empty when the array is empty; callers
     * iterating it need to handle both.
     */
    private List<ListContainerBean> ListContainer;
    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public void setMsgContent(String MsgContent) {
        this.MsgContent = MsgContent;
    }

    public Object getExtData() {
        return ExtData;
    }

    public void setExtData(Object ExtData) {
        this.ExtData = ExtData;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this bean for every
     * holder of the reference.
     */
    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    /**
     * One entry per paper, carrying per-paper values and the subject list for that paper; the
     * time-named fields are unparsed strings and no method converts or checks them.
     */
    public static class ListContainerBean implements Serializable {
        /**
         * CreateTime, StartTime and EndTime are plain strings in whatever form the reply holds, so
         * any date arithmetic must parse them first.
         */
        private String CreateTime;
        private String StartTime;
        private String EndTime;
        private int AllowTest;
        /**
         * Second is a float while Remainingtime is an int, so under Gson a fractional JSON value
         * fits Second but makes parsing fail for Remainingtime.
         */
        private float Second;
        private int Remainingtime;
        /**
         * DoneCount, RightAnswer and TotalUseTime are kept as strings, unlike the int doneCount in
         * TreeListBean, so they must be converted before any arithmetic.
         */
        private String DoneCount;
        private String RightAnswer;
        private String ReportID;
        private String TotalUseTime;
        /**
         * PaperID is an int, so a missing key and an explicit 0 both read as 0 and cannot be told
         * apart.
         */
        private int PaperID;
        private String PaperName;
        private int PaperStar;
        /**
         * OperateStatus, AllowTest and IsVip are plain ints with no value set defined in this
         * class; the code reading them decides what each value means.
         */
        private int OperateStatus;
        private int IsVip;
        private int SubjectsCount;
        /**
         * Pins the JSON key to LstTExamSubjects even if the field is renamed; the elements are the
         * LstTExamSubjectsBeanX type, not the deeper LstTExamSubjectsBean.
         */
        @SerializedName("LstTExamSubjects")
        private List<LstTExamSubjectsBeanX> LstTExamSubjects;

        public int getIsVip() {
            return IsVip;
        }

        public void setIsVip(int isVip) {
            IsVip = isVip;
        }

        public int getSubjectsCount() {
            return SubjectsCount;
        }

        public void setSubjectsCount(int subjectsCount) {
            SubjectsCount = subjectsCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public int getAllowTest() {
            return AllowTest;
        }

        public void setAllowTest(int allowTest) {
            AllowTest = allowTest;
        }

        public float getSecond() {
            return Second;
        }

        public void setSecond(float second) {
            Second = second;
        }

        public int getRemainingtime() {
            return Remainingtime;
        }

        public void setRemainingtime(int remainingtime) {
            Remainingtime = remainingtime;
        }

        public String getDoneCount() {
            return DoneCount;
        }

        public void setDoneCount(String doneCount) {
            DoneCount = doneCount;
        }

        public String getRightAnswer() {
            return RightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            RightAnswer = rightAnswer;
        }

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String reportID) {
            ReportID = reportID;
        }

        public String getTotalUseTime() {
            return TotalUseTime;
        }

        public void setTotalUseTime(String totalUseTime) {
            TotalUseTime = totalUseTime;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int PaperID) {
            this.PaperID = PaperID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public int getPaperStar() {
            return PaperStar;
        }

        public void setPaperStar(int PaperStar) {
            this.PaperStar = PaperStar;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public void setOperateStatus(int OperateStatus) {
            this.OperateStatus = OperateStatus;
        }

        public List<LstTExamSubjectsBeanX> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<LstTExamSubjectsBeanX> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

        /**
         * One subject of a paper with its content, answers, explanations and images, plus an
         * optional child list LstTExamSubjects of the LstTExamSubjectsBean type.
         */
        public static class LstTExamSubjectsBeanX implements Serializable {

            /**
             * NO and SbjId are stored as received; nothing here keeps NO in step with the entry's
             * position in the enclosing list.
             */
            private int NO;
            private int SbjId;
            /**
             * Repeats a PaperID at subject level; nothing enforces that it equals the PaperID of
             * the enclosing ListContainerBean.
             */
            private int PaperID;
            /**
             * SbjType and SbjTypeName are filled independently, and no check ties the name to the
             * number.
             */
            private int SbjType;
            private String SbjTypeName;
            private String SbjContent;
            private String RightAnswer;
            /**
             * Starts as an empty string so a reply without this key reads as "" rather than null;
             * the nested LstTExamSubjectsBean has no such default.
             */
            private String ReplyAnswer="";
            private String Explain;
            /**
             * The JSON key is UseTime, the field name, even though its accessors are named
             * getTimeUse and setTimeUse.
             */
            private int UseTime;
            /**
             * Starts as "" for the same reason as ReplyAnswer; it is a String here but an int in
             * TiKuSelfInfoBean.
             */
            private String CorrectRate="";
            private String ExplainPoint;
            /**
             * IsCollect, SpecialID and SpecialName are strings, so checks on them compare text
             * with equals rather than numeric values.
             */
            private String IsCollect;
            private String SpecialID;
            private String SpecialName;
            /**
             * Score is a float and reads 0 when absent.
             */
            private float Score;
            /**
             * Options keep the order of the JSON array, so index 0 is the first option as sent.
             */
            private List<String> LstSubjectOptions;
            /**
             * Resolves to the LstExplainBean declared in this class, which is a separate type from
             * the one declared inside LstTExamSubjectsBean even though both have the same fields.
             */
            private List<LstExplainBean> LstExplain;
            /**
             * Both image lists use LstImgBean, while the nested LstTExamSubjectsBean uses the
             * same-shaped LstImgBeanX, so entries cannot move between the two without copying
             * fields.
             */
            private List<LstImgBean> LstImgExplain;
            private List<LstImgBean> LstImg;
            /**
             * Elements of this child list have no list of their own, so the nesting stops two
             * levels below ListContainerBean.
             */
            private List<LstTExamSubjectsBean> LstTExamSubjects;


            public int getPaperID() {
                return PaperID;
            }

            public void setPaperID(int paperID) {
                PaperID = paperID;
            }

            public String getSbjTypeName() {
                return SbjTypeName;
            }

            public void setSbjTypeName(String sbjTypeName) {
                SbjTypeName = sbjTypeName;
            }

            public List<LstExplainBean> getLstExplain() {
                return LstExplain;
            }

            public String getExplainPoint() {
                return ExplainPoint;
            }

            public float getScore() {
                return Score;
            }

            /**
             * Reads the UseTime field; the accessor name differs from the field and JSON key, so
             * search for UseTime when tracing the data.
             */
            public int getTimeUse() {
                return UseTime;
            }

            public void setTimeUse(int timeUse) {
                this.UseTime = timeUse;
            }

            public String getCorrectRate() {
                return CorrectRate;
            }

            public void setCorrectRate(String correctRate) {
                CorrectRate = correctRate;
            }

            public void setScore(float score) {
                Score = score;
            }

            public void setExplainPoint(String explainPoint) {
                ExplainPoint = explainPoint;
            }

            public void setLstExplain(List<LstExplainBean> lstExplain) {
                LstExplain = lstExplain;
            }

            public List<LstImgBean> getLstImgExplain() {
                return LstImgExplain;
            }

            public void setLstImgExplain(List<LstImgBean> lstImgExplain) {
                LstImgExplain = lstImgExplain;
            }

            public String getIsCollect() {
                return IsCollect;
            }

            public void setIsCollect(String isCollect) {
                IsCollect = isCollect;
            }

            public String getSpecialID() {
                return SpecialID;
            }

            public void setSpecialID(String specialID) {
                SpecialID = specialID;
            }

            public String getSpecialName() {
                return SpecialName;
            }

            public void setSpecialName(String specialName) {
                SpecialName = specialName;
            }

            public List<LstImgBean> getLstImg() {
                return LstImg;
            }

            public void setLstImg(List<LstImgBean> lstImg) {
                LstImg = lstImg;
            }


            public int getNO() {
                return NO;
            }

            public void setNO(int NO) {
                this.NO = NO;
            }

            public int getSbjId() {
                return SbjId;
            }

            public void setSbjId(int SbjId) {
                this.SbjId = SbjId;
            }

            public int getSbjType() {
                return SbjType;
            }

            public void setSbjType(int SbjType) {
                this.SbjType = SbjType;
            }

            public String getSbjContent() {
                return SbjContent;
            }

            public void setSbjContent(String SbjContent) {
                this.SbjContent = SbjContent;
            }

            public String getRightAnswer() {
                return RightAnswer;
            }

            public void setRightAnswer(String RightAnswer) {
                this.RightAnswer = RightAnswer;
            }

            public String getReplyAnswer() {
                return ReplyAnswer;
            }

            public void setReplyAnswer(String ReplyAnswer) {
                this.ReplyAnswer = ReplyAnswer;
            }

            public String getExplain() {
                return Explain;
            }

            public void setExplain(String Explain) {
                this.Explain = Explain;
            }

            public List<String> getLstSubjectOptions() {
                return LstSubjectOptions;
            }

            public void setLstSubjectOptions(List<String> LstSubjectOptions) {
                this.LstSubjectOptions = LstSubjectOptions;
            }


            public List<LstTExamSubjectsBean> getLstTExamSubjects() {
                return LstTExamSubjects;
            }

            public void setLstTExamSubjects(List<LstTExamSubjectsBean> lstTExamSubjects) {
                LstTExamSubjects = lstTExamSubjects;
            }

            /**
             * Pairs an ExplainTitle and ExplainContent with an optional list of images; each field
             * is null when its key is absent.
             */
            public static class LstExplainBean implements Serializable {

                private String ExplainTitle;
                private String ExplainContent;
                private List<ExplainImgBean> ExplainImg;

                public String getExplainTitle() {
                    return ExplainTitle;
                }

                public void setExplainTitle(String ExplainTitle) {
                    this.ExplainTitle = ExplainTitle;
                }

                public String getExplainContent() {
                    return ExplainContent;
                }

                public void setExplainContent(String ExplainContent) {
                    this.ExplainContent = ExplainContent;
                }

                public List<ExplainImgBean> getExplainImg() {
                    return ExplainImg;
                }

                public void setExplainImg(List<ExplainImgBean> ExplainImg) {
                    this.ExplainImg = ExplainImg;
                }

                /**
                 * Src is kept as raw text, and Width and Height read 0 when absent, which is the
                 * same value as an explicit 0.
                 */
                public static class ExplainImgBean implements Serializable {

                    private String Src;
                    private int Width;
                    private int Height;

                    public String getSrc() {
                        return Src;
                    }

                    public void setSrc(String Src) {
                        this.Src = Src;
                    }

                    public int getWidth() {
                        return Width;
                    }

                    public void setWidth(int Width) {
                        this.Width = Width;
                    }

                    public int getHeight() {
                        return Height;
                    }

                    public void setHeight(int Height) {
                        this.Height = Height;
                    }
                }
            }

            /**
             * Same fields as LstTExamSubjectsBeanX except PaperID, SbjTypeName, IsCollect,
             * SpecialID, SpecialName and the child list, and without the "" defaults.
             */
            public static class LstTExamSubjectsBean implements Serializable {

                private int NO;
                private int SbjId;
                private int SbjType;
                private String SbjContent;
                private String RightAnswer;
                /**
                 * Unlike the outer subject type, ReplyAnswer and CorrectRate have no initial value
                 * here, so they are null when their keys are absent.
                 */
                private String ReplyAnswer;
                private String Explain;
                private int UseTime;
                private String CorrectRate;
                private String ExplainPoint;
                private float Score;
                private List<String> LstSubjectOptions;
                /**
                 * LstExplainBean here means the class declared inside LstTExamSubjectsBean,
                 * because a member class shadows the same-named outer one, so this list is not
                 * assignable to the outer subject's LstExplain.
                 */
                private List<LstExplainBean> LstExplain;
                private List<LstImgBeanX> LstImgExplain;
                private List<LstImgBeanX> LstImg;

                /**
                 * Accessor name differs from the field: the value and its JSON key are UseTime.
                 */
                public int getTimeUse() {
                    return UseTime;
                }

                public void setTimeUse(int timeUse) {
                    this.UseTime = timeUse;
                }

                public String getCorrectRate() {
                    return CorrectRate;
                }

                public void setCorrectRate(String correctRate) {
                    CorrectRate = correctRate;
                }

                public float getScore() {
                    return Score;
                }

                public void setScore(float score) {
                    Score = score;
                }

                public List<LstExplainBean> getLstExplain() {
                    return LstExplain;
                }

                public String getExplainPoint() {
                    return ExplainPoint;
                }

                public void setExplainPoint(String explainPoint) {
                    ExplainPoint = explainPoint;
                }

                public void setLstExplain(List<LstExplainBean> lstExplain) {
                    LstExplain = lstExplain;
                }

                public List<LstImgBeanX> getLstImgExplain() {
                    return LstImgExplain;
                }

                public void setLstImgExplain(List<LstImgBeanX> lstImgExplain) {
                    LstImgExplain = lstImgExplain;
                }

                public List<LstImgBeanX> getLstImg() {
                    return LstImg;
                }

                public void setLstImg(List<LstImgBeanX> lstImg) {
                    LstImg = lstImg;
                }

                public int getNO() {
                    return NO;
                }

                public void setNO(int NO) {
                    this.NO = NO;
                }

                public int getSbjId() {
                    return SbjId;
                }

                public void setSbjId(int SbjId) {
                    this.SbjId = SbjId;
                }

                public int getSbjType() {
                    return SbjType;
                }

                public void setSbjType(int SbjType) {
                    this.SbjType = SbjType;
                }

                public String getSbjContent() {
                    return SbjContent;
                }

                public void setSbjContent(String SbjContent) {
                    this.SbjContent = SbjContent;
                }

                public String getRightAnswer() {
                    return RightAnswer;
                }

                public void setRightAnswer(String RightAnswer) {
                    this.RightAnswer = RightAnswer;
                }

                public String getReplyAnswer() {
                    return ReplyAnswer;
                }

                public void setReplyAnswer(String ReplyAnswer) {
                    this.ReplyAnswer = ReplyAnswer;
                }

                public String getExplain() {
                    return Explain;
                }

                public void setExplain(String Explain) {
                    this.Explain = Explain;
                }

                public List<String> getLstSubjectOptions() {
                    return LstSubjectOptions;
                }

                public void setLstSubjectOptions(List<String> LstSubjectOptions) {
                    this.LstSubjectOptions = LstSubjectOptions;
                }

                /**
                 * Same shape as the outer LstExplainBean but a distinct type, with its own
                 * ExplainImgBean.
                 */
                public static class LstExplainBean implements Serializable {

                    private String ExplainTitle;
                    private String ExplainContent;
                    private List<ExplainImgBean> ExplainImg;

                    public String getExplainTitle() {
                        return ExplainTitle;
                    }

                    public void setExplainTitle(String ExplainTitle) {
                        this.ExplainTitle = ExplainTitle;
                    }

                    public String getExplainContent() {
                        return ExplainContent;
                    }

                    public void setExplainContent(String ExplainContent) {
                        this.ExplainContent = ExplainContent;
                    }

                    public List<ExplainImgBean> getExplainImg() {
                        return ExplainImg;
                    }

                    public void setExplainImg(List<ExplainImgBean> ExplainImg) {
                        this.ExplainImg = ExplainImg;
                    }

                    public static class ExplainImgBean implements Serializable {

                        private String Src;
                        private int Width;
                        private int Height;

                        public String getSrc() {
                            return Src;
                        }

                        public void setSrc(String Src) {
                            this.Src = Src;
                        }

                        public int getWidth() {
                            return Width;
                        }

                        public void setWidth(int Width) {
                            this.Width = Width;
                        }

                        public int getHeight() {
                            return Height;
                        }

                        public void setHeight(int Height) {
                            this.Height = Height;
                        }
                    }
                }

                /**
                 * Same Src, Width and Height fields as LstImgBean but a separate class, used only
                 * by the image lists of LstTExamSubjectsBean.
                 */
                public static class LstImgBeanX implements Serializable {

                    private String Src;
                    private int Width;
                    private int Height;

                    public String getSrc() {
                        return Src;
                    }

                    public void setSrc(String Src) {
                        this.Src = Src;
                    }

                    public int getWidth() {
                        return Width;
                    }

                    public void setWidth(int Width) {
                        this.Width = Width;
                    }

                    public int getHeight() {
                        return Height;
                    }

                    public void setHeight(int Height) {
                        this.Height = Height;
                    }
                }
            }

            /**
             * Image entry for both image lists of LstTExamSubjectsBeanX; Width and Height default
             * to 0 when their keys are absent.
             */
            public static class LstImgBean implements Serializable {

                private String Src;
                private int Width;
                private int Height;

                public String getSrc() {
                    return Src;
                }

                public void setSrc(String Src) {
                    this.Src = Src;
                }

                public int getWidth() {
                    return Width;
                }

                public void setWidth(int Width) {
                    this.Width = Width;
                }

                public int getHeight() {
                    return Height;
                }

                public void setHeight(int Height) {
                    this.Height = Height;
                }
            }
        }
    }
}
