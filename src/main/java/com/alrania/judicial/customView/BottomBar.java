package com.alrania.judicial.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar. Tabs are numbered in the order they are added; the first one starts selected.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentPosition = 0;
    private OnTabSelectedListener listener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(BottomBarTab tab) {
        final int position = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        tab.setSelected(tabs.isEmpty());
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab as a tap would, telling the listener. A position with no tab is ignored.
     */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        select(position);
    }

    private void select(int position) {
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        // The listener may refuse the switch by returning false.
        if (listener != null && !listener.onTabSelected(position, currentPosition)) {
            return;
        }
        int prePosition = currentPosition;
        tabs.get(prePosition).setSelected(false);
        tabs.get(position).setSelected(true);
        currentPosition = position;
        if (listener != null) {
            listener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        /**
         * @return true to switch to the tab
         */
        boolean onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
