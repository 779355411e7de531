package com.alrania.judicial.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.judicial.fragment.MyAgreementFragment;

/**
 * Pages of 我的协议: the agreements still to sign, then the signed ones (page 1, where
 * MyAgreementActivity moves after a signing).
 */
public class MyAgreementPagerAdapter extends FragmentPagerAdapter {

    private String[] tabs = {"待签订", "已签订"};

    public MyAgreementPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The page index is the agreement type asked of XieYi.
     */
    @Override
    public Fragment getItem(int position) {
        return MyAgreementFragment.newInstance(position);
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
