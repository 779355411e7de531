/*
 * Holds two public lists of id and name pairs, subjects and types, exposed both as fields and
 * through getters; the nested types are non-static inner classes needing an enclosing instance.
 */
package com.alrania.judicial.been;

import java.util.List;

public class ExamSubjectListBean {
    public List<BxList> BxList;
    public List<BxTypeList> BxTypeList;

    public List<ExamSubjectListBean.BxTypeList> getBxTypeList() {
        return BxTypeList;
    }
    public List<ExamSubjectListBean.BxList> getBxList() {
        return BxList;
    }
    public class BxList {
        public String SubjectId;
        public String SubjectName;
    }

    public class BxTypeList {
        public String TypeId;
        public String TypeName;
    }

}
