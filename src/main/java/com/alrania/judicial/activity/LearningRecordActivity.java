/*
 * Shows the learning-record screen: a fixed title, a back button that finishes the activity, and
 * tabs linked to a ViewPager whose pages come from RecordAdapter. onCreate binds the views, sets a
 * white status bar with light-mode icons, and then builds the pager once through initView.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.RecordAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

public class LearningRecordActivity extends BaseActivity {

    @BindView(R.id.btn_datika_back)             ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)             TextView tv_datika_title;
    @BindView(R.id.tab_record)                  TabLayout tab_record;
    @BindView(R.id.vp_record)                   ViewPager vp_rcord;

    private Unbinder mBind;
    private Context mContext;

    private  RecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learningrecord);
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        // Light mode switches the status bar icons to dark so they stay visible on the white bar.
        StatusBarCompat.StatusBarLightMode(this);
        initView();


    }
    /**
     * 初始化
     */
    private void initView() {
        tv_datika_title.setText("学习记录");
        // The null check means the adapter and tab linkage are set up only once.
        // setupWithViewPager must follow setAdapter, because it builds the tabs from the adapter's
        // page titles.
        if(mAdapter ==null){
            mAdapter = new RecordAdapter(getSupportFragmentManager());
            vp_rcord.setAdapter(mAdapter);
            vp_rcord.setCurrentItem(0);
            tab_record.setupWithViewPager(vp_rcord);
        }

    }
    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the views bound in onCreate; calling this unbinder twice would throw.
        super.onDestroy();
        mBind.unbind();
    }
}
