package com.alrania.judicial.been;

import java.util.List;

/**
 * One page of the free trial classes (NewApp.GetShiTingClassList); allCount is the total over all
 * pages.
 */
public class FreeClassListBean {

    private Integer allCount;
    private List<DataBean> data;

    public Integer getAllCount() {
        return allCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int ClassID;
        private String ClassName;
        private String ExamName;
        private String SubjectName;
        // shown whole and without its last character
        private String ClassTypeName;

        public int getClassID() {
            return ClassID;
        }

        public String getClassName() {
            return ClassName;
        }

        public String getExamName() {
            return ExamName;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public String getClassTypeName() {
            return ClassTypeName;
        }
    }
}
