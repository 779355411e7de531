/*
 * Models the list of provinces that have past exam papers. Info holds one entry per province with
 * its sort key, name, participant count and number of paper sets, beside the MsgCode and ErrMsg
 * status.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * Provinces with past exam papers (api/ProvinceSort). RrovinceName is spelled as the server
 * sends it.
 */
public class OverYearsProvincesBean {
    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public static class InfoBean {
        /**
         * ProvinceSort is the province's int key, kept apart from the display name in
         * RrovinceName.
         */
        private int ProvinceSort;
        private String RrovinceName;
        private int PeopleNumber;
        /**
         * Number of paper sets.
         */
        private int CoverCount;

        public int getProvinceSort() {
            return ProvinceSort;
        }

        public String getRrovinceName() {
            return RrovinceName;
        }

        public int getPeopleNumber() {
            return PeopleNumber;
        }

        public int getCoverCount() {
            return CoverCount;
        }
    }
}
