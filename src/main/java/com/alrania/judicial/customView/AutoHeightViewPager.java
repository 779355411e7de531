/*
 * Makes a ViewPager's height follow the page at the current item: onMeasure measures only that
 * page at the pager's content width with unbounded height, then forces an exact height of that
 * page plus vertical padding.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页内容变化的 ViewPager；翻页后 requestLayout() 即按新页面的高度重新测量。
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int pageWidth = width + getPageMargin();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Decor views and gone children are not pages and never set the height.
            if (lp.isDecor || child.getVisibility() == GONE) {
                continue;
            }
            // after a layout each page sits at its position times the page width; before the
            // first layout all sit at 0 and the tallest is taken
            if (pageWidth > 0 && child.getWidth() > 0
                    && Math.round((float) (child.getLeft() - getPaddingLeft()) / pageWidth) != getCurrentItem()) {
                // Example: with padding 0, width 1000 and margin 20, pageWidth is 1020; a child at
                // left 2040 rounds to page 2 and is skipped unless the current item is 2.
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // If no page was measured, the parent's height spec is passed through unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
