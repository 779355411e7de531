package com.alrania.judicial.been;

import java.util.List;

/**
 * One page of the user's red packets (api/MyRedPacketList); TotalRecord counts all pages.
 */
public class RedEnvelopesBean {

    private int TotalRecord;
    private List<InfoBean> Info;

    public int getTotalRecord() {
        return TotalRecord;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        /**
         * Amount in yuan.
         */
        private int Account;
        private String Remark;
        /**
         * Validity period, ready to show.
         */
        private String Timetext;
        /**
         * The course or project the packet can be used for.
         */
        private String Xiangmu;

        public int getAccount() {
            return Account;
        }

        public String getRemark() {
            return Remark;
        }

        public String getTimetext() {
            return Timetext;
        }

        public String getXiangmu() {
            return Xiangmu;
        }
    }
}
