/*
 * Holds a tree-shaped reply: a Result string, error text and code, and a ResultData list in which
 * each ResultDataDTO groups PaperListDTO entries under an ExamName. Each field carries
 * @SerializedName, so the camelCase Java names can differ from the JSON keys. All three classes
 * implement Serializable, so the parsed tree can be passed on whole.
 */
package com.alrania.judicial.been;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TreeListBean implements Serializable {

    @SerializedName("Result")
    private String result;
    /**
     * errMsg and errCode use lowercase keys, unlike Result and ResultData; Gson matches keys by
     * exact case, so a key with different case leaves the field null.
     */
    @SerializedName("errMsg")
    private String errMsg;
    @SerializedName("errCode")
    private String errCode;
    /**
     * Null when the ResultData key is absent and empty for an empty array.
     */
    @SerializedName("ResultData")
    private List<ResultDataDTO> resultData;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public List<ResultDataDTO> getResultData() {
        return resultData;
    }

    public void setResultData(List<ResultDataDTO> resultData) {
        this.resultData = resultData;
    }

    /**
     * One group per ExamName; paperList is null when the PaperList key is absent.
     */
    public static class ResultDataDTO implements Serializable {

        @SerializedName("ExamName")
        private String examName;
        @SerializedName("PaperList")
        private List<PaperListDTO> paperList;

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public List<PaperListDTO> getPaperList() {
            return paperList;
        }

        public void setPaperList(List<PaperListDTO> paperList) {
            this.paperList = paperList;
        }

        public static class PaperListDTO implements Serializable {

            @SerializedName("DownUrl")
            private String downUrl;
            /**
             * isVip, operateStatus, subjectsCount, doneCount and paperId are primitive ints, so
             * each reads 0 when its key is absent.
             */
            @SerializedName("IsVip")
            private int isVip;
            /**
             * The field is named pagerStar but reads the PaperStar key, and its accessors follow
             * the field name, so a search for the JSON key will not find getPagerStar.
             */
            @SerializedName("PaperStar")
            private int pagerStar;
            @SerializedName("OperateStatus")
            private int operateStatus;
            @SerializedName("SubjectsCount")
            private int subjectsCount;
            /**
             * An int here while TiKuKaoShiBean keeps DoneCount as a String; under Gson a
             * non-numeric value makes parsing fail.
             */
            @SerializedName("DoneCount")
            private int doneCount;
            @SerializedName("PaperID")
            private int paperId;
            @SerializedName("PaperName")
            private String paperName;
            /**
             * Score, PassScore and TimeLimit are boxed Integers, so an absent key stays null and
             * can be told apart from 0; unboxing a null one into an int, for example in a
             * comparison, throws NullPointerException.
             */
            @SerializedName("Score")
            private Integer score;
            @SerializedName("PassScore")
            private Integer passScore;
            @SerializedName("TimeLimit")
            private Integer timeLimit;


            public String getDownUrl() {
                return downUrl;
            }

            public void setDownUrl(String downUrl) {
                this.downUrl = downUrl;
            }

            public int getIsVip() {
                return isVip;
            }

            public void setIsVip(int isVip) {
                this.isVip = isVip;
            }

            public int getPagerStar() {
                return pagerStar;
            }

            public void setPagerStar(int pagerStar) {
                this.pagerStar = pagerStar;
            }

            public int getOperateStatus() {
                return operateStatus;
            }

            public void setOperateStatus(int operateStatus) {
                this.operateStatus = operateStatus;
            }

            public int getSubjectsCount() {
                return subjectsCount;
            }

            public void setSubjectsCount(int subjectsCount) {
                this.subjectsCount = subjectsCount;
            }

            public int getDoneCount() {
                return doneCount;
            }

            public void setDoneCount(int doneCount) {
                this.doneCount = doneCount;
            }

            public String getPaperName() {
                return paperName;
            }

            public void setPaperName(String paperName) {
                this.paperName = paperName;
            }

            public int getPaperId() {
                return paperId;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }

            public Integer getScore() {
                return score;
            }

            public void setScore(Integer score) {
                this.score = score;
            }

            public Integer getPassScore() {
                return passScore;
            }

            public void setPassScore(Integer passScore) {
                this.passScore = passScore;
            }

            public Integer getTimeLimit() {
                return timeLimit;
            }

            public void setTimeLimit(Integer timeLimit) {
                this.timeLimit = timeLimit;
            }
        }
    }
}
