package com.alrania.judicial.been;

import java.util.List;

/**
 * One page of the classes inside a bought package. TotalCount is the number of rows over all
 * pages, as text.
 */
public class MyClassDetailBean extends BaseResult {
    public String TotalCount;
    public List<ClassList> ClassList;

    public static class ClassList {
        public String ClassId;
        public String ClassName;
        public String ClassType;
        public String ClassTypeName;
        /**
         * Number of handouts; 0 hides the export entry.
         */
        public int JiangYiCount;
        public String TeacherNum;
        public List<TeacherImgs> TeacherImgs;

        public static class TeacherImgs {
            /**
             * Relative to TGConsts.Imgs_URL.
             */
            public String ImgUrl;
        }
    }
}
