/*
 * Filters child clicks in an expandable list. A click arriving within one second of the last
 * accepted click is dropped and reported as not handled, and each accepted click is passed to the
 * subclass hook.
 */
package com.alrania.judicial.interfaces;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.Calendar;

/**
 * 防止AdapterView的快速重复点击
 */
public abstract class NoExpandableDoubleListener implements ExpandableListView.OnChildClickListener {
    /**
     * Minimum gap in milliseconds between two accepted clicks.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final String TAG = "NoDoubleListener";
    /**
     * Starts at 0, so the first click always passes because the current time minus 0 exceeds the
     * delay.
     */
    private long lastClickTime = 0;

    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        boolean flag = false;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The test is strictly greater, so a click exactly 1000 ms after the last accepted one is
        // still rejected. For example, with the last click at 5000, a click at 5800 is dropped and
        // lastClickTime stays 5000.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // Updated before the hook runs, so the one-second window counts only from accepted
            // clicks and never from rejected ones.
            lastClickTime = currentTime;
            flag = onNoDoubleClick(parent, v, groupPosition, childPosition, id);
        }
        // A rejected click returns false, telling the list view the click was not handled.
        return flag;
    }


    protected abstract boolean onNoDoubleClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);

}
