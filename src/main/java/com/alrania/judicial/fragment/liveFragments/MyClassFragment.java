/*
 * Lists classes grouped under headings, loading them through TGMyClassFragmentPresenter, which
 * reports back through showProgress, hideProgress, showMyClassFragmentList and showInfo. A load
 * starts from initView, from pull-to-refresh, from the loading page's retry and each time the
 * fragment becomes visible to the user. It runs only when the loading page's show() allows it. The
 * root view is cached in mView and reused when the view is recreated, so onDestroyView undoes what
 * initView adds to it. Tapping a class whose status is 1 opens either nickname setup or the live
 * screen.
 */
package com.alrania.judicial.fragment.liveFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.activity.LiveNewActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.NickNameSettingActivity;
import com.alrania.judicial.adapter.openClass.MyClassViewHolder;
import com.alrania.judicial.adapter.openClass.TeamMyClassViewHolder;
import com.alrania.judicial.been.MyClassResult;
import com.alrania.judicial.contract.TGMyClassFragmentContract;
import com.alrania.judicial.customView.EndLessOnScrollListener;
import com.alrania.judicial.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.alrania.judicial.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.alrania.judicial.customView.GroupRecyclerAdapter.OnChildClickListener;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGMyClassFragmentPresenter;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @content 公开课列表
 */
public class MyClassFragment extends Fragment implements TGMyClassFragmentContract.IMyClassFragmentView {
    private View mView;
    @BindView(R.id.refresh_my_class)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private boolean ImageIsShow = false;

    private Unbinder unbinder;
    private Context mContext;
    private GroupRecyclerAdapter<MyClassResult.InfoBean, TeamMyClassViewHolder, MyClassViewHolder> recyclerAdapter;
    private List<MyClassResult.InfoBean> teams;
    private TGMyClassFragmentPresenter presenter;
    private TGCustomProgress customProgress;
    /**
     * Record the group and child of the last tapped class.
     */
    private int mGroupPosition, mChildPosition;
    private boolean mJpushTag;
    private LoadingStatePage mLoadingStatePage;
    /**
     * Page number sent with each request; it starts at 1, and the retry path resets it to 1.
     */
    private int pageIndex = 1;
    private EndLessOnScrollListener listener;
    /**
     * Values for direct; the shown code sets it only to PULL_DOWN, in the retry path.
     */
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;
    private int direct;

    public static MyClassFragment newInsteance() {
        return new MyClassFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated once per fragment instance and reused by later calls.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_class_list, null);
        }
        // A reused root can still hang from the container of the previous view, and it is detached
        // because a view that already has a parent cannot be attached again.
        ViewGroup mViewGroup = (ViewGroup) mView.getParent();
        if (mViewGroup != null)
            mViewGroup.removeView(mView);
        // Binding happens on every call and is undone by unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        mContext = getActivity();
        initView();
        return mView;
    }


    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter is built around this list, and showMyClassFragmentList refills it in place.
        teams = new ArrayList<>();
        initRecycleAdapter();
        customProgress = new TGCustomProgress(mContext);
        presenter = new TGMyClassFragmentPresenter(this);

        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                // Retry starts over from page 1 before reloading.
                direct = PULL_DOWN;
                pageIndex = 1;
                refreshData(true);
            }

            @Override
            public void toLogin() {
                // goToPageType 0 is passed to LoginActivity, which decides what it means.
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads without resetting pageIndex or direct.
                refreshData(true);
            }
        });
        // Added here and removed in onDestroyView, so the reused fl_content holds one loading
        // page.
        fl_content.addView(mLoadingStatePage);
        // First load; it runs only if the loading page's show() returns true.
        refreshData(true);

    }

    private void initRecycleAdapter() {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // Groups are InfoBean items and children are the entries of each group's getLiveLists().
        // That list must be non-null because its size is the child count: a group with 3 live
        // entries shows one heading and 3 rows.
        recyclerAdapter = new GroupRecyclerAdapter<MyClassResult.InfoBean, TeamMyClassViewHolder, MyClassViewHolder>(teams) {

            @Override
            protected TeamMyClassViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamMyClassViewHolder(inflater.inflate(R.layout.item_group_open_class, parent, false));
            }

            @Override
            protected MyClassViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new MyClassViewHolder(inflater.inflate(R.layout.item_open_class, parent, false));
            }

            @Override
            protected void onBindGroupViewHolder(TeamMyClassViewHolder holder, int groupPosition) {
                holder.update(getGroup(groupPosition));
            }

            @Override
            protected void onBindChildViewHolder(MyClassViewHolder holder, int groupPosition, int childPosition) {
                MyClassResult.InfoBean group = getGroup(groupPosition);
                holder.update(group.getLiveLists().get(childPosition));
            }

            @Override
            protected int getChildCount(MyClassResult.InfoBean group) {
                return group.getLiveLists().size();
            }

        };

        //将创建好的adapter添加到RecyclerView中
        recyclerview.setAdapter(recyclerAdapter);

        //创建Item分割线
        GroupItemDecoration decoration = new GroupItemDecoration(recyclerAdapter);
        // The same thin divider is used between groups, under headings and between children.
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        //将分割线添加到Recycler中
        recyclerview.addItemDecoration(decoration);


        recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, final int groupPosition, final int childPosition) {

                MyClassResult.InfoBean liveListsBean = recyclerAdapter.getGroup(groupPosition);
                final MyClassResult.InfoBean.LiveListsBean bean = liveListsBean.getLiveLists().get(childPosition);
                mGroupPosition = groupPosition;
                mChildPosition = childPosition;

                // Only status 1 reacts to a tap; any other value does nothing.
                if (bean.getStatue() == 1) {
                    String nkey = TGConfig.getNickName();
                    // Without a stored nickname, the details go to NickNameSettingActivity with
                    // getWebUrl as WebUrl. With a nickname, LiveNewActivity gets it along with
                    // getZhiBoUrl as WebUrl.
                    if (TextUtils.isEmpty(nkey)) {
                        Intent intent = new Intent(mContext, NickNameSettingActivity.class);
                        intent.putExtra("LiveName", bean.getLiveName());
                        intent.putExtra("Domain", bean.getDomain());
                        intent.putExtra("Num", bean.getNum());
                        intent.putExtra("Code", bean.getCode());
                        intent.putExtra("ServiceType", bean.getServiceType());
                        intent.putExtra("WebUrl", bean.getWebUrl());
                        intent.putExtra("LiveTime", bean.getLiveTime());
                        // The id is sent as a string, so 42 becomes "42".
                        intent.putExtra("LiveId", bean.getLiveId() + "");
                        intent.putExtra("TeacherName", bean.getTeacherName());
                        intent.putExtra("EndTime", bean.getEndTime());
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(mContext, LiveNewActivity.class);
                        intent.putExtra("NickName", nkey);
                        intent.putExtra("LiveName", bean.getLiveName());
                        intent.putExtra("Domain", bean.getDomain());
                        intent.putExtra("Num", bean.getNum());
                        intent.putExtra("Code", bean.getCode());
                        intent.putExtra("ServiceType", bean.getServiceType());
                        intent.putExtra("WebUrl", bean.getZhiBoUrl());
                        intent.putExtra("LiveTime", bean.getLiveTime());
                        intent.putExtra("LiveId", bean.getLiveId() + "");
                        intent.putExtra("TeacherName", bean.getTeacherName());
                        intent.putExtra("EndTime", bean.getEndTime());
                        startActivity(intent);
                    }
                }

            }
        });

    }


    /**
     * Asks mLoadingStatePage.show() first and loads only when it returns true. Before initView,
     * both it and presenter are null, so a call at that point does nothing.
     */
    public void refreshData(boolean isRefresh) {
        if (mLoadingStatePage != null && mLoadingStatePage.show()) {
            int userId = 0;
            // With no stored user id, 0 is sent. A stored id is parsed as a decimal int, and a
            // non-numeric one makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(TGConfig.getUserTableId()))
                userId = Integer.parseInt(TGConfig.getUserTableId());
            if (presenter != null)
                presenter.getMyClassFragmentList(isRefresh, userId, pageIndex);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again through show/hide, paints the status bar white and
        // switches it to light mode through StatusBarCompat.
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarCompat.StatusBarLightMode(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the hint turns true.
        if (isVisibleToUser) {
            refreshData(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts a statistics span keyed by the class's simple name, and onPause ends it with the
        // same key, so the two calls pair up.
        StatisticsUtils.startStatis4Fragment(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.endStatis4Fragment(this.getClass().getSimpleName());
    }

    @Override
    public void showProgress() {
        // Shows the shared progress dialog with the loading text.
        customProgress.show(mContext, getString(R.string.progress_loading), true, null);

    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showMyClassFragmentList(MyClassResult result) {
        // Replaces the list contents with result.getInfo(), which must be non-null.
        teams.clear();
        teams.addAll(result.getInfo());
        // An empty result shows the blank layout with its message and does not notify the adapter.
        // Otherwise the adapter gets the list and the RecyclerView is made visible.
        if (teams.size() <= 0) {
            mLoadingStatePage.showBlankLayout("暂无课程");
        } else {
            recyclerAdapter.update(teams);
            if (recyclerview != null)
                recyclerview.setVisibility(View.VISIBLE);
        }
        // The refresh spinner is stopped on both outcomes.
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }

    @Override
    public void showInfo(String info) {
        // The message is not shown; only the pull-to-refresh spinner stops.
        if (mRefreshLayout != null)
            mRefreshLayout.finishRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading page and item decorations are removed so the next onCreateView adds them
        // once to the reused root view.
        fl_content.removeView(mLoadingStatePage);
        // Removes index 0 until none remain, since each removal shifts the rest down.
        while (recyclerview.getItemDecorationCount() > 0)
            recyclerview.removeItemDecorationAt(0);
        // Runs last because unbind nulls fl_content and recyclerview, which the lines above still
        // use.
        unbinder.unbind();
    }

}
