/*
 * Feeds a pager with one course-list tab per tag in tabList, titling each tab with the tag's name.
 * getItem builds a fresh CourseFragment on each call and passes the tag's id under elective_tag.
 * setTabData swaps in a new list without notifying the pager, so a refresh is left to the caller.
 */
package com.alrania.judicial.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.fragment.electivecourse.CourseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @see: <p>选课 分类Tab对应的PagerAdapter
 */

public class ElectiveCourseAdapter extends FragmentPagerAdapter {

    private static final String TAG = "ElectiveCourseAdapter";

    private Bundle mBundle;
    /**
     * Starts empty, so getCount is 0 until setTabData supplies tags.
     */
    private List<ElectiveListResult.InfoBean.PkTagBean> tabList = new ArrayList<>();

    public ElectiveCourseAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        mBundle = new Bundle();
        int electiveTag = tabList.get(position).getTagId();
        mBundle.putInt("elective_tag", electiveTag);
        CourseFragment mElectiveCourseFragment = CourseFragment.newInstance();
        mElectiveCourseFragment.setArguments(mBundle);
        return mElectiveCourseFragment;
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position).getTagName();
    }

    public void setTabData(List<ElectiveListResult.InfoBean.PkTagBean> tagList) {
        // Keeps the caller's list itself, so later edits to that list change the tabs.
        tabList = tagList;
    }
}
