/*
 * ViewPager whose finger swiping can be turned off by a flag, while page changes through
 * setCurrentItem still work.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Description: 是否能滑动的ViewPager
 */
public class IsSlideViewPager extends ViewPager {
    /**
     * When false, both touch methods return false without calling super, so drags neither move
     * pages nor are intercepted from children.
     */
    private boolean isCanScroll = true;

    public IsSlideViewPager(Context context) {
        super(context);
    }

    public IsSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same effect as setIsCanScroll; both write the one flag.
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /*是否能滑动*/
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        /*是否能滑动*/
        return isCanScroll && super.onTouchEvent(ev);
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }
}
