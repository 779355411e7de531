package com.alrania.judicial.been;

import java.util.List;

/**
 * Packages the user may re-read (api/ReApplyRead). Exists 0 marks one already applied for.
 */
public class OfferedClassResult {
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
        private int PackageID;
        private int OrderID;
        private String PackageName;
        private int Exists;

        public int getPackageID() {
            return PackageID;
        }

        public int getOrderID() {
            return OrderID;
        }

        public String getPackageName() {
            return PackageName;
        }

        public int getExists() {
            return Exists;
        }

        /**
         * The text the option picker shows for this row.
         */
        public String getPickerViewText() {
            return PackageName;
        }
    }
}
