/*
 * Loads the packages of one elective and tag a page at a time into a pull-to-refresh list, with a
 * loading-state page in the same frame. refreshData lets LoadingStatePage.show decide whether to
 * send the request. The presenter answers through showElectiveListData or showInfo. Refresh and
 * load-more share that one request, told apart by the direct field. A tapped row's package id, the
 * user's table id and the package name go to TGHtmlActivity.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.ChoseClassSecondaryAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.contract.TGXuanKeSecondaryContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGXuanKeSecondaryPresenter;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

/**
 * 选课二级列表: the packages under one elective (extras "ElectiveId", "elective_tag", "PARAS_TITLE").
 * Pages of 20 accumulate as in CourseFragment; a tap opens the package's web page.
 */
public class XuanKeSecondaryActivity extends BaseActivity implements TGXuanKeSecondaryContract.IXuanKeSecondaryView {

    private Context mContext;
    private XRecyclerView course_recyclerview;
    private ChoseClassSecondaryAdapter mAdapter;
    /**
     * Handed to the adapter at creation; rows are added here, the adapter is notified, and taps
     * read back from this list by position.
     */
    private ArrayList<ElectiveListResult.InfoBean> datas;
    private LoadingStatePage mLoadingStatePage;
    private TGXuanKeSecondaryPresenter mPresenter;
    private TGCustomProgress mProgress;
    /**
     * Pages are counted from 1, so a fresh refresh asks for page 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int mTagId;
    private int mElectiveId;
    // 2 replaces the rows, 1 appends them
    private int direct = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanke_secondary);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // A missing extra gives 0 for either id, and that 0 is sent as is with every request.
        mElectiveId = getIntent().getIntExtra("ElectiveId", 0);
        mTagId = getIntent().getIntExtra("elective_tag", 0);
        initView();
        refreshData();
    }

    private void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("PARAS_TITLE"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new TGXuanKeSecondaryPresenter(this);
        mProgress = new TGCustomProgress(mContext);
        // refresh reruns refreshData with the current page and mode; toLogin is left empty.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {

            }
        };
        FrameLayout fl_content = findViewById(R.id.fl_content);
        fl_content.addView(mLoadingStatePage);

        course_recyclerview = findViewById(R.id.course_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        course_recyclerview.setLayoutManager(manager);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_thin);
        int padding = DensityUtil.dip2px(mContext, 15);
        // Insets the divider 15dp on the left and right so it stops short of both edges.
        InsetDrawable insetDrawable = new InsetDrawable(drawable, padding, 0, padding, 0);
        course_recyclerview.addItemDecoration(course_recyclerview.new DividerItemDecoration(insetDrawable));
        course_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        course_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        course_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 and switches to replace mode before asking.
                direct = 2;
                pageIndex = 1;
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // The page moves forward before the request; from page 1 it asks for page 2, and
                // those rows are appended after the first 20.
                direct = 1;
                pageIndex++;
                refreshData();
            }
        });
        datas = new ArrayList<>();
        mAdapter = new ChoseClassSecondaryAdapter(datas, mContext);
        course_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ChoseClassSecondaryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ElectiveListResult.InfoBean item = datas.get(position);
                Intent intent = new Intent(mContext, TGHtmlActivity.class);
                intent.putExtra("web_pid", String.valueOf(item.getPackageId()));
                // Logged out, or with no stored table id, the web page gets an empty web_uid
                // instead of null.
                intent.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                intent.putExtra("web_name", item.getPackageName());
                startActivity(intent);
            }
        });
    }

    /**
     * A request goes out only when show() returns true; otherwise neither reply callback runs for
     * this call.
     */
    @Override
    protected void refreshData() {
        // The list needs no login, only a network.
        if (mLoadingStatePage.show()) {
            mPresenter.getElectiveListData(pageIndex, pageSize, mTagId, mElectiveId);
        }
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showElectiveListData(ElectiveListResult result) {
        // In replace mode the old rows are cleared only when the reply arrives, so they stay on
        // screen while loading.
        if (direct == 2) {
            datas.clear();
            course_recyclerview.refreshComplete();
        } else {
            course_recyclerview.loadMoreComplete();
        }
        // A null info adds nothing; an empty first page then shows the blank layout with "暂无数据".
        if (result.getInfo() != null) {
            datas.addAll(result.getInfo());
        }
        if (datas.size() > 0) {
            mLoadingStatePage.showSuccessLayout();
        } else {
            mLoadingStatePage.showBlankLayout("暂无数据");
        }
        // Load-more stays on while fewer rows are held than totalCount: 40 of 45 keeps it on,
        // while 45 of 45 turns it off.
        course_recyclerview.setLoadingMoreEnabled(datas.size() < result.getTotalCount());
        mAdapter.notifyDataSetChanged();
        course_recyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Ends whichever spinner is running. After a failed load-more the page is stepped back, so the
     * next try asks for the same page; e.g. page 3 fails and pageIndex returns to 2. msg is
     * ignored, and the toast is always the network hint.
     */
    @Override
    public void showInfo(String msg) {
        if (direct == 2) {
            course_recyclerview.refreshComplete();
        } else {
            course_recyclerview.loadMoreComplete();
            pageIndex--;
        }
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }
}
