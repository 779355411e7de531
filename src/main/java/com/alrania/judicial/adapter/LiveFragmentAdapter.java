/*
 * Builds the two pages of the live tab and their titles from the tabs array. The array's length
 * sets the page count, and its order has to match the fragment getItem picks for each position.
 */
package com.alrania.judicial.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.judicial.fragment.liveFragments.MyClassFragment;
import com.alrania.judicial.fragment.liveFragments.OpenClassFragment;

/**
 * Pages of the live tab: the open classes and the user's own live classes.
 */
public class LiveFragmentAdapter extends FragmentPagerAdapter {

    private String[] tabs = {"公开课", "我的直播"};

    public LiveFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the open classes; every other position, so page 1, gets the user's own
        // live classes.
        if (position == 0) {
            return OpenClassFragment.newInsteance();
        }
        return MyClassFragment.newInsteance();
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
