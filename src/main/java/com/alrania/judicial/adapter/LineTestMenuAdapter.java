package com.alrania.judicial.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alrania.judicial.fragment.lineTestMenus.LineTestMenu;

/**
 * The two menu pages of the question-bank tab: page 0 the four question-bank entries, page 1 the
 * job search entry (LineTestMenu picks its layout by "position").
 */
public class LineTestMenuAdapter extends FragmentPagerAdapter {

    public LineTestMenuAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        LineTestMenu menu = new LineTestMenu();
        menu.setArguments(bundle);
        return menu;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
