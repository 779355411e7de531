/*
 * Describes a directory tree in a response: a status code, an error message and a list of
 * top-level nodes, each of which can hold child nodes of the same type. Nothing here builds or
 * checks the tree; it only carries what is set into it.
 */
package com.alrania.judicial.been;

import java.util.List;

public class CommonExamDirectory {
    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> info) {
        Info = info;
    }

    /**
     * Recursive node: SubList holds more InfoBean values, so a full walk needs recursion or an
     * explicit stack, and each SubList must be null-checked because nothing initializes it.
     */
    public static class InfoBean {
        private int LevelId;
        private int DirectoryId;
        private String DirectoryName;
        /**
         * Plain int, so a missing value reads as 0.
         */
        private int ParentId;
        private List<InfoBean> SubList;

        public int getLevelId() {
            return LevelId;
        }

        public void setLevelId(int levelId) {
            LevelId = levelId;
        }

        public int getDirectoryId() {
            return DirectoryId;
        }

        public void setDirectoryId(int directoryId) {
            DirectoryId = directoryId;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }

        public void setDirectoryName(String directoryName) {
            DirectoryName = directoryName;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int parentId) {
            ParentId = parentId;
        }

        public List<InfoBean> getSubList() {
            return SubList;
        }

        public void setSubList(List<InfoBean> subList) {
            SubList = subList;
        }
    }
}
