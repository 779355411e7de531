/*
 * Holds one page of the past-paper list. ListContainer has only this page's papers, while ExtData
 * gives the total across all pages as text, so it must be parsed before it can be compared with
 * the rows loaded so far (for example "45" becomes 45).
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * One page of past papers (getQuestionLists). ExtData is the total number of papers, as text.
 */
public class QuestionListBean {

    private String MsgCode;
    /**
     * MsgContent carries the server's message here, not ErrMsg as in most replies of this package.
     */
    private String MsgContent;
    private String ExtData;
    private List<ListContainerBean> ListContainer;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getMsgContent() {
        return MsgContent;
    }

    public String getExtData() {
        return ExtData;
    }

    public List<ListContainerBean> getListContainer() {
        return ListContainer;
    }

    public static class ListContainerBean {
        private int PaperID;
        private String PaperName;
        /**
         * 0 not started, 1 continue, 2 hand in, 3 redo.
         */
        private int OperateStatus;
        private int IsVip;
        private String DownUrl;

        public int getPaperID() {
            return PaperID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public int getOperateStatus() {
            return OperateStatus;
        }

        public int getIsVip() {
            return IsVip;
        }

        public String getDownUrl() {
            return DownUrl;
        }
    }
}
