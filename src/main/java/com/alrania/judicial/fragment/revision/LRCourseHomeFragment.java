/*
 * Course home screen: a tab strip over a ViewPager with one LRCourseHomeItemFragment per course
 * category, each created with its category id under the "SubjectId" key. initFragment takes
 * categories from buildData. When that list is empty, a logged-in user is sent to the category
 * chooser. A guest gets the locally saved comma-separated id and name lists, or the chooser if
 * either list is empty. The fragment listens for EventBus events while its view exists; both save
 * events store the chosen categories for logged-in users and then rebuild every tab. The choose
 * icon opens the same chooser.
 */
package com.alrania.judicial.fragment.revision;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.LRGanXinQuCourseActivity;
import com.alrania.judicial.adapter.LRTabAdapter;
import com.alrania.judicial.been.LikeClassBean;
import com.alrania.judicial.event.SaveLocalGanxinquEvent;
import com.alrania.judicial.event.SaveLocalGanxinquEvent2;
import com.alrania.judicial.fragment.BaseFragment;
import com.alrania.judicial.tabview.GanxinquSlidingLayout;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.ListUtils;
import com.alrania.judicial.utils.TGConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LRCourseHomeFragment extends BaseFragment {


	@BindView(R.id.tablayout_course_home)
	SlidingTabLayout tablayoutCourseHome;

	@BindView(R.id.iv_course_home_choose_like)
	AppCompatImageView ivCourseHomeChooseLike;
	@BindView(R.id.vp_course_home_container)
	ViewPager vpCourseHomeContainer;
	/**
	 * mFragmentList and mTitleList are parallel lists handed to LRTabAdapter; index i in each
	 * belongs to the same tab, so they are cleared and filled together.
	 */
	private List<Fragment> mFragmentList = new ArrayList<>();
	private List<String> mTitleList = new ArrayList<>();
	/**
	 * When true, initFragment puts a tab titled liveThem with id -1 first and opens on it.
	 */
	private boolean haveLive = false;
	private String liveThem = "518校庆";
	private GanxinquSlidingLayout.FragmentFactory mFragmentFactory;

	public static LRCourseHomeFragment newInsteance() {
		LRCourseHomeFragment fragment = new LRCourseHomeFragment();
		return fragment;
	}


	@Override
	public int getLayoutId() {
		return R.layout.course_home_fragment_layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registration here pairs with unregistration in onDestroyView, so events only rebuild
		// tabs while the views are bound.
		EventBusUtil.register(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBusUtil.unregister(this);
	}

	@Override
	public void initViews() {
		initFragment();
	}


	private void initFragment() {
		// Clearing first lets each save event rebuild the tabs without duplicating them.
		mFragmentList.clear();
		mTitleList.clear();
		mFragmentFactory = new GanxinquSlidingLayout.FragmentFactory() {
			@Override
			public Fragment createFragment(int id, String title) {
				Bundle bundle = new Bundle();
				bundle.putInt("SubjectId", id);
				return LRCourseHomeItemFragment.getNewInstance(bundle);
			}
		};
		if (haveLive) {
			mTitleList.add(liveThem);
			mFragmentList.add(mFragmentFactory.createFragment(-1, liveThem));
		}
		List<LikeClassBean> data = buildData();
		// On the early returns below no adapter is set, so the pager stays as it was until a later
		// event rebuilds it.
		if (ListUtils.isEmpty(data)) {
			if (TGConfig.getIsLogin()) {
			 LRGanXinQuCourseActivity.go(getActivity());
			 return;
			} else {
				// 未登录时使用本地保存的感兴趣分类
				String selectGanxinquIdList = TGConfig.getSelectGanxinquIdList();
				String selectGanxinquNameList = TGConfig.getSelectGanxinquNameList();
				if(TextUtils.isEmpty(selectGanxinquIdList)||TextUtils.isEmpty(selectGanxinquNameList)){
					LRGanXinQuCourseActivity.go(getActivity());
					return;
				}
				// Example: ids "3,7" and names "Law,Exam" give beans (3,"Law") and (7,"Exam");
				// names are paired with ids by index, and each id must parse as an integer.
				List<String> temoIdList = new ArrayList<>(Arrays.asList(selectGanxinquIdList.split(",")));
				List<String> temoNameList = new ArrayList<>(Arrays.asList(selectGanxinquNameList.split(",")));
				if(temoIdList.size()>0&&temoNameList.size()>0){
					for (int i = 0; i <temoIdList.size() ; i++) {
						// For a guest, buildData returns its own new ArrayList, so adding to data
						// here is allowed.
						data.add(new LikeClassBean(Integer.parseInt(temoIdList.get(i)),temoNameList.get(i)));
					}

				}


			}

		}
		int selectPosition=0;
		for (int i = 0; i < data.size(); i++) {
			LikeClassBean liveDirectoryBean = data.get(i);
			// If several entries match the saved id, the last match wins; with no match the first
			// tab stays selected.
			if(liveDirectoryBean.DirectoryID==TGConfig.getSelectGanxinqu()){
				selectPosition=i;
			}
			mFragmentList.add(mFragmentFactory.createFragment(liveDirectoryBean.DirectoryID, liveDirectoryBean.DirectoryName));
			mTitleList.add(liveDirectoryBean.DirectoryName);
		}

		LRTabAdapter adapter = new LRTabAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
		vpCourseHomeContainer.setAdapter(adapter);

		// A live tab at index 0 shifts every category tab by one, so the saved position is used
		// only when there is no live tab.
		int selected = haveLive ? 0 : selectPosition;
		vpCourseHomeContainer.setCurrentItem(selected);
		tablayoutCourseHome.setViewPager(vpCourseHomeContainer);

	}

	/**
	 * For a logged-in user it returns an empty list when both stored lists are empty and the
	 * non-empty one when only one list has entries. Otherwise it returns purchased categories
	 * first, then liked ones whose DirectoryID is not already purchased; for example, purchased
	 * [1,2] and liked [2,5] give [1,2,5]. A guest gets at most the one selected category, skipped
	 * when its id is 0.
	 */
	private List<LikeClassBean> buildData() {
		List<LikeClassBean> data = new ArrayList<>();
		if (TGConfig.getIsLogin()) {
			List<LikeClassBean> likeList = TGConfig.getLikeClass();
			List<LikeClassBean> buyedList = TGConfig.getUserClassList();
			if (ListUtils.isEmpty(likeList) && ListUtils.isEmpty(buyedList)) {
				return data;
			}
			if (ListUtils.isEmpty(likeList) && !ListUtils.isEmpty(buyedList)) {
				return buyedList;
			}
			if (!ListUtils.isEmpty(likeList) && ListUtils.isEmpty(buyedList)) {
				return likeList;
			}
			data.addAll(buyedList);
			Map<Integer, LikeClassBean> buyedMap = new HashMap<>(buyedList.size());
			for (LikeClassBean item : buyedList) {
				buyedMap.put(item.DirectoryID, item);
			}
			for (LikeClassBean list : likeList) {
				if (buyedMap.containsKey(list.DirectoryID)) {
					continue;
				}
				data.add(list);
			}
		} else {
			if (TGConfig.getSelectGanxinqu() != 0) {
				data.add(new LikeClassBean(TGConfig.getSelectGanxinqu(), TGConfig.getSelectGanxinquName()));
			}
		}
		return data;
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();

	}

	@OnClick(R.id.iv_course_home_choose_like)
	public void onViewClicked() {
		LRGanXinQuCourseActivity.go(mContext);
	}

	/**
	 * Passes saveLikeClass a one-element list holding only the category from the event.
	 */
	private void updateLikeClass(SaveLocalGanxinquEvent event) {
		List<LikeClassBean> selectedList = new ArrayList<>();
		LikeClassBean temp = new LikeClassBean(event.getId(), event.getName());
		selectedList.add(temp);
		TGConfig.saveLikeClass(selectedList);
	}
	/**
	 * Uses the same index pairing of ids and names as initFragment; if either string is empty, an
	 * empty list is passed to saveLikeClass.
	 */
	private void updateLikeClass(SaveLocalGanxinquEvent2 event) {
		List<LikeClassBean> selectedList = new ArrayList<>();
		String selectGanxinquIdList =event.getIdList();
		String selectGanxinquNameList =event.getNameList();
		if(!TextUtils.isEmpty(selectGanxinquIdList)&&!TextUtils.isEmpty(selectGanxinquNameList)){
			List<String> temoIdList = new ArrayList<>(Arrays.asList(selectGanxinquIdList.split(",")));
			List<String> temoNameList = new ArrayList<>(Arrays.asList(selectGanxinquNameList.split(",")));
			if(temoIdList.size()>0&&temoNameList.size()>0){
				for (int i = 0; i <temoIdList.size() ; i++) {
					selectedList.add(new LikeClassBean(Integer.parseInt(temoIdList.get(i)),temoNameList.get(i)));
				}

			}
		}
		TGConfig.saveLikeClass(selectedList);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final SaveLocalGanxinquEvent event) {
		// Guests skip saving here, and the rebuild then goes through the guest path of buildData
		// and the locally saved lists.
		if (TGConfig.getIsLogin()) {
			updateLikeClass(event);
		}
		initFragment();

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final SaveLocalGanxinquEvent2 event) {
		if (TGConfig.getIsLogin()) {
			updateLikeClass(event);

		}

		initFragment();

	}
}
