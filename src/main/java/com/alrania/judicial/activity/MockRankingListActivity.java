/*
 * Shows the ranking list of one mock exam paper, with the user's own name, rank, score and avatar
 * above it. The paper id comes from the intent, and TGMockRankingListPresenter loads page
 * pageIndex. Pulling down resets the page to 1 and replaces the list, while loading more asks for
 * the next page and appends to it. The field direct records which gesture started a request, so
 * showMockRankingList and showErroMsg know which spinner to stop and whether to clear or roll
 * back. Load-more is switched off once the list holds the server's total count.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.MockRankingListResult;
import com.alrania.judicial.contract.TGMockRankingListContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGMockRankingListPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

public class MockRankingListActivity extends BaseActivity implements TGMockRankingListContract.IMockRankingListView {

	@BindView(R.id.btn_back)
	ImageView btnBack;
	@BindView(R.id.iv_head_portrait)
	ImageView ivHeadPortrait;
	@BindView(R.id.tv_ranking)
	TextView tvRanking;
	@BindView(R.id.tv_score)
	TextView tvScore;
	@BindView(R.id.x_recyclerview)
	XRecyclerView xRecyclerview;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.fl_content)
	FrameLayout flContent;
	private Context mContext;
	private TGCustomProgress mProgress;
	private TGMockRankingListPresenter mPresenter;
	/**
	 * Read once from the intent and passed to the presenter, which uses it for every page request.
	 */
	private int PaperId;
	private LoadingStatePage mLoadingStatePage;
	private LoadMoreWrapper mWrapper;
	List<MockRankingListResult.InfoBean.RakingListBean> mList;
	//用于标志上下拉加载的标示
	private int direct;

	/**
	 * Values stored in direct; before any gesture direct is 0, which matches neither value.
	 */
	protected static final int PULL_UP = 0x01;
	protected static final int PULL_DOWN = 0x02;

	/**
	 * Page requested next, starting at 1; load-more raises it before sending and an error on
	 * load-more lowers it again.
	 */
	private int pageIndex = 1;
	@BindView(R.id.tv_title)
	TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mock_ranking_list);
		ButterKnife.bind(this);
		mContext = this;
		initView();
	}

	private void initView() {
		tvTitle.setText("排行榜");
		mList = new ArrayList<>();
		initXRecyclerView();

		// Falls back to paper 1 when the extra is missing.
		PaperId = getIntent().getIntExtra("MOCK_EXAMS_PAGERID", 1);

		mPresenter = new TGMockRankingListPresenter(PaperId, this);

		mProgress = new TGCustomProgress(mContext);

		mLoadingStatePage = new LoadingStatePage(mContext) {
			@Override
			public void refresh() {
				refreshData();
			}

			@Override
			public void toLogin() {
				Intent intent = new Intent(mContext,LoginActivity.class);
				intent.putExtra("goToPageType",0);
				startActivity(intent);
			}
		};
		flContent.addView(mLoadingStatePage);

		refreshData();
	}

	private void initXRecyclerView() {
		Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.divider_thin);
		// The divider decoration is built as an inner class of this XRecyclerView instance.
		xRecyclerview.addItemDecoration(xRecyclerview.new DividerItemDecoration(divider));
		xRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));

		xRecyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);//设置下拉刷新样式
		xRecyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);//设置上拉加载更多样式
		xRecyclerview.setLoadingListener(loadingListener);

		CommonAdapter<MockRankingListResult.InfoBean.RakingListBean> adapter = new CommonAdapter<MockRankingListResult.InfoBean.RakingListBean>(mContext, R.layout.item_ranking_list, mList) {
			@Override
			protected void convert(ViewHolder holder, MockRankingListResult.InfoBean.RakingListBean o, int position) {
				TextView tv_score = (TextView) holder.getView(R.id.tv_score);
				TextView tv_ranking = (TextView) holder.getView(R.id.tv_ranking);
				ImageView iv_ranking = (ImageView) holder.getView(R.id.iv_ranking);
				TextView tv_name = (TextView) holder.getView(R.id.tv_name);
				ImageView iv_portrait = (ImageView) holder.getView(R.id.iv_portrait);
				// Adapter positions are one ahead of mList indexes here: position 1 shows
				// mList[0], position 5 shows mList[4].
				int temp = position - 1;
				tv_ranking.setText("" + mList.get(temp).getRaking());
				tv_score.setText(mList.get(temp).getNewScore() + "分");
				tv_name.setText(mList.get(temp).getNickName());
				RequestOptions options = new RequestOptions();
				options.placeholder(R.drawable.head_portrait)
						.error(R.drawable.head_portrait)
						.circleCrop();
				Glide.with(mContext).load(mList.get(temp).getImgUrl()).apply(options).into(iv_portrait);

				// Ranks 1 to 3 show a medal icon and ranks above 3 hide it; a rank below 1 leaves
				// the icon as the recycled view had it.
				if (mList.get(temp).getRaking() == 1) {
					iv_ranking.setVisibility(View.VISIBLE);
					iv_ranking.setImageResource(R.drawable.icon_ranking1);
				} else if (mList.get(temp).getRaking() == 2) {
					iv_ranking.setVisibility(View.VISIBLE);
					iv_ranking.setImageResource(R.drawable.icon_ranking2);
				} else if (mList.get(temp).getRaking() == 3) {
					iv_ranking.setVisibility(View.VISIBLE);
					iv_ranking.setImageResource(R.drawable.icon_ranking3);
				} else if (mList.get(temp).getRaking() > 3) {
					iv_ranking.setVisibility(View.INVISIBLE);
				}
			}
		};
		// The wrapper is the adapter actually set on the list, so data changes are signalled
		// through mWrapper.
		mWrapper = new LoadMoreWrapper(adapter);
		xRecyclerview.setAdapter(mWrapper);
	}

	@Override
	protected void refreshData() {
		// A request is sent only when show() returns true.
		if (mLoadingStatePage.show()) {
			mPresenter.getMockRankingList(pageIndex);
		}
	}

	XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
		@Override
		public void onRefresh() {
			// Pull-down restarts from the first page and marks the response to replace the list.
			direct = PULL_DOWN;
			pageIndex = 1;
			refreshData();
		}

		@Override
		public void onLoadMore() {
			// Load-more asks for the next page; showErroMsg undoes this increment on failure.
			direct = PULL_UP;
			pageIndex += 1;
			refreshData();
		}
	};

	@OnClick(R.id.btn_back)
	public void onClick() {
		finish();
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
	public void showMockRankingList(MockRankingListResult result) {
		// The header rows come from the info block in every response, so each page refreshes them
		// too.
		tvName.setText(result.getInfo().getNickName());
		tvRanking.setText("我的排名：" + result.getInfo().getMyRaking() + "名");
		tvScore.setText(result.getInfo().getNewScore() + "分");

		RequestOptions options = new RequestOptions();
		options.placeholder(R.drawable.head_portrait)
				.error(R.drawable.head_portrait)
				.circleCrop();
		Glide.with(mContext).load(result.getInfo().getImgUrl()).apply(options).into(ivHeadPortrait);


		// The first load has direct 0 and takes the else branch, appending to the still empty list
		// and calling loadMoreComplete.
		if (direct == PULL_DOWN) {
			xRecyclerview.refreshComplete();
			mList.clear();
		} else {
			xRecyclerview.loadMoreComplete();
		}
		mList.addAll(result.getInfo().getRakingList());
		// Example: with a total of 25 and pages of 10, load-more stays on after 10 and 20 items
		// and turns off at 25.
		if (mList.size() >= result.getTotalCount()) {
			xRecyclerview.setLoadingMoreEnabled(false);
		} else {
			xRecyclerview.setLoadingMoreEnabled(true);
		}
		// An empty result still notifies the wrapper, so old rows are cleared before the overlay
		// shows the blank message.
		if (mList.size() == 0) {
			mWrapper.notifyDataSetChanged();
			mLoadingStatePage.showBlankLayout("暂无排名信息");
		} else {
			mWrapper.notifyDataSetChanged();
			xRecyclerview.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showErroMsg(String msg) {
		// A failed load-more lowers pageIndex again, so the next attempt asks for the same page;
		// for example 3 goes back to 2. A failed first load has direct 0 and changes nothing here.
		if (direct == PULL_DOWN) {
			xRecyclerview.refreshComplete();
		} else if (direct == PULL_UP) {
			xRecyclerview.loadMoreComplete();
			pageIndex -= 1;
		}
	}
}
