/*
 * Supplies the two tabs of a course's detail pager: a live-class fragment at position 0 and a
 * recorded-class fragment at position 1, titled from tabs. Each fragment is created once, kept in
 * a field and given a Bundle whose packageID is the id passed to the constructor.
 */
package com.alrania.judicial.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.judicial.fragment.MyClassLiveFragment;
import com.alrania.judicial.fragment.MyClassRecordFragment;

/**
 * @see: <p>"我的课程"列表 下的"直播"/"录播" Fragment的 FragmentPagerAdapter
 */

public class ClassDetailFragmentAdapter extends FragmentPagerAdapter {

    private String TAG = "ClassDetailFragmentAdapter";

    private MyClassLiveFragment mMyClassLiveFragment;
    private MyClassRecordFragment mMyClassRecordFragment;
    private String[] tabs = {"直播", "录播"};
    private String packageId;
    private Bundle mBundle;

    public ClassDetailFragmentAdapter(FragmentManager fm, String packageId) {
        super(fm);
        this.packageId = packageId;
    }

    @Override
    public Fragment getItem(int position) {
        // A new Bundle is built on every call, but only a newly created fragment receives it;
        // cached fragments keep their first arguments.
        mBundle = new Bundle();
        mBundle.putString("packageID", packageId);
        switch (position) {
            case 0:
                if (mMyClassLiveFragment == null) {
                    mMyClassLiveFragment = MyClassLiveFragment.newInstance();
                    mMyClassLiveFragment.setArguments(mBundle);
                }
                return mMyClassLiveFragment;
            case 1:
                if (mMyClassRecordFragment == null) {
                    mMyClassRecordFragment = MyClassRecordFragment.newInstance();
                    mMyClassRecordFragment.setArguments(mBundle);
                }
                return mMyClassRecordFragment;
            default:
                break;
        }
        // Only positions 0 and 1 are requested, since getCount is the length of tabs; any other
        // position gives null.
        return null;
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
