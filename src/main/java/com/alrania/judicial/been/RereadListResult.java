/*
 * Holds the user's re-read applications. Info lists each application with its id, package name,
 * submit time, review state and remark, under a MsgCode status; this reply has no ErrMsg field.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * The user's re-read applications (GET api/ReApplyRead).
 */
public class RereadListResult {

    private String MsgCode;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        private int ReApplyReadID;
        private String PackageName;
        /**
         * AddTime stays as the server's text and is not parsed here.
         */
        private String AddTime;
        /**
         * 0 pending, 1 approved, 2 rejected.
         */
        private int ReState;
        private String Remark;

        public int getReApplyReadID() {
            return ReApplyReadID;
        }

        public String getPackageName() {
            return PackageName;
        }

        public String getAddTime() {
            return AddTime;
        }

        public int getReState() {
            return ReState;
        }

        public String getRemark() {
            return Remark;
        }
    }
}
