/*
 * Holds a response of code, message, extra data and a list of paper records, with Gson
 * SerializedName annotations mapping capitalized JSON keys onto camelCase fields. Both classes
 * implement Serializable, so a whole instance, list included, can go through Java serialization as
 * long as the list implementation itself is serializable.
 */
package com.alrania.judicial.been;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ErrorListBean implements Serializable {
    /**
     * The annotation fixes the JSON key, so renaming the Java field does not change what Gson
     * reads or writes; changing the string does.
     */
    @SerializedName("MsgCode")
    private String msgCode;
    @SerializedName("MsgContent")
    private String msgContent;
    @SerializedName("ExtData")
    private String extData;
    @SerializedName("ListContainer")
    private List<ListContainerDTO> listContainer;

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public List<ListContainerDTO> getListContainer() {
        return listContainer;
    }

    public void setListContainer(List<ListContainerDTO> listContainer) {
        this.listContainer = listContainer;
    }

    /**
     * Must stay Serializable, or serializing the outer object fails once the list holds any
     * element.
     */
    public static class ListContainerDTO implements Serializable {
        @SerializedName("ReportID")
        private String reportID;
        /**
         * ReportID is a String while PaperID is an int; an absent PaperID deserializes as 0,
         * indistinguishable from a real 0.
         */
        @SerializedName("PaperID")
        private int paperID;
        @SerializedName("UserID")
        private String userID;
        @SerializedName("PaperName")
        private String paperName;
        @SerializedName("SubjectsCount")
        private int subjectsCount;

        public String getReportID() {
            return reportID;
        }

        public void setReportID(String reportID) {
            this.reportID = reportID;
        }

        public int getPaperID() {
            return paperID;
        }

        public void setPaperID(int paperID) {
            this.paperID = paperID;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public int getSubjectsCount() {
            return subjectsCount;
        }

        public void setSubjectsCount(int subjectsCount) {
            this.subjectsCount = subjectsCount;
        }
    }
}
