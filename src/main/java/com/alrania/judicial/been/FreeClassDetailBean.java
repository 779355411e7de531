/*
 * Maps a response of error message, error code, a total count and a list of lesson records through
 * Gson SerializedName annotations, so Java field names can differ from the JSON keys. Every
 * numeric field is a boxed Integer, so a key missing from the JSON leaves null rather than 0, and
 * callers must check before unboxing. The nested record only stores values; choosing a play path,
 * deciding access or ordering the list is left to code that reads it.
 */
package com.alrania.judicial.been;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeClassDetailBean {

    @SerializedName("errMsg")
    private String errMsg;
    /**
     * errCode is a String here, so comparisons against a code must use string equality, not
     * numeric checks.
     */
    @SerializedName("errCode")
    private String errCode;
    /**
     * Null when the key is absent; allCount is carried separately and nothing here ties it to
     * data.size().
     */
    @SerializedName("data")
    private List<DataDTO> data;
    /**
     * Boxed so an absent count stays null; unboxing it directly to int throws
     * NullPointerException.
     */
    @SerializedName("allCount")
    private Integer allCount;

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public Integer getAllCount() {
        return allCount;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    /**
     * Static nested, so Gson can build it without an enclosing FreeClassDetailBean; each element
     * of data becomes one instance.
     */
    public static class DataDTO {
        /**
         * Each annotation string is the exact JSON key; renaming the field is harmless but
         * changing the string breaks the mapping for that value.
         */
        @SerializedName("ClassId")
        private Integer classId;
        @SerializedName("ClassType")
        private Integer classType;
        @SerializedName("SubjectId")
        private Integer subjectId;
        /**
         * ShiChang arrives as a string, not a number, so any arithmetic on it needs parsing first.
         */
        @SerializedName("ShiChang")
        private String shiChang;
        /**
         * These three are stored as boxed integers and nothing here interprets their values.
         */
        @SerializedName("IsAllow")
        private Integer isAllow;
        @SerializedName("PlayPosition")
        private Integer playPosition;
        @SerializedName("CloseDown")
        private Integer closeDown;
        /**
         * HighPath, MidPath and TsTopUrl are three separate strings; this class does not choose
         * between them or check them.
         */
        @SerializedName("HighPath")
        private String highPath;
        @SerializedName("MidPath")
        private String midPath;
        @SerializedName("TsTopUrl")
        private String tsTopUrl;
        @SerializedName("LessonName")
        private String lessonName;
        @SerializedName("LessonId")
        private Integer lessonId;
        @SerializedName("ClassTypeName")
        private String classTypeName;
        @SerializedName("ShouCangId")
        private Integer shouCangId;
        /**
         * The E-prefixed fields come in id and name pairs, from EDirectoryID through ESixColumnID;
         * each half is set independently, so nothing guarantees both are present together.
         */
        @SerializedName("EDirectoryID")
        private Integer eDirectoryID;
        @SerializedName("EDirectoryIDName")
        private String eDirectoryIDName;
        @SerializedName("EExamId")
        private Integer eExamId;
        @SerializedName("EExamIdName")
        private String eExamIdName;
        @SerializedName("ESubjectId")
        private Integer eSubjectId;
        @SerializedName("ESubjectIdName")
        private String eSubjectIdName;
        @SerializedName("EFourColumnID")
        private Integer eFourColumnID;
        @SerializedName("EFourColumnIDName")
        private String eFourColumnIDName;
        @SerializedName("EFiveColumnID")
        private Integer eFiveColumnID;
        @SerializedName("EFiveColumnIDName")
        private String eFiveColumnIDName;
        @SerializedName("ESixColumnID")
        private Integer eSixColumnID;
        @SerializedName("ESixColumnIDName")
        private String eSixColumnIDName;
        /**
         * OrderId, ClassTypeOrderId and ListIndex are stored as given; the class never sorts the
         * list, so any ordering by them is done by the reader.
         */
        @SerializedName("OrderId")
        private Integer orderId;
        @SerializedName("ClassTypeOrderId")
        private Integer classTypeOrderId;
        @SerializedName("ListIndex")
        private Integer listIndex;
        /**
         * These Integer fields, IsHaveLearned through YuYueCount, are nullable; a test like
         * getIsLearn() == 1 unboxes and throws NullPointerException when the key was absent, so
         * compare with Integer.valueOf(1).equals(...) or check null first.
         */
        @SerializedName("IsHaveLearned")
        private Integer isHaveLearned;
        @SerializedName("IsLearn")
        private Integer isLearn;
        @SerializedName("KeShi")
        private Integer keShi;
        @SerializedName("IsGuoQi")
        private Integer isGuoQi;
        @SerializedName("YuYueCount")
        private Integer yuYueCount;
        /**
         * A single play URL string held alongside the path fields; nothing here decides which one
         * is used.
         */
        @SerializedName("BoFangUrl")
        private String boFangUrl;
        /**
         * The HF-prefixed fields mix types, two Integers and two Strings, so the service type is
         * compared as text while type and status are nullable numbers.
         */
        @SerializedName("HFType")
        private Integer hFType;
        @SerializedName("HFStatus")
        private Integer hFStatus;
        @SerializedName("HFDomain")
        private String hFDomain;
        @SerializedName("HFServiceType")
        private String hFServiceType;

        /**
         * Returns the boxed value unchanged, possibly null, so assigning it to an int can throw.
         */
        public Integer getLessonId() {
            return lessonId;
        }

        public void setLessonId(Integer lessonId) {
            this.lessonId = lessonId;
        }

        /**
         * Returns null when the JSON had no LessonName key.
         */
        public String getLessonName() {
            return lessonName;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public String getTsTopUrl() {
            return tsTopUrl;
        }

        public void setTsTopUrl(String tsTopUrl) {
            this.tsTopUrl = tsTopUrl;
        }

        public String getMidPath() {
            return midPath;
        }

        public void setMidPath(String midPath) {
            this.midPath = midPath;
        }

        public String getHighPath() {
            return highPath;
        }

        public void setHighPath(String highPath) {
            this.highPath = highPath;
        }

        /**
         * Returns whatever Integer was set, without mapping it to a boolean.
         */
        public Integer getCloseDown() {
            return closeDown;
        }

        public void setCloseDown(Integer closeDown) {
            this.closeDown = closeDown;
        }

        public Integer getPlayPosition() {
            return playPosition;
        }

        public void setPlayPosition(Integer playPosition) {
            this.playPosition = playPosition;
        }

        public Integer getIsAllow() {
            return isAllow;
        }

        public void setIsAllow(Integer isAllow) {
            this.isAllow = isAllow;
        }

        /**
         * Returned as the raw string.
         */
        public String getShiChang() {
            return shiChang;
        }

        public void setShiChang(String shiChang) {
            this.shiChang = shiChang;
        }

        public Integer getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(Integer subjectId) {
            this.subjectId = subjectId;
        }

        public Integer getClassType() {
            return classType;
        }

        public void setClassType(Integer classType) {
            this.classType = classType;
        }

        public String getClassTypeName() {
            return classTypeName;
        }

        public void setClassTypeName(String classTypeName) {
            this.classTypeName = classTypeName;
        }

        /**
         * Nullable like every id getter here; use equals, not ==, when comparing two of these
         * Integer ids, since == compares references and two boxed 1000 values may be different
         * objects.
         */
        public Integer getClassId() {
            return classId;
        }

        public void setClassId(Integer classId) {
            this.classId = classId;
        }

        public Integer getShouCangId() {
            return shouCangId;
        }

        public void setShouCangId(Integer shouCangId) {
            this.shouCangId = shouCangId;
        }

        /**
         * The accessor capitalizes the leading e of the field, giving getEDirectoryID for
         * eDirectoryID; the JSON key comes from the annotation, not from this name.
         */
        public Integer getEDirectoryID() {
            return eDirectoryID;
        }

        public void setEDirectoryID(Integer eDirectoryID) {
            this.eDirectoryID = eDirectoryID;
        }

        public String getEDirectoryIDName() {
            return eDirectoryIDName;
        }

        public void setEDirectoryIDName(String eDirectoryIDName) {
            this.eDirectoryIDName = eDirectoryIDName;
        }

        public Integer getEExamId() {
            return eExamId;
        }

        public void setEExamId(Integer eExamId) {
            this.eExamId = eExamId;
        }

        public String getEExamIdName() {
            return eExamIdName;
        }

        public void setEExamIdName(String eExamIdName) {
            this.eExamIdName = eExamIdName;
        }

        public Integer getESubjectId() {
            return eSubjectId;
        }

        public void setESubjectId(Integer eSubjectId) {
            this.eSubjectId = eSubjectId;
        }

        public String getESubjectIdName() {
            return eSubjectIdName;
        }

        public void setESubjectIdName(String eSubjectIdName) {
            this.eSubjectIdName = eSubjectIdName;
        }

        public Integer getEFourColumnID() {
            return eFourColumnID;
        }

        public void setEFourColumnID(Integer eFourColumnID) {
            this.eFourColumnID = eFourColumnID;
        }

        /**
         * Paired with getEFourColumnID; each half may be null independently.
         */
        public String getEFourColumnIDName() {
            return eFourColumnIDName;
        }

        public void setEFourColumnIDName(String eFourColumnIDName) {
            this.eFourColumnIDName = eFourColumnIDName;
        }

        public Integer getEFiveColumnID() {
            return eFiveColumnID;
        }

        public void setEFiveColumnID(Integer eFiveColumnID) {
            this.eFiveColumnID = eFiveColumnID;
        }

        public String getEFiveColumnIDName() {
            return eFiveColumnIDName;
        }

        public void setEFiveColumnIDName(String eFiveColumnIDName) {
            this.eFiveColumnIDName = eFiveColumnIDName;
        }

        public Integer getESixColumnID() {
            return eSixColumnID;
        }

        public void setESixColumnID(Integer eSixColumnID) {
            this.eSixColumnID = eSixColumnID;
        }

        public String getESixColumnIDName() {
            return eSixColumnIDName;
        }

        public void setESixColumnIDName(String eSixColumnIDName) {
            this.eSixColumnIDName = eSixColumnIDName;
        }

        /**
         * Returns the raw order value; no comparator here uses it.
         */
        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer orderId) {
            this.orderId = orderId;
        }

        public Integer getClassTypeOrderId() {
            return classTypeOrderId;
        }

        public void setClassTypeOrderId(Integer classTypeOrderId) {
            this.classTypeOrderId = classTypeOrderId;
        }

        /**
         * ListIndex is read as given; this getter does not relate it to the element's actual
         * position in data.
         */
        public Integer getListIndex() {
            return listIndex;
        }

        public void setListIndex(Integer listIndex) {
            this.listIndex = listIndex;
        }

        /**
         * Returns the stored Integer without converting it to a boolean; a missing key gives null.
         */
        public Integer getIsHaveLearned() {
            return isHaveLearned;
        }

        public void setIsHaveLearned(Integer isHaveLearned) {
            this.isHaveLearned = isHaveLearned;
        }

        public Integer getIsLearn() {
            return isLearn;
        }

        public void setIsLearn(Integer isLearn) {
            this.isLearn = isLearn;
        }

        public Integer getKeShi() {
            return keShi;
        }

        public void setKeShi(Integer keShi) {
            this.keShi = keShi;
        }

        public Integer getIsGuoQi() {
            return isGuoQi;
        }

        public void setIsGuoQi(Integer isGuoQi) {
            this.isGuoQi = isGuoQi;
        }

        public Integer getYuYueCount() {
            return yuYueCount;
        }

        public void setYuYueCount(Integer yuYueCount) {
            this.yuYueCount = yuYueCount;
        }

        /**
         * Returns the URL string exactly as received; no encoding or check is applied.
         */
        public String getBoFangUrl() {
            return boFangUrl;
        }

        public void setBoFangUrl(String boFangUrl) {
            this.boFangUrl = boFangUrl;
        }

        /**
         * Returns an Integer; the getter name capitalizes the h of hFType.
         */
        public Integer getHFType() {
            return hFType;
        }

        public void setHFType(Integer hFType) {
            this.hFType = hFType;
        }

        public Integer getHFStatus() {
            return hFStatus;
        }

        public void setHFStatus(Integer hFStatus) {
            this.hFStatus = hFStatus;
        }

        public String getHFDomain() {
            return hFDomain;
        }

        public void setHFDomain(String hFDomain) {
            this.hFDomain = hFDomain;
        }

        /**
         * Returned as text, unlike hFType and hFStatus which are numbers.
         */
        public String getHFServiceType() {
            return hFServiceType;
        }

        public void setHFServiceType(String hFServiceType) {
            this.hFServiceType = hFServiceType;
        }
    }
}
