package com.alrania.judicial.customView.GroupRecyclerAdapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers of a GroupRecyclerAdapter list: the group divider above every group title but the
 * first, the title divider between a title and its first child, the child divider between two
 * children. A divider that is not set is not drawn.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    private final GroupRecyclerAdapter<?, ?, ?> mAdapter;
    private Drawable mGroupDivider;
    private Drawable mTitleDivider;
    private Drawable mChildDivider;

    public GroupItemDecoration(GroupRecyclerAdapter<?, ?, ?> adapter) {
        mAdapter = adapter;
    }

    public void setGroupDivider(Drawable divider) {
        mGroupDivider = divider;
    }

    public void setTitleDivider(Drawable divider) {
        mTitleDivider = divider;
    }

    public void setChildDivider(Drawable divider) {
        mChildDivider = divider;
    }

    private Drawable dividerAbove(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position >= mAdapter.getItemCount()) {
            return null;
        }
        int child = mAdapter.locate(position)[1];
        if (child < 0) {
            return position == 0 ? null : mGroupDivider;
        }
        return child == 0 ? mTitleDivider : mChildDivider;
    }

    // Shapes without a size have no intrinsic height; they are drawn 1 px high.
    private static int height(Drawable divider) {
        return Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = dividerAbove(view, parent);
        if (divider != null) {
            outRect.top = height(divider);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = dividerAbove(child, parent);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, bottom - height(divider), right, bottom);
            divider.draw(c);
        }
    }
}
