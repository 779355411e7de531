package com.alrania.judicial.customView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class HomePageScrollView extends ScrollView {
    private int downX;
    private int downY;
    private int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public HomePageScrollView(Context context) {
        super(context);
    }

    public HomePageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                int moveX = (int) ev.getRawX();

                // A move past the touch slop that is more vertical than horizontal, measured from
                // the down point, is taken from the children so this view scrolls. Horizontal drags stay with the
                // children. Raw screen coordinates keep both points in one frame.
                if (Math.abs(moveY - downY) > mTouchSlop && Math.abs(moveY - downY) > Math.abs(moveX - downX)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                //  scrollView  按下获取手指位置
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Focus is never handed to a child, so a child taking focus cannot make the page jump.
        return true;//直接返回true，不让子View获取焦点
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // The view never auto-scrolls to bring a focused child on screen.
        return 0;//返回0   不滚动。
    }
}
