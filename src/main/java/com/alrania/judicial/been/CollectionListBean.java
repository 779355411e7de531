/*
 * Holds a response envelope of a code, a message text, an extra string and a list of per-entry
 * records, each tying a user id to an item id, a name and a count. Instances are plain mutable
 * holders filled through setters and read through getters; no method validates or derives
 * anything.
 */
package com.alrania.judicial.been;

import java.util.List;

public class CollectionListBean {
    private String MsgCode;
    private String MsgContent;
    private String ExtData;
    /**
     * Left null until set; callers should check for null before iterating, since no constructor or
     * initializer creates an empty list.
     */
    private List<ListContainerBean> ListContainer;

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

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String ExtData) {
        this.ExtData = ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    /**
     * Static nested, so it can be built without an enclosing CollectionListBean instance; its int
     * fields read as 0 when never set.
     */
    public static class ListContainerBean {
        private String UserID;
        private int SpecialID;
        private String SpecialName;
        private int SubjectsCount;

        public int getSpecialID() {
            return SpecialID;
        }

        public void setSpecialID(int SpecialID) {
            this.SpecialID = SpecialID;
        }

        public String getSpecialName() {
            return SpecialName;
        }

        public void setSpecialName(String SpecialName) {
            this.SpecialName = SpecialName;
        }

        public int getSubjectsCount() {
            return SubjectsCount;
        }

        public void setSubjectsCount(int SubjectsCount) {
            this.SubjectsCount = SubjectsCount;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }
    }
}
