package com.alrania.judicial.been;

import java.util.List;

/**
 * One page of the lessons of a class type (NewApp.GetClassLessonListNewOne), the ResultData of an
 * LRBaseHttpObjectBean. Not the provider.LRCourse table contract.
 */
public class LRCourse {

    private int TotalPage;
    private List<LessonListBean> LessonList;

    public int getTotalPage() {
        return TotalPage;
    }

    public List<LessonListBean> getLessonList() {
        return LessonList;
    }

    public static class LessonListBean {
        private int LessonId;
        private String LessonName;
        private int EExamId;
        private int ClassId;
        // seconds watched
        private int PlayPosition;
        // lesson length in seconds
        private int KeShi;
        // "1" for a replay, whose length is HFDuration
        private String HFStatus;
        private String HFDuration;
        private String BoFangUrl;
        private String TsTopUrl;
        private String MidPath;
        private String HighPath;
        // set on the list only: 0 none, 1 downloading, 4 done
        private int DownLoadStatus;

        public int getLessonId() {
            return LessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        public int getEExamId() {
            return EExamId;
        }

        public int getClassId() {
            return ClassId;
        }

        public int getPlayPosition() {
            return PlayPosition;
        }

        public int getKeShi() {
            return KeShi;
        }

        public String getHFStatus() {
            return HFStatus;
        }

        public String getHFDuration() {
            return HFDuration;
        }

        public String getBoFangUrl() {
            return BoFangUrl;
        }

        public String getTsTopUrl() {
            return TsTopUrl;
        }

        public String getMidPath() {
            return MidPath;
        }

        public String getHighPath() {
            return HighPath;
        }

        public int getDownLoadStatus() {
            return DownLoadStatus;
        }

        public void setDownLoadStatus(int downLoadStatus) {
            DownLoadStatus = downLoadStatus;
        }
    }
}
