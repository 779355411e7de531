/*
 * Shows a paged, pull-to-refresh list of classes for the packageID passed in the arguments, loaded
 * through TGMyClassDetailPresenter. Refresh, load-more, the first lazy load and the retry button
 * all go through refreshData, which checks connectivity first. The shared direct flag is set
 * before each request. It tells showMyClassDetailData and showInfo whether to replace or append
 * and which XRecyclerView spinner to stop. pageIndex moves forward on load-more and is moved back
 * when a request fails. A placeholder layout swaps with the list for the no-network and no-data
 * states.
 */
package com.alrania.judicial.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.LiveClassDetailActivity;
import com.alrania.judicial.adapter.RecordRvAdapter;
import com.alrania.judicial.base.BaseMyClassFragment;
import com.alrania.judicial.been.MyClassDetailBean;
import com.alrania.judicial.contract.TGMyClassDetailContract;
import com.alrania.judicial.presenter.TGMyClassDetailPresenter;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;

import java.util.ArrayList;

/**
 * The live tab of a bought package: its live classes (Type "2"), page by page; a class opens its
 * replays.
 */
public class MyClassLiveFragment extends BaseMyClassFragment implements TGMyClassDetailContract.IMyClassDetailView {
    @BindView(R.id.live_detail_recyclerview)
    XRecyclerView live_detail_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;

    private RecordRvAdapter adapter;
    /**
     * 1-based page number, sent to the presenter as a string. It is reset to 1 on refresh and on
     * the lazy first load.
     */
    private int pageIndex = 1;
    private TGMyClassDetailPresenter presenter;
    /**
     * The adapter holds this same list, so clearing or adding here and then calling
     * notifyDataSetChanged updates the rows.
     */
    private ArrayList<MyClassDetailBean.ClassList> datas;
    private View defaultView;

    public static MyClassLiveFragment newInstance() {
        return new MyClassLiveFragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_my_class_live;
    }

    @Override
    protected void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        live_detail_recyclerview.setLayoutManager(layoutManager);
        live_detail_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_detail_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_detail_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // direct is set before the request so the reply knows to clear the list rather
                // than append.
                direct = PULL_DOWN;
                pageIndex = 1;
                refreshData();
            }

            @Override
            public void onLoadMore() {
                direct = PULL_UP;
                // Increased before the request. If the request fails, showInfo undoes the increase
                // so the same page is asked for next time.
                pageIndex++;
                refreshData();
            }
        });
        datas = new ArrayList<>();
        adapter = new RecordRvAdapter(datas, context);
        live_detail_recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordRvAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                MyClassDetailBean.ClassList classList = datas.get(position);
                Intent intent = new Intent(context, LiveClassDetailActivity.class);
                intent.putExtra("PARAS_TITLE", classList.ClassName);
                intent.putExtra("PARAS_ClassId", classList.ClassId);
                startActivity(intent);
            }
        });
        // A packageID string argument is required; it is given to the presenter once, at
        // construction.
        presenter = new TGMyClassDetailPresenter(this, getArguments().getString("packageID"));
    }

    @Override
    protected void lazyLoadDate() {
        // The lazy first load behaves like a pull-down refresh from page 1.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    private void refreshData() {
        // Offline, no request is sent. The spinner for the current direction is stopped so the
        // list does not stay in a loading state.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            if (direct == PULL_DOWN) {
                live_detail_recyclerview.refreshComplete();
            } else {
                live_detail_recyclerview.loadMoreComplete();
            }
            showDefaultLayout(0, R.string.default_no_network_title);
            return;
        }
        hideDefaultLayout();
        presenter.getMyClassDetailData(String.valueOf(pageIndex), "2");
    }

    @Override
    public void showMyClassDetailData(MyClassDetailBean bean) {
        if (direct == PULL_DOWN) {
            live_detail_recyclerview.refreshComplete();
            // A pull-down reply replaces the list; a pull-up reply is appended to it.
            datas.clear();
        } else {
            live_detail_recyclerview.loadMoreComplete();
        }
        datas.addAll(bean.ClassList);
        // Load-more stays on while fewer items are held than TotalCount. For example, 20 held of
        // 35 keeps it on, and 35 of 35 turns it off. TotalCount must be a numeric string, or
        // parseInt throws.
        live_detail_recyclerview.setLoadingMoreEnabled(datas.size() < Integer.parseInt(bean.TotalCount));
        // An empty list after the reply shows the no-classes placeholder in place of the list.
        if (datas.size() == 0) {
            showDefaultLayout(1, R.string.default_null_class);
        } else {
            hideDefaultLayout();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * state 0: no network, the button reloads; 1: no classes, only the title shows.
     */
    private void showDefaultLayout(int state, int title) {
        // Stored for onClick, which ignores button taps unless this is 0.
        btnDefaultState = state;
        defaultView.setVisibility(View.VISIBLE);
        live_detail_recyclerview.setVisibility(View.GONE);
        tvDefaultTitle.setText(title);
        tvDefaultMsg.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        btnDefault.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        // The message and button text are set every time but are visible only in state 0.
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    private void hideDefaultLayout() {
        // -1 marks that no placeholder is shown, so a tap on the hidden button does nothing.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        live_detail_recyclerview.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_default)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_default && btnDefaultState == 0) {
            refreshData();
        }
    }

    @Override
    public void showProgress() {
        // The guard keeps overlapping requests from stacking a second dialog.
        if (!progress.isShowing()) {
            progress.show(getContext(), getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showInfo(String info) {
        // Only a failed load-more moves the page back, and page 1 is never decreased.
        if (direct == PULL_UP && pageIndex > 1) {
            pageIndex--;
        }
        // Both spinners are stopped because the failure does not say which kind of request it came
        // from.
        live_detail_recyclerview.refreshComplete();
        live_detail_recyclerview.loadMoreComplete();
        ToastUtil.showShortoastBottom(context, info);
    }

    @Override
    public void exitLogin(String info) {
        // Hands the presenter's message to TGConfig.exitToLogin with 1 as the third argument.
        TGConfig.exitToLogin(context, info, 1);
    }
}
