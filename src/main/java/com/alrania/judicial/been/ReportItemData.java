package com.alrania.judicial.been;

import com.alrania.judicial.threerecyclerview.TreeRow;

import java.util.List;

/**
 * One row of the report's special tree (TreeRecylerReportAdapter), made from a
 * TestReportBean.InfoBean.LstTSpecialExamGroupBean. TreeDepth is 0 for a top group, 1 and 2 for
 * its children; Children are shown below the row while it is expanded.
 */
public class ReportItemData implements TreeRow<ReportItemData> {

    private int TreeDepth;
    private int SpecialID;
    private String SpecialName;
    private int TotalNum;
    private int RightNum;
    private int CorrectRate;
    private boolean Expand;
    private List<ReportItemData> Children;

    public ReportItemData(TestReportBean.InfoBean.LstTSpecialExamGroupBean group, int treeDepth) {
        TreeDepth = treeDepth;
        SpecialID = group.getSpecialID();
        SpecialName = group.getSpecialName();
        TotalNum = group.getTotalNum();
        RightNum = group.getRightNum();
        CorrectRate = group.getCorrectRate();
    }

    public int getTreeDepth() {
        return TreeDepth;
    }

    public int getSpecialID() {
        return SpecialID;
    }

    public String getSpecialName() {
        return SpecialName;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public int getRightNum() {
        return RightNum;
    }

    public int getCorrectRate() {
        return CorrectRate;
    }

    public boolean isExpand() {
        return Expand;
    }

    public void setExpand(boolean expand) {
        Expand = expand;
    }

    public List<ReportItemData> getChildren() {
        return Children;
    }

    public void setChildren(List<ReportItemData> children) {
        Children = children;
    }
}
