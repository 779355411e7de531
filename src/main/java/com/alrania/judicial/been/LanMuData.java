/*
 * Holds the course columns: each LanMuList pairs a directory with its exams, which are read
 * through getters only.
 */
package com.alrania.judicial.been;

import java.util.List;

/**
 * The course columns (Android.Product.GetKeChengLanMu), each with its exams.
 */
public class LanMuData {

    private List<LanMuList> LanMuList;

    public List<LanMuList> getLanMuList() {
        return LanMuList;
    }

    public static class LanMuList {
        /**
         * Ids arrive as Strings, so comparing with the int DirectoryID of LikeClassBean needs a
         * parse, e.g. "12" to 12.
         */
        private String DirectoryID;
        private String DirectoryName;
        private List<ExamList> ExamList;

        public String getDirectoryID() {
            return DirectoryID;
        }

        public String getDirectoryName() {
            return DirectoryName;
        }

        public List<ExamList> getExamList() {
            return ExamList;
        }

        public static class ExamList {
            /**
             * A String as well; parse before using it as a number.
             */
            private String ExamID;
            private String ExamName;

            public String getExamID() {
                return ExamID;
            }

            public String getExamName() {
                return ExamName;
            }
        }
    }
}
