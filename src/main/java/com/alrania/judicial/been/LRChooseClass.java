/*
 * Holds the parsed reply for a subject's class groups and its last-played lesson. The outer object
 * adds ExpendData beside the generic ResultData. ResultDataBean nests the groups (ClassListBean),
 * each group's class types (ClassTypeListBean), and TopInfoBean with the last lesson. Every field
 * is private with only a getter, so values arrive only through reflection-based JSON parsing keyed
 * on the field names, and renaming a field stops it being read. ClassListBean doubles as the
 * comparator that sorts the groups.
 */
package com.alrania.judicial.been;

import java.util.Comparator;
import java.util.List;

/**
 * The classes of a subject (NewApp.GetChooseClass) and the last lesson played
 * (NewApp.GetChooseClassShiChang). Not the provider.LRChooseClass table contract.
 */
public class LRChooseClass extends LRBaseHttpObjectBean<LRChooseClass.ResultDataBean> {

    // course rank status, kept in TGConfig
    private int ExpendData;

    /**
     * ExpendData sits on the outer object, not inside ResultDataBean, so it is read even when
     * ResultData is null; an absent key reads 0.
     */
    public int getExpendData() {
        return ExpendData;
    }

    public static class ResultDataBean {
        /**
         * The SiteBoFang and SiteDown fields come in matching Value, Protocol and PCDN triples;
         * all are Strings, so an absent key gives null rather than an empty string.
         */
        private String SiteBoFangValue;
        private String SiteDownValue;
        private String SiteBoFangProtocol;
        private String SiteDownProtocol;
        /**
         * CloseDown is kept as text, so any flag it carries must be compared as a string, not read
         * as a boolean.
         */
        private String CloseDown;
        private String SiteBoFangPCDN;
        private String SiteDownPCDN;
        /**
         * Stays in reply order until it is sorted with ClassListBean's compare; null when the key
         * is absent.
         */
        private List<ClassListBean> ClassList;
        /**
         * Null when the key is absent, so reaching the last lesson needs a null check at both
         * TopInfo and LessonObj.
         */
        private TopInfoBean TopInfo;

        public String getSiteBoFangValue() {
            return SiteBoFangValue;
        }

        public String getSiteDownValue() {
            return SiteDownValue;
        }

        public String getSiteBoFangProtocol() {
            return SiteBoFangProtocol;
        }

        public String getSiteDownProtocol() {
            return SiteDownProtocol;
        }

        public String getCloseDown() {
            return CloseDown;
        }

        public String getSiteBoFangPCDN() {
            return SiteBoFangPCDN;
        }

        public String getSiteDownPCDN() {
            return SiteDownPCDN;
        }

        public List<ClassListBean> getClassList() {
            return ClassList;
        }

        public TopInfoBean getTopInfo() {
            return TopInfo;
        }

        /**
         * A group: an exam (ExamId > 0) or a directory (DirectoryId > 0) with its class types.
         * Also the comparator that orders the groups by exam id.
         */
        public static class ClassListBean implements Comparator<ClassListBean> {
            private int ExamId;
            private String ExamName;
            private int DirectoryId;
            private String DirectoryName;
            // 2 for a directory
            private int Type;
            private List<ClassTypeListBean> ClassTypeList;

            @Override
            public int compare(ClassListBean o1, ClassListBean o2) {
                // Uses explicit comparisons rather than o1.ExamId - o2.ExamId, which could
                // overflow for extreme ids. Ids 3 and 7 give -1, 7 and 3 give 1, and equal ids
                // give 0. The instance it is called on is ignored. Groups with equal ExamId, such
                // as directories sharing one ExamId value, compare equal, so their relative order
                // is whatever the sort leaves.
                return o1.ExamId < o2.ExamId ? -1 : (o1.ExamId == o2.ExamId ? 0 : 1);
            }

            public int getExamId() {
                return ExamId;
            }

            public String getExamName() {
                return ExamName;
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName;
            }

            public int getType() {
                return Type;
            }

            public List<ClassTypeListBean> getClassTypeList() {
                return ClassTypeList;
            }

            /**
             * One class type inside a group; its Type and DirectoryName repeat the group-level
             * fields at this lower level.
             */
            public static class ClassTypeListBean {
                private int ClassType;
                private String ClassTypeName;
                // 2 for a directory
                private int Type;
                private String DirectoryName;
                // "1" when there is something new to learn
                private String IsLearn;

                public int getClassType() {
                    return ClassType;
                }

                public String getClassTypeName() {
                    return ClassTypeName;
                }

                public int getType() {
                    return Type;
                }

                public String getDirectoryName() {
                    return DirectoryName;
                }

                /**
                 * The raw string, null when absent; test it with "1".equals(...) so that a null
                 * value cannot throw.
                 */
                public String getIsLearn() {
                    return IsLearn;
                }
            }
        }

        public static class TopInfoBean {
            /**
             * An int, so an absent key reads 0 hours.
             */
            private int TotalLearnHour;
            private LessonObjBean LessonObj;

            public int getTotalLearnHour() {
                return TotalLearnHour;
            }

            public LessonObjBean getLessonObj() {
                return LessonObj;
            }

            /**
             * The lesson played last.
             */
            public static class LessonObjBean {
                private int LessonId;
                private String LessonName;
                private String TsTopUrl;
                /**
                 * An int here, while LRLectureBean carries the same key as a String, so the two
                 * beans cannot share code that reads it.
                 */
                private int PlayPosition;

                public int getLessonId() {
                    return LessonId;
                }

                public String getLessonName() {
                    return LessonName;
                }

                public String getTsTopUrl() {
                    return TsTopUrl;
                }

                public int getPlayPosition() {
                    return PlayPosition;
                }
            }
        }
    }
}
