/*
 * Shows the user's purchased course packages as a paged list that can be pulled to refresh or load
 * more. Opening the screen, pulling down, retrying from the state page and pinning a row all reset
 * to page 1 with PULL_DOWN. Loading more moves to the next page with PULL_UP, and only while fewer
 * rows than the server total are shown. Each reply reaches showMyClassLisstData, which uses
 * `direct` to either replace or append rows in the list the adapter shares. Tapping a row opens
 * ClassDetailActivity with the package name and id.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.ClassAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.MyClassListBean;
import com.alrania.judicial.contract.TGMyClassListContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGMyClassListPresenter;
import com.alrania.judicial.utils.Constants;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 我的课程：已购买的课程套餐，分页加载，可置顶，点击进入课程详情
 */
public class MyClassListActivity extends BaseActivity implements TGMyClassListContract.IMyClassListView {

    /**
     * These values are only compared against direct; they are not sent to the server.
     */
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;

    private Context mContext;
    private SmartRefreshLayout mRefreshLayout;
    private LoadingStatePage mLoadingStatePage;
    private TGCustomProgress mProgress;
    private TGMyClassListPresenter mPresenter;
    private ClassAdapter mAdapter;
    /**
     * The adapter is given this same list object, so rows change by mutating it and calling
     * notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    private ArrayList<MyClassListBean.PackageList> datas = new ArrayList<>();
    /**
     * One-based page number, sent as a string. Every full reload sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * PULL_DOWN replaces the rows with the next reply, PULL_UP appends it.
     */
    private int direct = PULL_DOWN;
    /**
     * The server's total row count. It starts at 0, so a load-more before the first reply reports
     * that there is no more data.
     */
    private int mTotalCount;
    private boolean mJpushTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_list);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // The extra defaults to false, so only an intent that sets JPUSH_TAG changes what back
        // does.
        mJpushTag = getIntent().getBooleanExtra(Constants.JPUSH_TAG, false);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_my_class);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mProgress = new TGCustomProgress(mContext);
        mPresenter = new TGMyClassListPresenter(this);

        RecyclerView rvClass = findViewById(R.id.rv_my_class);
        rvClass.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ClassAdapter(datas, mContext);
        rvClass.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ClassAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes datas directly, which holds because the adapter shows datas
                // in order.
                MyClassListBean.PackageList item = datas.get(position);
                Intent intent = new Intent(mContext, ClassDetailActivity.class);
                intent.putExtra("PARAS_TITLE", item.PackageName);
                intent.putExtra("PARAS_PackageId", item.PackageId);
                startActivity(intent);
            }

            @Override
            public void onBtnTopClick(int position) {
                // A Settop of 1 sends the cancel tag and any other value sends the pin tag. For
                // example, tapping a row with Settop 1 asks the server to unpin it.
                MyClassListBean.PackageList item = datas.get(position);
                // The reply is page 1 of the list in its new order.
                direct = PULL_DOWN;
                pageIndex = 1;
                mPresenter.setTop(String.valueOf(pageIndex), item.PackageId,
                        item.Settop == 1 ? Constants.CANCLE_TOPTAG : Constants.TOPTAG);
            }
        });

        mRefreshLayout = findViewById(R.id.refresh);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                direct = PULL_DOWN;
                pageIndex = 1;
                refreshData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With a total of 25 and 20 rows shown, page 2 is requested and appended. With 25
                // of 25 rows, the footer switches to its no-more-data state instead.
                if (datas.size() < mTotalCount) {
                    direct = PULL_UP;
                    pageIndex++;
                    refreshData();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // The state page's retry runs the same page-1 reload. Its login action opens LoginActivity
        // with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                direct = PULL_DOWN;
                pageIndex = 1;
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mLoadingStatePage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made elsewhere, for example after returning
        // from login or from a class detail.
        direct = PULL_DOWN;
        pageIndex = 1;
        refreshData();
    }

    @Override
    protected void refreshData() {
        if (mLoadingStatePage.showNoLoginLayout()) {
            // The presenter's one argument is the page index; the model adds the user itself.
            mPresenter.getMyClassLisstData(String.valueOf(pageIndex));
        } else {
            // No request runs on this branch, so the pull animations are stopped here because
            // hideProgress will not be called.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showMyClassLisstData(MyClassListBean bean) {
        // On PULL_DOWN the rows are cleared first. A page-1 reply with 5 packages therefore leaves
        // exactly 5 rows, while a PULL_UP reply adds its rows after the existing ones.
        if (direct == PULL_DOWN) {
            datas.clear();
        }
        // A null package list adds nothing but still updates the total and the view.
        if (bean.PackageList != null) {
            datas.addAll(bean.PackageList);
        }
        try {
            // If TotalCount does not parse, the total becomes the current row count. For example,
            // with 10 rows the total becomes 10, so the next load-more reports no more data.
            mTotalCount = Integer.parseInt(bean.TotalCount);
        } catch (NumberFormatException e) {
            mTotalCount = datas.size();
        }
        mAdapter.notifyDataSetChanged();
        // The blank layout is shown only when no rows remain after the merge.
        if (datas.size() == 0) {
            mLoadingStatePage.showBlankLayout(getString(R.string.no_my_class));
        }
    }

    @Override
    public void exitLogin(String info) {
        mLoadingStatePage.showExitLoginLayout(info);
    }

    @Override
    public void showInfo(String info) {
        ToastUtil.showShortoastBottom(mContext, info);
    }

    @Override
    public void showProgress() {
        // This guard avoids a second show call while the dialog is already up.
        if (!mProgress.isShowing()) {
            mProgress.show(mContext, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
        // Every request ends here, so both pull animations are stopped whichever one started the
        // request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Opened from a push, the app's main screen comes up behind the list.
     */
    @Override
    public void onBackPressed() {
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        // finish runs whether or not the activity was opened from a push.
        finish();
    }
}
