/*
 * Holds the chapter directory list, where each entry pairs a DirectoryID with its DirectoryName.
 */
package com.alrania.judicial.been;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The chapter directories of the question bank (SpecialExam.GetExamByExamPaperType). errCode "0"
 * is success.
 */
public class ChapterCourseBean {

    @SerializedName("errCode")
    private String errCode;
    @SerializedName("ResultData")
    private List<ResultDataDTO> resultData;

    public String getErrCode() {
        return errCode;
    }

    public List<ResultDataDTO> getResultData() {
        return resultData;
    }

    public static class ResultDataDTO {
        /**
         * A boxed Integer, so it stays null rather than 0 when the key is absent.
         */
        @SerializedName("DirectoryID")
        private Integer directoryID;
        @SerializedName("DirectoryName")
        private String directoryName;

        public Integer getDirectoryID() {
            return directoryID;
        }

        public String getDirectoryName() {
            return directoryName;
        }
    }
}
