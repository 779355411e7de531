/*
 * Gives a pager one RecordFragment per tab title, two pages in all. Each page's index goes into
 * the fragment's arguments under "study_record_type", so the first tab gets 0 and the second gets
 * 1.
 */
package com.alrania.judicial.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.judicial.fragment.RecordFragment;

public class RecordAdapter extends FragmentPagerAdapter {
    private RecordFragment mRecordFragment;
    private Bundle mBundle;
    private String[] tabs = {"真题","练习"};
    private static final String TAG = "RecordAdapter";

    public RecordAdapter(FragmentManager fm) {

        super(fm);

    }

    @Override
    public Fragment getItem(int i) {
        // A new Bundle and fragment are made per call. FragmentPagerAdapter calls getItem only
        // when no fragment exists yet for that position, and mRecordFragment keeps only the latest
        // one.
        mBundle = new Bundle();
        mBundle.putInt("study_record_type", i);
        mRecordFragment = RecordFragment.newInstance();
        mRecordFragment.setArguments(mBundle);
        return mRecordFragment;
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
