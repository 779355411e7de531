/*
 * Models the user's receiving addresses. Each InfoBean holds one address split into name, phone,
 * province, city and street line, together with its TableId and Status.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * The user's receiving addresses. TableId is the id that api/ReceiverAddress deletes or makes the
 * default; Status 1 marks the default address.
 */
public class ReceiverAddressBean {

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
         * Pass this id, not the row's list position, to api/ReceiverAddress, because positions
         * shift after a delete while the id stays with the address.
         */
        private int TableId;
        private String ReceiverName;
        private String Mobile;
        private String Province;
        private String City;
        private String Address;
        /**
         * Compare Status with 1 rather than treating it as a boolean; any other value means the
         * address is not the default.
         */
        private int Status;

        public int getTableId() {
            return TableId;
        }

        public String getReceiverName() {
            return ReceiverName;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getAddress() {
            return Address;
        }

        public int getStatus() {
            return Status;
        }
    }
}
