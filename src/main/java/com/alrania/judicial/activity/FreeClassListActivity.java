/*
 * Shows a paged, vertical list of free trial classes that are fetched through a presenter, with
 * pull-to-refresh and load-more. Pull-down and every onResume reset pageIndex to 1 and set direct
 * to PULL_DOWN. Load-more bumps pageIndex only while fewer items are loaded than the server's
 * total. refreshData checks the network and then asks the presenter for a page. The presenter
 * answers through showDianBoKeData, whose use of direct decides whether the shared datas list is
 * cleared or appended to, or through showInfo. One placeholder layout serves both the offline case
 * and the empty case, and tapping a row opens FreeClassDetailActivity for that class.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.FreeClassAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.FreeClassListBean;
import com.alrania.judicial.contract.TGDianBoListActivityContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGDianBoListActivityPresenter;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FreeClassListActivity extends BaseActivity implements TGDianBoListActivityContract.IDianBoListActivityView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.btn_screen)
    TextView btnScreen;
    @BindView(R.id.view_maskView)
    View viewMaskView;
    @BindView(R.id.lv_mune)
    ListView lvMune;
    /**
     * Found by id in initView rather than bound; it is shown for the offline or empty state and
     * hidden again whenever a request is sent or data arrives.
     */
    View defaultView;
    private Context context;

    /**
     * Stays null until the first response sets it, and while it is null the load-more handler
     * stops its spinner without fetching anything.
     */
    private Integer mAllCount;//总条数
    /**
     * Set before every request and read when the answer arrives, so it must still describe the
     * request in flight when showDianBoKeData runs.
     */
    private int direct;//0-默认；1-上拉加载；2-下拉刷新
    private TGDianBoListActivityPresenter presenter;
    private TGCustomProgress progress;
    private int pageIndex = 1;
    /**
     * The same list object is handed to the adapter, so click positions index straight into it.
     */
    List<FreeClassListBean.DataBean> datas = new ArrayList<>();
    private FreeClassAdapter adapter;
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_class_list);
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // initView creates the presenter here, before onResume runs, so the first refreshData
        // already has a presenter to call.
        initData();
        initView();
    }

    private void initData() {
        getIntent();
    }

    private void initView() {
        defaultView = findViewById(R.id.layout_default);
        tvTitle.setText("免费试听课");
        initRv();
        progress = new TGCustomProgress(context);
        presenter = new TGDianBoListActivityPresenter(this);
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//这里用线性显示 类似于listview
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置 recyclerview 布局方式为纵向布局
        gridView.setLayoutManager(linearLayoutManager);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting again from page 1 with PULL_DOWN makes the response replace the list
                // instead of appending to it.
                direct = PULL_DOWN;
                pageIndex = 1;
                refreshData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (mAllCount == null) {
                    mRefreshLayout.finishLoadMore();
                } else if (datas.size() < mAllCount) {
                    direct = PULL_UP;
                    pageIndex++;
                    refreshData();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        adapter = new FreeClassAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position matches datas because the adapter was given this exact list through
                // setNewData.
                FreeClassListBean.DataBean dataBean = datas.get(position);
                Intent intent = new Intent(context, FreeClassDetailActivity.class);
                intent.putExtra("PARAS_ClassId",dataBean.getClassID());
                intent.putExtra("PARAS_ClassName",dataBean.getClassName());
                FreeClassListActivity.this.startActivity(intent);
            }
        });
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so items added through load-more are
        // dropped and the first page is fetched again.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    @OnClick({R.id.btn_back, R.id.btn_default, R.id.view_maskView, R.id.btn_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // The retry button reuses whatever pageIndex and direct were last set.
                refreshData();
                break;
            case R.id.btn_screen:
                toConsult();
                break;
            default:
                break;
        }
    }

    private void toConsult() {
        toLeyu("10095684");
    }


    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showDianBoKeData(FreeClassListBean data) {
        // On PULL_DOWN the old items are cleared before the new page is added, so page 1 replaces
        // the list; any other value appends, and only the matching refresh animation is finished.
        if (direct == PULL_DOWN) {
            datas.clear();
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // The total is overwritten on every response, and a null total sends later load-more
        // attempts back to the early-return branch.
        mAllCount = data.getAllCount();

        // A null or empty page adds nothing, but the total above has still been updated.
        if (data.getData() != null && data.getData().size() > 0) {
            datas.addAll(data.getData());
        }
        // The empty placeholder appears only when nothing at all has been loaded, so an empty
        // later page leaves the earlier items on screen.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            adapter.setNewData(datas);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInfo(String info) {
        // Both animations are ended because this callback does not know which kind of request
        // produced the message.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        Toast.makeText(context,info,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void refreshData() {
        // When offline no request is sent; the spinners are stopped and the no-network
        // placeholder, with its retry button, is shown.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            // Both the page number and the fixed second value are passed as strings.
            presenter.getDianBoKeData(String.valueOf(pageIndex), String.valueOf(1019));
        }
    }


    private void showDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void showEmptyDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        // The message and the button are hidden, so only the no-class title shows in the empty
        // state.
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
        btnDefault.setText(R.string.default_null_btn);
    }

    private void hideDefaultLayout() {
        // Only the container and the message are hidden; the list is made visible again by
        // showDianBoKeData, not here.
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

}
