package com.alrania.judicial.customView.GroupRecyclerAdapter;

import android.view.View;

/**
 * Click on a child row of a GroupRecyclerAdapter, given by its group and its place in the group.
 */
public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
