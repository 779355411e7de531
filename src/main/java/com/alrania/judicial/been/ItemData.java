package com.alrania.judicial.been;

import com.alrania.judicial.threerecyclerview.TreeRow;

import java.util.List;

/**
 * One row of the special tree (TreeRecylerAdapter, TreeRecylerViewAdapter), made by
 * ThreeListManager from a ThreeBean node. TreeDepth is 0 for a top special, 1 and 2 for its
 * children; Children are shown below the row while it is expanded.
 */
public class ItemData implements TreeRow<ItemData> {

    private int TreeDepth;
    private int SpecialID;
    private String SpecialName;
    private int TotalNum;
    private boolean Expand;
    private List<ItemData> Children;

    public ItemData(int treeDepth, int specialID, String specialName, int totalNum) {
        TreeDepth = treeDepth;
        SpecialID = specialID;
        SpecialName = specialName;
        TotalNum = totalNum;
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

    public boolean isExpand() {
        return Expand;
    }

    public void setExpand(boolean expand) {
        Expand = expand;
    }

    public List<ItemData> getChildren() {
        return Children;
    }

    public void setChildren(List<ItemData> children) {
        Children = children;
    }
}
