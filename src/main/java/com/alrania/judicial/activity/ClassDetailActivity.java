/*
 * Shows one purchased course package as tabbed pages in a ViewPager. The title and package id come
 * from the extras "PARAS_TITLE" and "PARAS_PackageId" and are read once. The id goes to
 * ClassDetailFragmentAdapter, which supplies the pages, and the back button closes the screen.
 */
package com.alrania.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.ClassDetailFragmentAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.google.android.material.tabs.TabLayout;

/**
 * 课程详情：一个已购课程套餐下的"直播"/"录播"两页，每页按套餐ID加载自己的课程
 */
public class ClassDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        // A missing extra gives null: a null title leaves the title bar empty, and a null id is
        // passed on to the adapter unchanged.
        String title = getIntent().getStringExtra("PARAS_TITLE");
        String packageId = getIntent().getStringExtra("PARAS_PackageId");

        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both views come from the layout; the ViewPager must exist before the tabs can attach to
        // it.
        ViewPager vpClassDetail = findViewById(R.id.vp_class_detail);
        TabLayout tabClassDetail = findViewById(R.id.tab_class_detail);
        vpClassDetail.setAdapter(new ClassDetailFragmentAdapter(getSupportFragmentManager(), packageId));
        // Tabs come from the adapter's page titles, so the adapter is set first.
        tabClassDetail.setupWithViewPager(vpClassDetail);
    }
}
