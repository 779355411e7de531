/*
 * Holds the user's play records as exam groups (LessonDataBean), each listing its lessons
 * (LessonListBean). The field names are the JSON keys the parser reads.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * The user's play records (NewApp.GetLearnRecord), grouped by exam.
 */
public class LRLectureBean extends BaseResult {

    /**
     * A public field with no getter; null when the reply lacks it.
     */
    public List<LessonDataBean> LessonData;

    public static class LessonDataBean {
        private int ExamId;
        private String ExamName;
        private List<LessonListBean> LessonList;

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName;
        }

        public List<LessonListBean> getLessonList() {
            return LessonList;
        }
    }

    /**
     * Declared beside LessonDataBean rather than inside it, but used only as its list element.
     */
    public static class LessonListBean {
        private int LessonId;
        private String LessonName;
        // seconds, as a string
        private String PlayPosition;
        private String BoFangUrl;
        /**
         * The key is TSTopUrl, spelled differently from LRChooseClass's TsTopUrl, and matching is
         * case-sensitive.
         */
        private String TSTopUrl;
        private String MidPath;
        private String HighPath;

        public int getLessonId() {
            return LessonId;
        }

        public String getLessonName() {
            return LessonName;
        }

        /**
         * Must be parsed before use, e.g. "125" gives 125 seconds; Integer.parseInt throws on null
         * or "".
         */
        public String getPlayPosition() {
            return PlayPosition;
        }

        public String getBoFangUrl() {
            return BoFangUrl;
        }

        public String getTSTopUrl() {
            return TSTopUrl;
        }

        public String getMidPath() {
            return MidPath;
        }

        public String getHighPath() {
            return HighPath;
        }
    }
}
