/*
 * Holds one page of course packages. Each package carries a price, buy count, name, id, intro URL,
 * description, class types and teacher images. Fields are public, so they can be read directly or
 * through getters. Every count is a String that callers must parse themselves.
 */
package com.alrania.judicial.been;

import java.util.List;

public class XuanKetListBean {
    public List<PackageListBeen>PackageList;
    public String TotalCount;
    public String PageCount;
    public String RecordCount;

    public String getTotalCount() {
        return TotalCount;
    }

    public String getPageCount() {
        return PageCount;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public List<PackageListBeen> getPackageList() {
        return PackageList;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing XuanKetListBean instance; the
     * same holds for ClassTypeBeen and TeacherImgsBeen inside it.
     */
    public class PackageListBeen{
        public String Price;
        public String BuyCount;
        public String PackageName;
        public String PackageId;
        public String IntroUrl;
        public List<ClassTypeBeen>ClassType;
        public String PackageInfo;
        public List<TeacherImgsBeen>TeacherImgs;
        /**
         * TeacherNum is a string, separate from the size of TeacherImgs; nothing here keeps the
         * two in step.
         */
        public String TeacherNum;

        public String getTeacherNum() {
            return TeacherNum;
        }

        /**
         * Named for a learning count but returns BuyCount; no LearnCount field exists.
         */
        public String getLearnCount() {
            return BuyCount;
        }

        public String getPackageName() {
            return PackageName;
        }

        public String getPrice() {
            return Price;
        }

        public String getPackageInfo() {
            return PackageInfo;
        }

        public String getPackageId() {
            return PackageId;
        }

        public String getIntroUrl() {
            return IntroUrl;
        }

        public List<TeacherImgsBeen> getTeacherImgs() {
            return TeacherImgs;
        }

        public List<ClassTypeBeen> getClassType() {
            return ClassType;
        }

        public class ClassTypeBeen{
            public String TypeName;
            public String TypeId;

            public String getTypeId() {
                return TypeId;
            }

            public String getTypeName() {
                return TypeName;
            }
        }

        public class TeacherImgsBeen{
            public String ImgUrl;

            public String getImgUrl() {
                return ImgUrl;
            }
        }

    }
}
