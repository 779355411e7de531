package com.alrania.judicial.threerecyclerview;

import java.util.List;

/**
 * A row of a special tree whose children are shown below it while it is expanded (ItemData,
 * ReportItemData); TreeRecylerAdapter.toggle opens and closes it in a list of shown rows.
 */
public interface TreeRow<T extends TreeRow<T>> {
    int getTreeDepth();

    boolean isExpand();

    void setExpand(boolean expand);

    List<T> getChildren();
}
