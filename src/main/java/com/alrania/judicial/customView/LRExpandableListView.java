/*
 * ExpandableListView that measures its full content height, so all groups and children are laid
 * out at once.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在滚动父容器内时不自身滚动、显示所有子项目的可展开列表
 */
public class LRExpandableListView extends ExpandableListView {

    public LRExpandableListView(Context context) {
        super(context);
    }

    public LRExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the size in its low 30 bits, so MAX_VALUE >> 2 is the largest size
        // that fits; AT_MOST with it lets the list take its whole content height.
        int measureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
