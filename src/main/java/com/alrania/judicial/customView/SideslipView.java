/*
 * Implements a swipe-to-reveal row on top of HorizontalScrollView: its single child holds the
 * content then the menu. onMeasure stretches the content to this view's width so the menu lies off
 * the right edge, and the row's overflow becomes the menu width. When the finger lifts,
 * onTouchEvent replaces the normal fling with a snap to fully open or closed, and mToggleState
 * records which target was chosen.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单行：唯一的子布局里先是内容（撑满整行），后面是菜单按钮。
 * 左滑超过菜单一半时展开（"OPEN"），否则收回（"CLOSE"）。
 */
public class SideslipView extends HorizontalScrollView {

    private static final String OPEN = "OPEN";
    private static final String CLOSE = "CLOSE";

    private String mToggleState = CLOSE;

    public SideslipView(Context context) {
        this(context, null);
    }

    public SideslipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No scroll bar and no overscroll glow, so the row looks like a plain list item.
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the content (first view of the row) is as wide as this view, so the menu starts off screen
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            if (row.getChildCount() > 0) {
                View content = row.getChildAt(0);
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // A width of 0 comes with UNSPECIFIED specs and is skipped; the layout param is
                // changed before super.onMeasure so this same pass measures the content at the new
                // width.
                if (width > 0 && content.getLayoutParams().width != width) {
                    content.getLayoutParams().width = width;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // ended as a cancel, so no fling runs against the snap below
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            // Example: a 1080px view with a 1380px row has a 300px menu; a scroll of 160 opens it,
            // 150 or less closes it.
            if (getScrollX() > getMenuWidth() / 2) {
                open();
            } else {
                close();
            }
            // The lift is consumed here; the snap replaces any scroll the superclass would start.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private int getMenuWidth() {
        if (getChildCount() == 0) {
            return 0;
        }
        // Menu width is whatever part of the row overflows this view; it is 0 before layout, when
        // every snap closes.
        return Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    private void open() {
        smoothScrollTo(getMenuWidth(), 0);
        // The state changes at once, while the smooth scroll is still running.
        mToggleState = OPEN;
    }

    /**
     * Slides the menu back out of sight.
     */
    public void close() {
        smoothScrollTo(0, 0);
        mToggleState = CLOSE;
    }

    /**
     * "OPEN" while the menu shows, else "CLOSE".
     */
    public String getToggleState() {
        return mToggleState;
    }
}
