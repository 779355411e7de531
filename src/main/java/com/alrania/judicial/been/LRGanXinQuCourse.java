package com.alrania.judicial.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The categories of courses a user can mark as interesting (NewApp.GetLikeClassList), each with
 * its directories.
 */
public class LRGanXinQuCourse extends LRBaseHttpObjectBean<List<LRGanXinQuCourse.ResultDataBean>> {

    public static class ResultDataBean {
        private String DirectoryName;
        private ArrayList<ExamListBean> ExamList;

        public String getDirectoryName() {
            return DirectoryName;
        }

        public ArrayList<ExamListBean> getExamList() {
            return ExamList;
        }

        /**
         * One selectable directory; put in a Bundle, so Serializable. Checked is the local choice.
         */
        public static class ExamListBean implements Serializable {
            private int DirectoryId;
            private String DirectoryName;
            private boolean Checked;

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName;
            }

            public boolean isChecked() {
                return Checked;
            }

            public void setChecked(boolean checked) {
                Checked = checked;
            }
        }
    }
}
