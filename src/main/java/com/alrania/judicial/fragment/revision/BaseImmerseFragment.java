/*
 * Styles the system bars through ImmersionBar and loads data lazily, the first time the view is
 * both created and visible to the user. onCreateView inflates the subclass layout, binds views,
 * creates the progress dialog and sets isInit before it calls initViews and the load check.
 * setUserVisibleHint repeats that check on every visibility change, so lazyLoad runs once per view
 * lifetime, whichever of the two comes last. onDestroyView clears isInit and isLoad so a recreated
 * view loads again. The LRCommonView callbacks for progress, messages and forced logout all use
 * the context captured in onCreateView.
 */
package com.alrania.judicial.fragment.revision;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.alrania.judicial.R;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.http.LRCommonView;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;

public abstract class BaseImmerseFragment extends ImmersionFragment implements LRCommonView {

	/**
	 * Fragment当前状态是否可见
	 */
	protected boolean isVisible;
	protected Context mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		// The unbinder is kept so onDestroyView can release the bound views; initViews relies on
		// these bindings being in place.
		unbinder = ButterKnife.bind(this, view);
		mContext = getContext();
		mCustomProgress = new TGCustomProgress(mContext);
		// isInit must be true before isCanLoadData runs, otherwise the check returns early and a
		// fragment that is already visible at creation would never load.
		isInit = true;
		initViews(view);
		isCanLoadData();
		return view;
	}

	/**
	 * Picks one of three styles from what the device supports: white status and navigation bars
	 * with dark content, only a white status bar with dark text, or a gray status bar when dark
	 * status text is unsupported.
	 */
	@Override
	public void initImmersionBar() {
		//支持获取状态栏字体颜色和导航栏图标颜色的手机
		if (ImmersionBar.isSupportStatusBarDarkFont() && ImmersionBar.isSupportNavigationIconDark()) {
			//状态栏为深色字体，状态栏和导航栏为白色
			ImmersionBar.with(this)
					.statusBarDarkFont(true)
					.statusBarColor(R.color.white)
					.navigationBarColor(R.color.white)
					.fitsSystemWindows(true)
					.init();
		} else if (ImmersionBar.isSupportStatusBarDarkFont() && !ImmersionBar.isSupportNavigationIconDark()) {
			//只修改状态栏为深色字体
			ImmersionBar.with(this)
					.statusBarDarkFont(true)
					.statusBarColor(R.color.white)
					.fitsSystemWindows(true)
					.init();
		} else {
			ImmersionBar.with(this)
					.statusBarDarkFont(true)
					.statusBarColor(R.color.text_gray_3)
					.fitsSystemWindows(true)
					.init();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Visibility hints can arrive before onCreateView; isInit holds back both the load and
		// onVisibleChange until the view exists.
		isCanLoadData();
		if (isInit) {
			onVisibleChange(isVisibleToUser);
		}
	}

	/**
	 * 可见改变
	 *
	 * @param isVisibleToUser
	 */
	protected void onVisibleChange(boolean isVisibleToUser) {

	}

	/**
	 * 停止加载
	 */
	protected void stopLoad() {

	}


	/**
	 * 是否可以加载数据
	 * 可以加载数据的条件：
	 * 1.视图已经初始化
	 * 2.视图对用户可见
	 */
	private void isCanLoadData() {
		if (!isInit) {
			return;
		}

		// Example: a pager page created with the hint false only records isVisible false; when the
		// hint turns true, lazyLoad runs and isLoad stays true, so swiping back later does not
		// reload, while each swipe away calls stopLoad.
		if (getUserVisibleHint()) {
			if (!isLoad) {
				lazyLoad();
				isLoad = true;
				isVisible = true;
			}
		} else {
			if (isLoad) {
				stopLoad();
			}
			isVisible = false;
		}
	}

	/**
	 * 在这里实现Fragment数据的缓加载.
	 */
	protected void lazyLoad() {
	}

	@Override
	public void exitLogin(String msg) {
		TGConfig.exitToLogin(mContext, msg, 0);
	}

	@Override
	public void showProgress() {
		mCustomProgress.show(mContext, getString(R.string.progress_sending), false, null);
	}

	@Override
	public void hideProgress() {
		mCustomProgress.hide();
	}

	@Override
	public void showInfo(String msg) {
		// Null or empty messages are dropped instead of showing a blank toast.
		if (!TextUtils.isEmpty(msg)) {
			ToastUtil.showShortToastCenter(mContext, msg);
		}
	}

	public abstract int getLayoutId();

	public abstract void initViews(View view);

	protected boolean isInit = false;
	protected boolean isLoad = false;
	protected Unbinder unbinder;

	@Override
	public void onDestroyView() {
		// The flags are reset so that a later onCreateView starts over and lazyLoad runs again for
		// the new view.
		isInit = false;
		isLoad = false;
		unbinder.unbind();
		super.onDestroyView();
	}

	private TGCustomProgress mCustomProgress;
}
