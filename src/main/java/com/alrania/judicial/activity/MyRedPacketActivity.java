/*
 * Shows the user's coupons in three tabs, each page holding a RedEnvelopesFragment. The fragment
 * is told which coupon type to list through the "red_envelopes_type" argument, built from the tab
 * index. The TabLayout takes its tabs and titles from the pager adapter.
 */
package com.alrania.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.fragment.RedEnvelopesFragment;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

/**
 * 我的优惠券: one RedEnvelopesFragment per tab; "red_envelopes_type" 1 未使用, 2 已使用, 3 已失效.
 */
public class MyRedPacketActivity extends BaseActivity {

    /**
     * The order of this array fixes the types: index i asks for type i + 1, so reordering the
     * titles changes which coupons each tab lists.
     */
    private String[] tabs = {"未使用", "已使用", "已失效"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我的优惠券");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager vpRedPacket = findViewById(R.id.vp_red_packet);
        TabLayout tabRedPacket = findViewById(R.id.tab_red_packet);
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // held by the fragment manager. The arguments are therefore set once per page.
        vpRedPacket.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                Bundle bundle = new Bundle();
                // For example, the second tab, i = 1, receives type 2.
                bundle.putInt("red_envelopes_type", i + 1);
                RedEnvelopesFragment fragment = RedEnvelopesFragment.newInstance();
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        // setupWithViewPager builds the tabs from getCount and getPageTitle and keeps tab
        // selection and page in step.
        tabRedPacket.setupWithViewPager(vpRedPacket);
    }
}
