/*
 * Shows a paged, pull-to-refresh list of news items and opens a tapped item's link in
 * ActivePageActivity. Every load goes through refreshData, which either shows a no-network
 * placeholder or asks TGNewsListPresenter for page pageIndex. The presenter is given this activity
 * as its view and answers through showNewsList, showProgress and hideProgress. The direct field,
 * set before each request, tells showNewsList whether to replace datas (pull down) or append to it
 * (pull up). mAllCount from the last response decides whether load-more may fetch another page.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.NewsListAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.NewsListBean;
import com.alrania.judicial.contract.TGNewsListContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.presenter.TGNewsListPresenter;
import com.alrania.judicial.utils.TGCommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity implements TGNewsListContract.INewsListView {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	
	@BindView(R.id.grid_view)
	RecyclerView gridView;
	@BindView(R.id.refresh)
	SmartRefreshLayout mRefreshLayout;
	
	private NewsListAdapter adapter;
	protected static final int PULL_UP = 1;
	protected static final int PULL_DOWN = 2;
	private Context mContext;
	
	@BindView(R.id.iv_default)
	ImageView ivDefault;
	@BindView(R.id.tv_default_title)
	TextView tvDefaultTitle;
	@BindView(R.id.tv_default_msg)
	TextView tvDefaultMsg;
	@BindView(R.id.btn_default)
	Button btnDefault;
	
	View defaultView;
	/**
	 * Page number sent with the next request: reset to 1 for a full reload and incremented by one
	 * for each load-more.
	 */
	private int pageIndex = 1;
	private int direct;
	
	private TGCustomProgress mProgress;
	private TGNewsListPresenter mPresenter;
	private List<NewsListBean.DataDTO> datas = new ArrayList<>();
	/**
	 * Total item count from the last response; it stays null until a response arrives, and while
	 * null load-more ends without any request.
	 */
	private Integer mAllCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		ButterKnife.bind(this);
		mContext = this;
		initView();
	}
	
	private void initView() {
		tvTitle.setText("热点资讯");
		defaultView = findViewById(R.id.layout_default);
		mPresenter = new TGNewsListPresenter(this);
		mProgress = new TGCustomProgress(mContext);
		initRv();
	}
	
	private void initRv() {
		adapter = new NewsListAdapter();
		LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
		gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		gridView.setLayoutManager(gridLayoutManager);
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// direct must be set before refreshData, because showNewsList reads it to clear
				// datas and stop the refresh animation.
				direct = PULL_DOWN;
				pageIndex = 1;
				refreshData();
			}
		});
		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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
		adapter.setOnItemClickListener((adapter, view, position) -> {
			Intent intent;
			intent = new Intent(mContext, ActivePageActivity.class);
			// position indexes datas, the same list passed to the adapter by setNewData, so both
			// must stay in step.
			String url = datas.get(position).getLinkUrl();
			// open type 0 means the link is relative to the site root
			if (datas.get(position).getOpenType() == 0) {
				String linkUrl = TGConsts.host("https://www.training-portal.example", "") + url;
				// The link is put under the key "3", with all_url set true alongside it.
				intent.putExtra("3", linkUrl);
			} else {
				intent.putExtra("3", url);
			}
			intent.putExtra("all_url", true);
			startActivity(intent);
		});
		gridView.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this is where the first page is requested;
		// each return to the screen reloads from page 1 and replaces the list.
		pageIndex = 1;
		direct = PULL_DOWN;
		refreshData();
	}
	
	@Override
	protected void refreshData() {
		// Without a connection, both the refresh and load-more indicators are stopped here, since
		// no response will come to stop them, and the no-network placeholder takes the list's
		// place.
		if (!TGCommonUtils.isNetworkConnected(mContext)) {
			mRefreshLayout.finishRefresh();
			mRefreshLayout.finishLoadMore();
			showDefaultLayout();
		} else {
			hideDefaultLayout();
			mPresenter.getNewsList(1, 0, pageIndex);
		}
	}
	
	@OnClick({R.id.btn_back, R.id.btn_default})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_default:
				// Retry button of the no-network placeholder; it reloads with whatever pageIndex
				// and direct were last set.
				refreshData();
				break;
		}
	}
	
	@Override
	public void showProgress() {
		mProgress.show(this, getString(R.string.progress_loading), true, null);
	}
	
	@Override
	public void hideProgress() {
		mProgress.hide();
	}
	
	@Override
	public void showNewsList(NewsListBean newsListBean) {
		if (direct == PULL_DOWN) {
			// Clearing before addAll makes a pull-down response replace the list rather than
			// extend it.
			datas.clear();
			mRefreshLayout.finishRefresh();
		} else {
			mRefreshLayout.finishLoadMore();
		}
		// mAllCount is updated even when the page is null or empty, which then adds nothing to
		// datas.
		mAllCount = newsListBean.getAllCount();
		if ((newsListBean.getData() != null) && (newsListBean.getData().size() > 0)) {
			datas.addAll(newsListBean.getData());
		}
		
		// Only when no items are held at all is the list hidden and the empty placeholder shown,
		// without its message or button.
		if (datas.size() == 0) {
			adapter.notifyDataSetChanged();
			gridView.setVisibility(View.GONE);
			showEmptyDefaultLayout();
		} else {
			hideDefaultLayout();
			adapter.setNewData(datas);
			gridView.setVisibility(View.VISIBLE);
		}
	}
	
	private void showDefaultLayout() {
		defaultView.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
		tvDefaultMsg.setVisibility(View.VISIBLE);
		tvDefaultTitle.setText(R.string.default_no_network_title);
		tvDefaultMsg.setText(R.string.default_no_network_msg);
		btnDefault.setVisibility(View.VISIBLE);
		btnDefault.setText(R.string.default_no_network_btn);
	}
	
	private void showEmptyDefaultLayout() {
		defaultView.setVisibility(View.VISIBLE);
		tvDefaultMsg.setVisibility(View.GONE);
		btnDefault.setVisibility(View.GONE);
		tvDefaultTitle.setText(R.string.default_null_class);
		btnDefault.setText(R.string.default_null_btn);
	}
	
	private void hideDefaultLayout() {
		defaultView.setVisibility(View.GONE);
		tvDefaultMsg.setVisibility(View.GONE);
	}
}
