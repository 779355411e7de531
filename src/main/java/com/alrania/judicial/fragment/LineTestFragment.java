/*
 * Builds a tab pager with one practice tab per class directory, titled with the directory name and
 * created through a fragment factory that passes the directory id. The class list comes from saved
 * config. For logged-in users it merges the user's exam classes with liked classes. For logged-out
 * users it is the single selected class, or else a saved comma-separated id/name list. When
 * nothing is found, the class picker activity opens instead. Selection events save the new choice
 * as liked classes for logged-in users and then rebuild all tabs. The root view is inflated once
 * and reused across view recreations.
 */
package com.alrania.judicial.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.LRGanXinQuCourseActivity;
import com.alrania.judicial.adapter.LRTabAdapter;
import com.alrania.judicial.been.LikeClassBean;
import com.alrania.judicial.customView.IsSlideViewPager;
import com.alrania.judicial.event.SaveLocalGanxinquEvent;
import com.alrania.judicial.event.SaveLocalGanxinquEvent2;
import com.alrania.judicial.tabview.GanxinquSlidingLayout;
import com.alrania.judicial.ui.question.linetest.LineTestTabFragment;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.ListUtils;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正规训练Fragment
 */

public class LineTestFragment extends Fragment {
    /**
     * Inflated once and kept, so onCreateView returns the same view each time.
     */
    private View mView;
    Unbinder unbinder;
    @BindView(R.id.tablayout_line_test)
    SlidingTabLayout tablayoutLineTest;
    @BindView(R.id.vp_line_test_container)
    IsSlideViewPager vpLineTestContainer;
    @BindView(R.id.tv_search)
    AppCompatImageView tv_search;
    private GanxinquSlidingLayout.FragmentFactory mFragmentFactory;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    /**
     * When true, an extra tab titled liveThem with directory id -1 is added first and selected.
     */
    private boolean haveLive = false;
    private String liveThem="518校庆";

    public static LineTestFragment newInstance() {

        return new LineTestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_line_test2, null);
        }
        // A view may have only one parent, so the reused view is detached from its old container
        // before it is returned.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (null != parent) {
            parent.removeView(mView);
        }
        // Binds again on each onCreateView, because onDestroyView unbinds.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    private void initView() {
        initFragment();
    }

    private void initFragment() {
        // Cleared because this runs again after each selection event and each onCreateView, and it
        // would otherwise append duplicate tabs.
        mFragmentList.clear();
        mTitleList.clear();
        mFragmentFactory = new GanxinquSlidingLayout.FragmentFactory() {
            @Override
            public Fragment createFragment(int directoryID, String item) {
                Bundle bundle = new Bundle();
                // The directory id reaches the tab as the "SubjectId" argument; the item name is
                // not used.
                bundle.putInt("SubjectId", directoryID);
                LineTestTabFragment fragment = LineTestTabFragment.getNewInstance(bundle);
                return fragment;
            }
        };
        if (haveLive){
            mTitleList.add(liveThem);
            mFragmentList.add(mFragmentFactory.createFragment(-1, liveThem));
        }

        List<LikeClassBean> likeClassList = buildData();
        // If logged in with no classes, the picker opens and the pager keeps whatever adapter it
        // had. If logged out, the saved id/name lists are tried.
        if (ListUtils.isEmpty(likeClassList)) {
            if (TGConfig.getIsLogin()) {
                LRGanXinQuCourseActivity.go(getActivity());
                return;
            } else {
                String idList = TGConfig.getSelectGanxinquIdList();
                String nameList = TGConfig.getSelectGanxinquNameList();
                // A logged-out user with no saved ids or names is also sent to the picker.
                if (TextUtils.isEmpty(idList) || TextUtils.isEmpty(nameList)) {
                    LRGanXinQuCourseActivity.go(getActivity());
                    return;
                }
                // Ids and names are paired by index. Every id must parse as an int, and names need
                // at least as many entries as ids, or an exception is thrown. Example: "3,7" with
                // "A,B" gives (3,A) and (7,B).
                List<String> asList1 = new ArrayList<>(Arrays.asList(idList.split(",")));
                List<String> asList2 = new ArrayList<>(Arrays.asList(nameList.split(",")));
                if (asList1.size() > 0 && asList2.size() > 0) {
                    for (int j = 0; j < asList1.size(); j++) {
                        LikeClassBean likeClassBean = new LikeClassBean(Integer.parseInt(asList1.get(j)), asList2.get(j));
                        likeClassList.add(likeClassBean);
                    }
                }
            }

        }
        // Ends at the last class matching the saved selected directory, or 0 if none match.
        // Example: ids [5,9,12] with selection 9 gives 1.
        int currentIndex = 0;
        for (int i = 0, l = likeClassList.size(); i < l; i++) {
            LikeClassBean classBean = likeClassList.get(i);
            if (classBean.DirectoryID == TGConfig.getSelectGanxinqu()) {
                currentIndex = i;
            }
            mFragmentList.add(mFragmentFactory.createFragment(classBean.DirectoryID, classBean.DirectoryName));
            mTitleList.add(classBean.DirectoryName);
        }
        // Uses the child fragment manager because the tab fragments are nested in this one.
        LRTabAdapter lrTabAdapter = new LRTabAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        vpLineTestContainer.setAdapter(lrTabAdapter);
        int index = haveLive ? 0 : currentIndex;
        vpLineTestContainer.setCurrentItem(index);
        // Called after setAdapter so the tab strip is built from the adapter's pages and titles.
        tablayoutLineTest.setViewPager(vpLineTestContainer);
    }

    /**
     * Returns the class list for the tabs, or an empty list when there are none.
     */
    private List<LikeClassBean> buildData() {
        List<LikeClassBean> likeClassBeans = new ArrayList<>();
        if (TGConfig.getIsLogin()) {
            List<LikeClassBean> likeClass = TGConfig.getLikeClass();
            List<LikeClassBean> userClassList = TGConfig.getUserClassList();
            if (ListUtils.isEmpty(likeClass) && ListUtils.isEmpty(userClassList)) {
                return likeClassBeans;
            } else if (ListUtils.isEmpty(likeClass) && !ListUtils.isEmpty(userClassList)) {
                likeClassBeans = userClassList;
            } else if (!ListUtils.isEmpty(likeClass) && ListUtils.isEmpty(userClassList)) {
                likeClassBeans = likeClass;
            } else {
                // 数据筛选规则：(1)“用户考试班次集合”中的考试班次，手动填充到“我的班次集合”的前面（不考虑“我的班次集合”中是否存在相同的班次ID）
                // 手动填充的“用户考试班次”排序按照“用户考试班次集合”中的排序为准
                //填充“我的班次集合”数据后需要删除其中的班次ID在“用户考试班次集合”中存在的数据
                likeClassBeans.addAll(userClassList);
                // Example: user classes [4,2] and liked classes [2,8] give [4,2,8]. The user's
                // order is kept and the duplicate 2 is dropped from the liked part.
                Map<Integer, LikeClassBean> likeClassMap = new HashMap<>(userClassList.size());
                for (LikeClassBean bean : userClassList) {
                    likeClassMap.put(bean.DirectoryID, bean);
                }

                for (LikeClassBean classBean : likeClass) {
                    if (likeClassMap.containsKey(classBean.DirectoryID)) {
                        continue;
                    }
                    likeClassBeans.add(classBean);
                }
            }
        } else if (TGConfig.getSelectGanxinqu() != 0) {
            LikeClassBean likeClassBean = new LikeClassBean(TGConfig.getSelectGanxinqu(), TGConfig.getSelectGanxinquName());
            likeClassBeans.add(likeClassBean);
        }
        return likeClassBeans;
    }

    @OnClick({R.id.tv_search})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            LRGanXinQuCourseActivity.go(getActivity());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies the white status bar and its mode each time the fragment is shown again.
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarCompat.StatusBarLightMode(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent event) {
        // Only logged-in users save the choice as liked classes. Logged-out users are rebuilt from
        // the saved selected values read in buildData.
        if (TGConfig.getIsLogin()) {
            updateLikeClass(event);
        }
        initFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent2 event) {
        if (TGConfig.getIsLogin()) {
            updateLikeClass(event);
        }
        initFragment();
    }

    /**
     * Parses the event's lists the same way initFragment does. Empty inputs save an empty liked
     * list.
     */
    private void updateLikeClass(SaveLocalGanxinquEvent2 event) {
        List<LikeClassBean> likeClassList = new ArrayList<>();
        String idList = event.getIdList();
        String nameList = event.getNameList();
        if (!TextUtils.isEmpty(idList) && !TextUtils.isEmpty(nameList)) {
            List<String> asList1 = new ArrayList<>(Arrays.asList(idList.split(",")));
            List<String> asList2 = new ArrayList<>(Arrays.asList(nameList.split(",")));
            if (asList1.size() > 0 && asList2.size() > 0) {
                for (int j = 0; j < asList1.size(); j++) {
                    LikeClassBean likeClassBean = new LikeClassBean(Integer.parseInt(asList1.get(j)), asList2.get(j));
                    likeClassList.add(likeClassBean);
                }
            }
        }
        TGConfig.saveLikeClass(likeClassList);
    }


    /**
     * A single selection replaces the whole liked list with one entry.
     */
    private void updateLikeClass(SaveLocalGanxinquEvent event) {
        List<LikeClassBean> likeClassList = new ArrayList<>();
        LikeClassBean likeClassBean = new LikeClassBean(event.getId(), event.getName());
        likeClassList.add(likeClassBean);
        TGConfig.saveLikeClass(likeClassList);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The end and start statistics calls are paired by the class's simple name.
        StatisticsUtils.endStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsUtils.startStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events can rebuild tabs only while
        // a view exists.
        EventBusUtil.register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBusUtil.unregister(this);
    }
}
