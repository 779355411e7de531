/*
 * Holds a reply of MsgCode, MsgContent, an untyped ExtData and a list of ListContainerBean
 * records, each holding UserID, InsistDays, AnswerQuantity and CorrectRate as plain values.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * Unlike TiKuResult and TiKuKaoShiBean, this class does not implement Serializable, so it cannot
 * go through Java serialization as it stands.
 */
public class TiKuSelfInfoBean {

    private String MsgCode;
    private String MsgContent;
    private Object ExtData;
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

    public Object getExtData() {
        return ExtData;
    }

    public void setExtData(Object ExtData) {
        this.ExtData = ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public void setListContainer(List<ListContainerBean> ListContainer) {
        this.ListContainer = ListContainer;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and the list prints each element through the default
        // Object.toString, because ListContainerBean does not override it, so entries show a class
        // name and hash.
        return "TiKuSelfInfoBean{" +
                "MsgCode='" + MsgCode + '\'' +
                ", MsgContent='" + MsgContent + '\'' +
                ", ExtData=" + ExtData +
                ", ListContainer=" + ListContainer +
                '}';
    }

    public static class ListContainerBean {

        private String UserID;
        private int InsistDays;
        private int AnswerQuantity;
        /**
         * CorrectRate is an int here but a String in TiKuKaoShiBean; under Gson a fractional JSON
         * value makes parsing fail.
         */
        private int CorrectRate;

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public int getInsistDays() {
            return InsistDays;
        }

        public void setInsistDays(int InsistDays) {
            this.InsistDays = InsistDays;
        }

        public int getAnswerQuantity() {
            return AnswerQuantity;
        }

        public void setAnswerQuantity(int AnswerQuantity) {
            this.AnswerQuantity = AnswerQuantity;
        }

        public int getCorrectRate() {
            return CorrectRate;
        }

        public void setCorrectRate(int CorrectRate) {
            this.CorrectRate = CorrectRate;
        }
    }
}
