/*
 * Acts as a top-level row of an expandable list: the inherited AbstractExpandableItem holds its
 * TreeListLevel1Bean children, getItemType gives TreeListAdapter its level-0 row type and getLevel
 * reports depth 0.
 */
package com.alrania.judicial.been;

import com.alrania.judicial.ui.question.tree.TreeListAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class TreeListLevel0Bean  extends AbstractExpandableItem<TreeListLevel1Bean> implements MultiItemEntity {

    @SerializedName("ExamName")
    private String examName;
    private int pagerCount;

    public TreeListLevel0Bean() {
    }

    public TreeListLevel0Bean(String examName,int pagerCount) {
        this.examName = examName;
        this.pagerCount=pagerCount;
    }

    public int getPagerCount() {
        return pagerCount;
    }

    public void setPagerCount(int pagerCount) {
        this.pagerCount = pagerCount;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    @Override
    public int getItemType() {

        return TreeListAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
