/*
 * Row model for a paper inside a chapter tree. The adapter reads getItemType to pick the level-1
 * layout, and the setters let the code that builds the rows copy in values from the tree reply.
 */
package com.alrania.judicial.been;

import com.alrania.judicial.ui.question.tree.TreeListAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Paper row under a TreeListLevel0Bean chapter, filled from TreeListBean's PaperListDTO.
 */
public class TreeListLevel1Bean implements MultiItemEntity {

    private String paperName;
    private int paperId;
    /**
     * 0 not started, 1 continue, 2 hand in, 3 redo.
     */
    private int operateStatus;
    /**
     * Score, pass score and time limit are Integer rather than int, so a missing value stays null
     * instead of becoming 0. They have setters but no getters in this class.
     */
    private Integer score;
    private Integer passScore;
    private Integer timeLimit;

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        this.operateStatus = operateStatus;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setPassScore(Integer passScore) {
        this.passScore = passScore;
    }

    public void setTimeLimit(Integer timeLimit) {
        this.timeLimit = timeLimit;
    }

    @Override
    public int getItemType() {
        return TreeListAdapter.TYPE_LEVEL_1;
    }
}
