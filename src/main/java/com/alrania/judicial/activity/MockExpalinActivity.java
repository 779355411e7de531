/*
 * Shows the answer explanations of a mock exam one question per page and lets the user collect or
 * uncollect the current question. Each resume calls refreshData, which asks the presenter for
 * either the answered-only or the full explanation list, depending on the "explain_tag" extra. The
 * presenter returns the list through showMockExplainData, which fills the ViewPager adapter and
 * the header. A collect click changes the icon at once, sends addCollect and records the page and
 * target state. showAddCollect then caches that state in mCollectSpa, and initShoucang reads the
 * cache before the list's own isCollect value whenever a page is shown.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.expalinadapter.JieXiAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.contract.TGMockExplainContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGMockExplainPresenter;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MockExpalinActivity extends BaseActivity implements TGMockExplainContract.IMockExplainView {


	@BindView(R.id.tv_datika_title)
	TextView tv_datika_title;
	@BindView(R.id.vp_mockjiexi_content)
	ViewPager vp_mockjiexi_content;
	@BindView(R.id.fl_content)
	FrameLayout fl_content;
	@BindView(R.id.tv_current_num)
	TextView mTvCurrentNum;
	@BindView(R.id.tv_total_num)
	TextView mTvTotalNum;
	@BindView(R.id.ll_jiexi)
	LinearLayout ll_jiexi;
	@BindView(R.id.iv_shoucang)
	ImageView iv_shoucang;
	@BindView(R.id.tv_special_titile)
	TextView tv_special_titile;
	@BindView(R.id.tv_soucang)
	TextView tv_soucang;
	/**
	 * Kept so onDestroy can release the view bindings.
	 */
	private Unbinder mBind;
	private LoadingStatePage mLoadingStatePage;
	private String mTag;
	private TGMockExplainPresenter mPresenter;
	private String mReportID;
	private JieXiAdapter mJieXiAdapter;
	private Context mContext;
	private TGCustomProgress mProgress;
	private String mPagerID;
	/**
	 * Collect state of the current page: 1 means collected, anything else is stored as 0; it picks
	 * the click branch and the icon.
	 */
	private int mIsCollect;
	// 收藏请求发出时的页码和目标状态
	private int mCollectItem;
	private int mCollectState;
	/**
	 * Set on each collect click and reused by the cancel dialog's OK handler, which sends it
	 * without reading it again.
	 */
	private int mSbjId;
	private List<TiKuJiXiBean.ListContainerBean> jixiList = new ArrayList<>();

	// 当前选中页码
	private int mCurrentItem = 0;
	/**
	 * Maps a page index to "0" or "1" from finished collect requests; the list entries are not
	 * changed here, so this cache is what keeps a toggled state when the user swipes away and
	 * back.
	 */
	private SparseArray mCollectSpa = new SparseArray();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mock_explain);
		mBind = ButterKnife.bind(this);
		mContext = this;
		StatusBarCompat.setStatusBarColor(this, Color.WHITE);
		StatusBarCompat.StatusBarLightMode(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first start after onCreate, so the list is fetched
		// again each time the screen returns to the foreground.
		refreshData();
	}

	private void initView() {
		mProgress = new TGCustomProgress(mContext);
		iv_shoucang.setVisibility(View.VISIBLE);
		tv_soucang.setVisibility(View.VISIBLE);
		// Only "explain_no_all" selects the answered-only request; any other value, including a
		// missing extra, loads every question.
		mTag = getIntent().getStringExtra("explain_tag");
		mReportID = getIntent().getStringExtra("reportID");
		mPresenter = new TGMockExplainPresenter(this);
		// 加载loadingView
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
		fl_content.addView(mLoadingStatePage);
		// Starts without data; showMockExplainData supplies the list through setList.
		mJieXiAdapter = new JieXiAdapter(mContext, null);
		vp_mockjiexi_content.setOffscreenPageLimit(1); //设置缓存最大数
		vp_mockjiexi_content.setAdapter(mJieXiAdapter);
		vp_mockjiexi_content.setOnPageChangeListener(mOnPageChangeListener);

	}

	@Override
	protected void refreshData() {
		// A request is sent only when show() returns true.
		if (mLoadingStatePage.show()) {
			if ("explain_no_all".equals(mTag)) {
				// 仅展示做题解析
				mPresenter.getMockExplainData(mReportID);
			} else {
				// 展示所有题目解析
				mPresenter.getMockAllExplainData(mReportID);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mBind.unbind();
	}

	@Override
	public void showProgress() {
		// Skips the dialog while the activity is finishing, when it could no longer be shown.
		if (!isFinishing()) {
			mProgress.show(mContext, "正在加载...", true, null);
		}
	}

	@Override
	public void hideProgress() {
		mProgress.hide();
	}

	@Override
	public void showMockExplainData(List<TiKuJiXiBean.ListContainerBean> list) {
		// The page listener and the click handlers index into jixiList, so it is replaced in place
		// rather than reassigned.
		jixiList.clear();
		jixiList.addAll(list);
		// mCurrentItem survives reloads. It is moved back to the last page if the new list is
		// shorter than the current page index.
		if (jixiList.isEmpty()) {
			mJieXiAdapter.setList(jixiList);
			ll_jiexi.setVisibility(View.GONE);
			return;
		}
		if (mCurrentItem >= jixiList.size()) {
			mCurrentItem = jixiList.size() - 1;
		}
		// Example: with 5 questions and mCurrentItem 7, the index becomes 4 and the header reads
		// "5" and "/5".
		tv_special_titile.setText(jixiList.get(mCurrentItem).getSpecialName());
		mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
		mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));
		mJieXiAdapter.setList(jixiList);
		initShoucang();
		ll_jiexi.setVisibility(View.VISIBLE);
	}

	@Override
	public void showAddCollect() {
		// mCollectState holds the state set before the request, so the toast reports the action
		// that was sent: 0 means cancelled, 1 means collected.
		switch (mCollectState) {
			case 0:
				ToastUtil.showShortToastCenter(mContext, "取消收藏");
				break;
			case 1:
				ToastUtil.showShortToastCenter(mContext, "收藏成功");
				break;
			default:
				break;
		}
		// Stores the state that was set before the request, for the page that was current when
		// the request was sent.
		mCollectSpa.put(mCollectItem,String.valueOf(mCollectState));
	}

	/**
	 * 初始化收藏状态
	 */
	private void initShoucang() {
		// A cached result for this page wins over the value in the list.
		String str = (String) mCollectSpa.get(mCurrentItem);
		if (str != null) {
			int temp = Integer.parseInt(str);
			if (temp != mIsCollect){//不为空则取缓存的收藏状态
				mIsCollect = temp;
			}
		}else {//为空则读取本地数据收藏状态
			// Values other than 1, such as "2", count as not collected; Integer.parseInt throws on
			// text that is not a number.
			mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem).getIsCollect());
			if (mIsCollect != 1) {
				mIsCollect = 0;
			}
		}
		// Only 0 and 1 reach here, because both branches above leave one of those two values.
		switch (mIsCollect) {
			case 0:
				iv_shoucang.setImageResource(R.drawable.soucang_normal);
				tv_soucang.setText(mContext.getString(R.string.soucang));
				break;
			case 1:
				iv_shoucang.setImageResource(R.drawable.soucang_press);
				tv_soucang.setText(mContext.getString(R.string.have_souchang));
				break;
			default:
				break;
		}
	}

	/**
	 * 收藏/取消收藏/返回
	 *
	 * @param view
	 */
	@OnClick({R.id.btn_datika_back, R.id.iv_shoucang, R.id.tv_soucang})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_datika_back:
				finish();
				break;
			case R.id.iv_shoucang:
			case R.id.tv_soucang:
				// Without a network connection only a toast is shown and the collect state stays
				// as it is.
				if (!TGCommonUtils.isNetworkConnected(mContext)) {
					ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
					return;
				}
				//题目的唯一标识
				mSbjId = jixiList.get(mCurrentItem).getSbjId();
				switch (mIsCollect) {
					case 0:
						//去收藏
						mIsCollect = 1;
						iv_shoucang.setImageResource(R.drawable.soucang_press);
						tv_soucang.setText(mContext.getString(R.string.have_souchang));
						// Blocks repeated taps for two seconds so a second request cannot start
						// right after the first.
						cannotClick();
						//试卷的唯一标识
						mPagerID = String.valueOf(jixiList.get(mCurrentItem).getPaperId());
						mCollectItem = mCurrentItem;
						mCollectState = mIsCollect;
						// Collecting and uncollecting both go through addCollect with the same
						// arguments.
						mPresenter.addCollect(mPagerID, String.valueOf(mSbjId));
						break;
					case 1:
						//取消收藏
						cancleCollectDialog();
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}
	private void cannotClick() {
		iv_shoucang.setClickable(false);
		tv_soucang.setClickable(false);
		// The timer fires once after 2000 ms on the main thread and then re-enables both views.
		Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
			@Override
			public void call(Long aLong) {
				// After onDestroy the binding has cleared these fields, so a late timer must not
				// touch them.
				if (iv_shoucang != null && tv_soucang != null) {
					iv_shoucang.setClickable(true);
					tv_soucang.setClickable(true);

				}
			}
		});
	}
	/**
	 * 取消收藏确认对话框
	 */
	private void cancleCollectDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(mContext, 2);
		builder.setBody(mContext.getResources().getString(R.string.cancleCollect));
		builder.setOKText(mContext.getResources().getString(R.string.confime));
		builder.setCancleText(mContext.getResources().getString(R.string.cancle));
		builder.setOkOnClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//取消收藏
				mIsCollect = 0;
				mCollectItem = mCurrentItem;
				mCollectState = mIsCollect;
				iv_shoucang.setImageResource(R.drawable.soucang_normal);
				tv_soucang.setText(mContext.getString(R.string.soucang));
				//试卷ID
				mPagerID = String.valueOf(jixiList.get(mCurrentItem).getPaperId());
				mPresenter.addCollect(mPagerID, String.valueOf(mSbjId));
				dialog.dismiss();
				cannotClick();
			}
		}).setCancleOnClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).creatDialog().show();
	}

	//滑动监听
	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			//当前选中页
			mCurrentItem = position;
			// Resets the state from the list first; initShoucang then replaces it with a cached
			// value if this page was toggled.
			mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem).getIsCollect());
			if (mIsCollect != 1) {
				mIsCollect = 0;
			}
			mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
			mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));
			tv_special_titile.setText(jixiList.get(mCurrentItem).getSpecialName());

			initShoucang();
		}
	};

	@Override
	public void exitLogin(String msg) {
		// Hands the message to the overlay, which shows its logged-out layout.
		mLoadingStatePage.showExitLoginLayout(msg);
	}
}
