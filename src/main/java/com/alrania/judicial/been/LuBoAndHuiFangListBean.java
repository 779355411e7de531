package com.alrania.judicial.been;

import java.io.Serializable;
import java.util.List;

/**
 * One page of recorded lessons (Android.Product.GetLuBoClassListNew) or replays
 * (Android.Product.GetZhiBolist). TotalCount is the number of rows over all pages, as text.
 */
public class LuBoAndHuiFangListBean extends BaseResult {
    public String TotalCount;
    public List<ClassList> ClassList;

    /**
     * Serializable, as the waiting-live list travels in an Intent. URLs without a host are
     * relative to TGApplication.aliCdn.
     */
    public static class ClassList implements Serializable {
        public String ClassId;
        public String ClassName;
        public String TeacherName;
        public String TeacherImg;
        public String PlayTime;
        public String BoFangUrl;
        public String TSTopUrl;
        public String HighPath;
        public String MidPath;
        public String OnePointHalfPath;
        public String TwoPath;
        public String JiangYiUrl;

        public String getClassId() {
            return ClassId;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getTeacherName() {
            return TeacherName;
        }

        public String getBoFangUrl() {
            return BoFangUrl;
        }

        public String getTSTopUrl() {
            return TSTopUrl;
        }

        public String getJiangYiUrl() {
            return JiangYiUrl;
        }
    }
}
