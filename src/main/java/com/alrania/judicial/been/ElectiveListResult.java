/*
 * Carries one page of a listing: paging counters, a status code and error message, and a list of
 * entries, each with ids, a name, a time string, counts, a price range, an original price, a level
 * value, teachers and tags. All classes are mutable holders; no method computes, sorts or checks
 * any value, so paging math and price display belong to callers.
 */
package com.alrania.judicial.been;

import java.util.List;

public class ElectiveListResult {

    /**
     * The four paging counters are stored independently; nothing here keeps PageCount consistent
     * with TotalCount and PageSize, so callers that need that must check it themselves.
     */
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    private int TotalCount;
    private String MsgCode;
    private String ErrMsg;
    /**
     * Null until set, like every list in this file, since no field has an initializer.
     */
    private List<InfoBean> Info;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    /**
     * Static nested so lists of it can be created without an outer instance; its own nested types
     * are static as well.
     */
    public static class InfoBean {
        private int ElectiveId;
        private int PackageId;
        private String PackageName;
        /**
         * Kept as one string, so nothing here parses or compares a start against an end.
         */
        private String StartEndTimeStr;
        private int StopDay;
        private int LastSeat;
        /**
         * MinPrice and MaxPrice are separate doubles with no ordering check; a caller showing a
         * range should not assume MinPrice is at most MaxPrice.
         */
        private double MinPrice;
        private double MaxPrice;
        /**
         * Held beside the range but not related to it by any code here.
         */
        private double OriginalPrice;
        private int LevelType;
        /**
         * Both lists may be null when unset; iterate only after a null check.
         */
        private List<TeacherListBean> TeacherList;
        private List<PkTagBean> PkTag;

        public int getElectiveId() {
            return ElectiveId;
        }

        public void setElectiveId(int ElectiveId) {
            this.ElectiveId = ElectiveId;
        }

        public int getPackageId() {
            return PackageId;
        }

        public void setPackageId(int PackageId) {
            this.PackageId = PackageId;
        }

        public String getPackageName() {
            return PackageName;
        }

        public void setPackageName(String PackageName) {
            this.PackageName = PackageName;
        }

        public String getStartEndTimeStr() {
            return StartEndTimeStr;
        }

        public void setStartEndTimeStr(String StartEndTimeStr) {
            this.StartEndTimeStr = StartEndTimeStr;
        }

        public int getStopDay() {
            return StopDay;
        }

        public void setStopDay(int StopDay) {
            this.StopDay = StopDay;
        }

        public int getLastSeat() {
            return LastSeat;
        }

        public void setLastSeat(int LastSeat) {
            this.LastSeat = LastSeat;
        }

        public double getMinPrice() {
            return MinPrice;
        }

        public void setMinPrice(double MinPrice) {
            this.MinPrice = MinPrice;
        }

        public double getMaxPrice() {
            return MaxPrice;
        }

        public void setMaxPrice(double MaxPrice) {
            this.MaxPrice = MaxPrice;
        }

        public double getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(double OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public int getLevelType() {
            return LevelType;
        }

        public void setLevelType(int LevelType) {
            this.LevelType = LevelType;
        }

        public List<TeacherListBean> getTeacherList() {
            return TeacherList;
        }

        public void setTeacherList(List<TeacherListBean> TeacherList) {
            this.TeacherList = TeacherList;
        }

        public List<PkTagBean> getPkTag() {
            return PkTag;
        }

        public void setPkTag(List<PkTagBean> PkTag) {
            this.PkTag = PkTag;
        }

        /**
         * Holds a name and a URL string; nothing loads or validates the URL.
         */
        public static class TeacherListBean {
            private String TeacherName;
            private String Url;

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public void setTeacherName(String TeacherName) {
                this.TeacherName = TeacherName;
            }
        }

        /**
         * Unlike the other fields in this file, tagId and tagName start lowercase, so any mapping
         * keyed on field names reads lowercase keys for tags.
         */
        public static class PkTagBean {
            private int tagId;
            private String tagName;

            public int getTagId() {
                return tagId;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }
    }
}
