package com.alrania.judicial.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager of given fragments with their tab titles. A state adapter, so a new adapter on the same
 * FragmentManager shows its own fragments instead of reattaching the old ones.
 */
public class LRTabAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTabs;

    public LRTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabs) {
        super(fm);
        mFragments = fragments;
        mTabs = tabs;
    }

    /**
     * Does not notify; the caller calls notifyDataSetChanged.
     */
    public void setmFragments(List<Fragment> fragments) {
        mFragments = fragments;
    }

    public void setTabs(List<String> tabs) {
        mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * "" when no title is given, as the tab strips read every page's title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        if (mTabs == null || position >= mTabs.size() || mTabs.get(position) == null) {
            return "";
        }
        return mTabs.get(position);
    }
}
