package com.alrania.judicial.tabview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;

import java.util.ArrayList;

/**
 * The app's fork of flyco's sliding tab strip: the same strip in the app's colours on a light
 * background, and linking to a pager with the tab to show first.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // flyco's defaults are white, for a coloured bar.
        setTextSelectColor(ContextCompat.getColor(context, R.color.tg_color1));
        setTextUnselectColor(ContextCompat.getColor(context, R.color.color_666666));
        setIndicatorColor(ContextCompat.getColor(context, R.color.tg_color1));
    }

    /**
     * Tabs titled by the pager adapter's page titles; currentTab is selected when it exists.
     */
    public void setViewPager(ViewPager viewPager, int currentTab) {
        setViewPager(viewPager);
        selectTab(currentTab);
    }

    /**
     * Fills the pager with the fragments, one tab per title, and selects currentTab.
     */
    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity,
                             ArrayList<Fragment> fragments, int currentTab) {
        setViewPager(viewPager, titles, activity, fragments);
        selectTab(currentTab);
    }

    private void selectTab(int currentTab) {
        // An empty pager has no tab yet; notifyDataSetChanged adds them later.
        if (currentTab >= 0 && currentTab < getTabCount()) {
            setCurrentTab(currentTab);
        }
    }
}
