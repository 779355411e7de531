/*
 * Shows the user's agreements in tabs backed by a ViewPager and decides whether the screen may be
 * closed. go() starts it with an isAllowBack extra, which initView reads. While that flag is
 * false, both the title back button and system back only show a toast. EventBus posts change the
 * state: the string "EVENBUS_TAG_AGREEMENT_SIGNED" moves the pager to its second page, and a
 * CheckAgreementEvent with status 0 unlocks closing.
 */
package com.alrania.judicial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.MyAgreementPagerAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.event.CheckAgreementEvent;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的协议
 */
public class MyAgreementActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_playlist_layout)
    TabLayout tabPlaylistLayout;
    @BindView(R.id.vp_playlist)
    ViewPager vpPlaylist;

    private Context mContext;
    private MyAgreementPagerAdapter pagerAdapter;
    /**
     * Controls whether the page may be left. It starts from the intent extra, and after that only
     * CheckAgreementEvent can change it, and only from false to true.
     */
    private boolean isAllowBack;

    static public void go(Context mContext, boolean isAllowBackPage) {
        Intent intent = new Intent(mContext, MyAgreementActivity.class);
        intent.putExtra("isAllowBack", isAllowBackPage);
        mContext.startActivity(intent);
    }

    static public void go(Context mContext) {
        // This one-argument entry point always allows leaving.
        go(mContext, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agreement);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, 0XFFFFFFFF);
        StatusBarCompat.StatusBarLightMode(this);
        mContext = this;
        initView();
    }

    private void initView() {
        // If the extra is missing it defaults to false, so an activity started without go() stays
        // locked until a CheckAgreementEvent with status 0 arrives.
        isAllowBack = getIntent().getBooleanExtra("isAllowBack", false);
        tvTitle.setText("我的协议");
        if (pagerAdapter == null) {
            pagerAdapter = new MyAgreementPagerAdapter(getSupportFragmentManager());
            vpPlaylist.setAdapter(pagerAdapter);
            // An offscreen limit equal to the page count keeps every agreement fragment alive
            // while the user switches tabs.
            vpPlaylist.setOffscreenPageLimit(pagerAdapter.getCount());
            vpPlaylist.setCurrentItem(0);
            tabPlaylistLayout.setupWithViewPager(vpPlaylist);
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (isAllowBack) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShortoastBottom(this, "您需要签定协议之后才能关闭当前页面");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before the check; the caller receives it only once the activity
        // actually finishes.
        setResult(Activity.RESULT_OK);
        if (isAllowBack) {
            super.onBackPressed();
        } else {
            ToastUtil.showShortoastBottom(this, "您需要签定协议之后才能关闭当前页面");
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true asks the BaseActivity hook for EventBus registration, which the two
        // onEvent subscribers below need in order to receive posts.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(String event) {
        if (event.equals("EVENBUS_TAG_AGREEMENT_SIGNED")) {
            // Index 1 is the adapter's second page, the one shown after signing.
            vpPlaylist.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckAgreementEvent event) {
        if(isAllowBack){
            return;
        }
        // Example: status 0 sets the flag to true and status 1 leaves it false; once it is true,
        // the early return keeps it true.
        isAllowBack = event.getStatus() == 0;
    }
}
