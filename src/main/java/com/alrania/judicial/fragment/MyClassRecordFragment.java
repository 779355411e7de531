/*
 * Lists the past class records of one package in a pull-to-refresh list that loads more pages on
 * demand, and shows a fallback layout when the device is offline or the list is empty. initView
 * reads the "packageID" argument, binds the adapter to the shared datas list and creates the
 * presenter. lazyLoadDate and the loading listener set direct and pageIndex and then call
 * refreshData, which either shows the offline layout or requests that page. The presenter answers
 * through showMyClassDetailData, which replaces or appends items, or through showInfo, which stops
 * the indicators and rolls back a failed page. btnDefaultState records which fallback is shown, so
 * the default button either retries or closes the activity.
 */
package com.alrania.judicial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.RecordClassDetailActivity;
import com.alrania.judicial.adapter.RecordRvAdapter;
import com.alrania.judicial.base.BaseMyClassFragment;
import com.alrania.judicial.been.MyClassDetailBean;
import com.alrania.judicial.contract.TGMyClassDetailContract;
import com.alrania.judicial.presenter.TGMyClassDetailPresenter;
import com.alrania.judicial.utils.TGCommonUtils;

import java.util.ArrayList;

/**
 * 往期回顾
 */

public class MyClassRecordFragment extends BaseMyClassFragment implements TGMyClassDetailContract.IMyClassDetailView {
    /**
     * Bound by ButterKnife to the live_recyclerview id inside the fragment_live_tv layout that
     * setContentView returns.
     */
    @BindView(R.id.live_recyclerview)
    XRecyclerView record_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;

    /**
     * Reads the same datas list the fragment fills, so new items appear only after
     * notifyDataSetChanged.
     */
    private RecordRvAdapter mLive_rv_adapter;
    /**
     * Page number sent to the presenter, starting at 1: a refresh resets it to 1, load-more
     * increments it and showInfo decrements it after a failed load-more.
     */
    private int pageIndex = 1;
    /**
     * PULL_DOWN means the next response replaces the list (refresh) and PULL_UP means it is
     * appended (load more). It must be set before refreshData(), because showMyClassDetailData
     * reads it when the reply arrives.
     */
    private int direct;
    private String mPackageID;
    private TGMyClassDetailPresenter presenter;
    /**
     * Backing list shared with the adapter; a refresh reply clears it first and a load-more reply
     * appends to it.
     */
    private ArrayList<MyClassDetailBean.ClassList> datas;
    /**
     * Container of the offline and empty fallback views, toggled against the list.
     */
    View defaultView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets no arguments, so the caller must supply a Bundle with "packageID" before initView runs;
     * getArguments() would otherwise return null.
     */
    public static MyClassRecordFragment newInstance() {
        return new MyClassRecordFragment();
    }

    @Override
    protected void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        //1.获取传递过来的PackageID
        mPackageID = getArguments().getString("packageID");
        //2.设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        record_recyclerview.setLayoutManager(layoutManager);
        record_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        record_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // loadingListener is a field initializer, so it is already set when initView runs.
        record_recyclerview.setLoadingListener(loadingListener);
        //3.解析数据
        datas = new ArrayList<>();
        mLive_rv_adapter = new RecordRvAdapter(datas, context);
        record_recyclerview.setAdapter(mLive_rv_adapter);
        record_recyclerview.setVisibility(View.VISIBLE);

        // The clicked position is used directly as an index into datas to pick the class to open.
        mLive_rv_adapter.setOnItemClickListener(new RecordRvAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int posisiton) {
                MyClassDetailBean.ClassList classList = datas.get(posisiton);
                Intent intent = new Intent(context, RecordClassDetailActivity.class);
                intent.putExtra("PARAS_TITLE", classList.ClassName);
                intent.putExtra("PARAS_ClassId", classList.ClassId);
                startActivity(intent);
            }
        });

        //3.加载数据
        presenter = new TGMyClassDetailPresenter(this, mPackageID);
    }

    @Override
    protected void lazyLoadDate() {
        // The first load is treated like a pull-down refresh of page 1.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // With no network no request is made, but refreshComplete() or loadMoreComplete() must
        // still run or the indicator keeps spinning.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            // direct selects which indicator to stop, because only the one that was started is
            // spinning.
            if (direct == PULL_DOWN) {
                record_recyclerview.refreshComplete();
            } else {
                record_recyclerview.loadMoreComplete();
            }
            showDefaultLayout();
            return;
        }
        hideDefaultLayout();
        // Requests page pageIndex; the second argument is always "1".
        presenter.getMyClassDetailData(String.valueOf(pageIndex), "1");
    }

    /**
     * 加载监听
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // A refresh always restarts from page 1 and its reply replaces the list.
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            // Example: with pages 1 and 2 loaded, pageIndex becomes 3 and the reply is appended.
            direct = PULL_UP;
            pageIndex++;
            refreshData();

        }
    };

    @Override
    public int setContentView() {
        return R.layout.fragment_live_tv;
    }


    @Override
    public void showMyClassDetailData(MyClassDetailBean myClassDetailBean) {
        // direct still holds the value set before the request, which decides whether to replace or
        // append.
        if (direct == PULL_DOWN) {
            record_recyclerview.refreshComplete();
            datas.clear();
        } else {
            record_recyclerview.loadMoreComplete();
        }
        datas.addAll(myClassDetailBean.ClassList);
        //判断条数数据大于等于总条数禁止加载
        if (datas.size() >= Integer.parseInt(myClassDetailBean.TotalCount)) {
            record_recyclerview.setLoadingMoreEnabled(false);
        } else {
            record_recyclerview.setLoadingMoreEnabled(true);
        }

        // The list can only be empty here after a refresh reply with no items, since append never
        // removes entries.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            mLive_rv_adapter.notifyDataSetChanged();
            record_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exitLogin(String message) {

    }

    @Override
    public void showInfo(String msg) {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // example: a failed page 3 sets pageIndex back to 2. Both indicators are stopped because
        // either one may be running.
        if (direct == PULL_UP && pageIndex > 1) {
            pageIndex--;
        }
        record_recyclerview.refreshComplete();
        record_recyclerview.loadMoreComplete();
    }

    /**
     * 网络不通时候显示默认页面
     */
    private void showDefaultLayout() {
        // 0 makes the default button retry the request.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);

        //更新UI
        record_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * 无数据时候显示默认页面
     */
    private void showEmptyDefaultLayout() {
        // 1 makes the default button finish the hosting activity.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);

        record_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    /**
     * 隐藏默认界面，显示正常的页面
     */
    private void hideDefaultLayout() {
        // -1 means the default button does nothing.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        // Checked first so a second request does not open another dialog over the first.
        if (!progress.isShowing()) {
            progress.show(getContext(), getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @OnClick(R.id.btn_default)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_default) {
            // 0: 无网络，重新加载；1: 无数据，关闭页面
            if (btnDefaultState == 0) {
                // Retries with the direct and pageIndex that were last set, so an offline
                // load-more asks again for the same page.
                refreshData();
            } else if (btnDefaultState == 1) {
                getActivity().finish();
            }
        }
    }
}
