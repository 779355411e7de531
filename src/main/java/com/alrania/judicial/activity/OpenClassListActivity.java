/*
 * Shows a grouped list of open classes, where each group expands into its live sessions, and turns
 * a tap on a session into live viewing, replay, login, nickname setup or a booking request. On
 * creation, initView wires the RecyclerView and group adapter to the shared teams list, builds
 * both presenters and the loading state page, expands the side panel and calls refreshData. The
 * open-class presenter answers through showOpenClassList, which refills teams in place. The
 * appointment presenter answers through showOpenAppointmentData, which patches the one session
 * recorded by the last child click. A side panel's width is animated open or closed by
 * showInformation, which toggles ImageIsShow.
 */
package com.alrania.judicial.activity;

import android.animation.ValueAnimator;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.openClass.MemberViewHolder;
import com.alrania.judicial.adapter.openClass.TeamViewHolder;
import com.alrania.judicial.application.TGApplication;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.OpenAppointmentBean;
import com.alrania.judicial.been.OpenClassResult;
import com.alrania.judicial.contract.TGOpenAppointmentContract;
import com.alrania.judicial.contract.TGOpenClassContract;
import com.alrania.judicial.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.alrania.judicial.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.alrania.judicial.customView.GroupRecyclerAdapter.OnChildClickListener;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGOpenAppointmentPresenter;
import com.alrania.judicial.presenter.TGOpenClassPresenter;
import com.alrania.judicial.utils.NotificationsUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view contracts so that each presenter, constructed with this activity, can
 * report results and progress back to it.
 */
public class OpenClassListActivity extends BaseActivity implements TGOpenClassContract.IOpenClassView, TGOpenAppointmentContract.IOpenAppointmentView {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    private Context mContext;
    /**
     * This is the same list instance handed to the adapter; showOpenClassList clears and refills
     * it in place, and showOpenAppointmentData indexes into it by the saved positions.
     */
    private List<OpenClassResult.InfoBean> teams;
    private GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder> recyclerAdapter;
    private TGOpenClassPresenter presenter;
    private TGOpenAppointmentPresenter mOpenAppointmentPresenter;
    private TGCustomProgress customProgress;
    /**
     * Read from the "JPUSH_TAG" extra; when true, leaving by either back path opens MainActivity
     * before finishing.
     */
    private boolean mJpushTag;
    public static String TAG = "OpenClassListActivity";
    /**
     * Tracks whether the side panel is taken as expanded; showInformation chooses its animation
     * from this value and then flips it.
     */
    private boolean ImageIsShow = false;
    /**
     * Set together with mChildPosition on each child click and read later by
     * showOpenAppointmentData to find the session to update.
     */
    private int mGroupPosition;
    private int mChildPosition;
    private LoadingStatePage mLoadingStatePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_class_list);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    @OnClick({R.id.btn_back, R.id.item_myclass, R.id.live_collect_data, R.id.live_collect_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The back button and onBackPressed share this logic: with the tag set,
                // MainActivity is started first, and the activity always finishes.
                if (mJpushTag) {
                    readyGo(MainActivity.class);
                }
                finish();
                break;
            case R.id.item_myclass:
                toConsult();
                break;
            // Setting ImageIsShow to true before showInformation forces the collapse branch, so
            // this click and the close click both shrink the panel whatever its current state.
            case R.id.live_collect_data:
                toConsult();
                ImageIsShow = true;
                showInformation();
                break;
            case R.id.live_collect_close:
                ImageIsShow = true;
                showInformation();
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Defaults to false when the extra is absent, so a normal launch only finishes on back.
        mJpushTag = getIntent().getBooleanExtra("JPUSH_TAG", false);
        tvTitle.setText(getResources().getText(R.string.title_open_class_list));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        teams = new ArrayList<>();

        // The adapter wraps teams, so the list has to be created before this call.
        initRecycleAdapter();

        customProgress = new TGCustomProgress(this);
        presenter = new TGOpenClassPresenter(this);
        mOpenAppointmentPresenter = new TGOpenAppointmentPresenter(this);

        // The retry button on the state page reloads the list; toLogin opens the login.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                OpenClassListActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };

        fl_content.addView(mLoadingStatePage);
        // ImageIsShow starts false, so this first call takes the expand branch.
        showInformation();
        refreshData();
    }

    private void initRecycleAdapter() {

        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Groups are InfoBean items and children are the entries of each group's getLiveLists;
        // getChildCount takes that list's size, so every group must carry a non-null list.
        recyclerAdapter = new GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder>(teams) {
            @Override
            protected TeamViewHolder onCreateGroupViewHolder(ViewGroup 父容器的类型) {
                return new TeamViewHolder(layoutInflater.inflate(R.layout.item_group_open_class, 父容器的类型, false));
            }

            @Override
            protected MemberViewHolder onCreateChildViewHolder(ViewGroup 父容器的类型) {
                return new MemberViewHolder(layoutInflater.inflate(R.layout.item_open_class, 父容器的类型, false));
            }

            @Override
            protected void onBindGroupViewHolder(TeamViewHolder holder, int groupPosition) {
                holder.update(getGroup(groupPosition));
            }

            @Override
            protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {
                holder.update(getGroup(groupPosition).getLiveLists().get(childPosition));
            }

            @Override
            protected int getChildCount(OpenClassResult.InfoBean team) {
                return team.getLiveLists().size();
            }
        };
        recyclerview.setAdapter(recyclerAdapter);
        // The decoration reads the group structure from the adapter; the same thin divider is used
        // between groups, under titles and between children.
        GroupItemDecoration decoration = new GroupItemDecoration(recyclerAdapter);
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        recyclerview.addItemDecoration(decoration);
        recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int childPosition) {
                // Positions are saved before the switch because a booking reply arrives later and
                // must update this exact session.
                final OpenClassResult.InfoBean.LiveListsBean bean = recyclerAdapter.getGroup(groupPosition).getLiveLists().get(childPosition);
                mGroupPosition = groupPosition;
                mChildPosition = childPosition;
                //1、直播 2、取消预约 3、回看 4、预约直播
                switch (bean.getStatue()) {
                    // Without a stored nickname, the user goes to NickNameSettingActivity with the
                    // session extras and WebUrl from getWebUrl; with a nickname, LiveNewActivity
                    // opens directly and WebUrl comes from getZhiBoUrl instead.
                    case 1:
                        String nickName = TGConfig.getNickName();
                        if (TextUtils.isEmpty(nickName)) {
                            Intent intent = new Intent(mContext, NickNameSettingActivity.class);
                            intent.putExtra("LiveName", bean.getLiveName());
                            intent.putExtra("Domain", bean.getDomain());
                            intent.putExtra("Num", bean.getNum());
                            intent.putExtra("Code", bean.getCode());
                            intent.putExtra("ServiceType", bean.getServiceType());
                            intent.putExtra("WebUrl", bean.getWebUrl());
                            intent.putExtra("isOpen", false);
                            intent.putExtra("LiveTime", bean.getLiveTime());
                            intent.putExtra("LiveId", bean.getLiveId() + "");
                            intent.putExtra("TeacherName", bean.getTeacherName());
                            intent.putExtra("EndTime", bean.getEndTime());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, LiveNewActivity.class);
                            intent.putExtra("NickName", nickName);
                            intent.putExtra("LiveName", bean.getLiveName());
                            intent.putExtra("Domain", bean.getDomain());
                            intent.putExtra("Num", bean.getNum());
                            intent.putExtra("Code", bean.getCode());
                            intent.putExtra("ServiceType", bean.getServiceType());
                            intent.putExtra("WebUrl", bean.getZhiBoUrl());
                            intent.putExtra("isOpen", false);
                            intent.putExtra("LiveTime", bean.getLiveTime());
                            intent.putExtra("LiveId", bean.getLiveId() + "");
                            intent.putExtra("TeacherName", bean.getTeacherName());
                            intent.putExtra("EndTime", bean.getEndTime());
                            startActivity(intent);
                        }
                        break;
                    // Statuses 2 and 4 follow the same path but send "0" and "1" respectively. A
                    // logged-out user goes to LoginActivity with goToPageType 0, and disabled
                    // notifications bring up the settings dialog instead of a request.
                    case 2:
                        if (TGConfig.getIsLogin()) {
                            if (NotificationsUtils.notificationIsOpen(mContext)) {
                                mOpenAppointmentPresenter.getOpenAppointment(TGConfig.getUserTableId(),
                                        bean.getLiveId(), "0");
                            } else {
                                NotificationsUtils.otificationSettingDialog(OpenClassListActivity.this);
                            }
                        } else {
                            Intent intent = new Intent(OpenClassListActivity.this, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
                        String webUrl;
                        // The MP4 link is used only if it contains ".mp4", ignoring case.
                        // Otherwise, if WebUrl is set, an HLS path is built as aliCdn + WebUrl + "/low.m3u8".
                        if (!TextUtils.isEmpty(bean.getWebUrlMP4())
                                && bean.getWebUrlMP4().toLowerCase().contains(".mp4")) {
                            webUrl = bean.getWebUrlMP4();
                        } else if (!TextUtils.isEmpty(bean.getWebUrl())) {
                            // For example, an MP4 link ending ".MP4" passes the lower-cased check
                            // and wins; with no valid MP4 link and WebUrl "x", the path becomes
                            // aliCdn + "x/low.m3u8".
                            webUrl = TGApplication.aliCdn + bean.getWebUrl() + "/low.m3u8";
                        } else {
                            webUrl = "";
                        }
                        // When neither link is usable, a toast is shown and the listener returns
                        // without starting MediaPlayerActivity.
                        if (TextUtils.isEmpty(webUrl)) {
                            ToastUtil.showShortoastBottom(mContext, "暂无课件!");
                            return;
                        }
                        intent.putExtra("lessonName", bean.getLiveName());
                        intent.putExtra("strVideoPath", webUrl);
                        intent.putExtra("lesson_id", Integer.valueOf(bean.getLiveId()));
                        intent.putExtra("paras_videotype", 1);
                        startActivity(intent);
                        break;
                    case 4:
                        if (TGConfig.getIsLogin()) {
                            if (NotificationsUtils.notificationIsOpen(mContext)) {
                                mOpenAppointmentPresenter.getOpenAppointment(TGConfig.getUserTableId(),
                                        bean.getLiveId(), "1");
                            } else {
                                NotificationsUtils.otificationSettingDialog(OpenClassListActivity.this);
                            }
                        } else {
                            Intent intent2 = new Intent(OpenClassListActivity.this, LoginActivity.class);
                            intent2.putExtra("goToPageType", 0);
                            startActivity(intent2);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        // The list is requested only when showNoLoginLayout returns true; with no stored user
        // table id the request still goes out with userId 0.
        if (mLoadingStatePage.showNoLoginLayout()) {
            int userId = 0;
            if (!TextUtils.isEmpty(TGConfig.getUserTableId())) {
                userId = Integer.parseInt(TGConfig.getUserTableId());
            }
            presenter.getOpenClassList(userId);
        }
    }

    @Override
    public void showProgress() {
        customProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showOpenClassList(OpenClassResult openClassResult) {
        // A null info leaves teams as it was from the previous load, and the size check below then
        // decides between the blank page and the list.
        if (openClassResult.getInfo() != null) {
            teams.clear();
            teams.addAll(openClassResult.getInfo());
        }
        // When the list is empty, the blank page shows a message and the adapter is not updated.
        if (teams.size() <= 0) {
            mLoadingStatePage.showBlankLayout("暂无课程");
        } else {
            recyclerAdapter.update(teams);
            recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOpenAppointmentData(OpenAppointmentBean openAppointmentBean) {
        // Only returned statuses 4 and 2 produce a toast, but any status is written back. For
        // example, tapping group 1, child 3 with status 4 sends "1"; a reply of 2 sets that
        // session to 2, and update rebinds it.
        if (openAppointmentBean.getInfo().getStatue() == 4) {
            ToastUtil.showShortToastCenter(this, "取消预约");
        } else if (openAppointmentBean.getInfo().getStatue() == 2) {
            ToastUtil.showShortToastCenter(this, "预约成功");
        }
        OpenClassResult.InfoBean openClassBeen = teams.get(mGroupPosition);
        OpenClassResult.InfoBean.LiveListsBean liveListsBean = openClassBeen.getLiveLists().get(mChildPosition);
        liveListsBean.setStatue(openAppointmentBean.getInfo().getStatue());
        openClassBeen.getLiveLists().set(mChildPosition, liveListsBean);
        teams.set(mGroupPosition, openClassBeen);
        recyclerAdapter.update(teams);
    }

    @Override
    public void showInfo(String info) {

    }

    /**
     * Animates the panel's layout width over 500 ms, writing the current value and calling
     * requestLayout on each frame, then flips ImageIsShow for the next call.
     */
    private void showInformation() {
        if (ImageIsShow == false) {
            ImageIsShow = true;
            // Expanding runs from the panel's current width up to the layout width of the
            // liveCollectData image, for example from 0 to the icon's width.
            ValueAnimator va = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, liveCollectData.getLayoutParams().width);
            va.setDuration(500);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = currentValue;
                    liveCollectDataRl.requestLayout();
                }
            });
            va.start();
        } else if (ImageIsShow == true) {
            ImageIsShow = false;
            // Collapsing runs from whatever width the panel has now down to 0.
            ValueAnimator va = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, 0);
            va.setDuration(500);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = currentValue;
                    liveCollectDataRl.requestLayout();
                }
            });
            va.start();
        }
    }

    /**
     * Passes a fixed id string to toLeyu; both the item_myclass click and the liveCollectData
     * click reach it.
     */
    private void toConsult() {
        String leyu = "10098092";
        toLeyu(leyu);
    }

    @Override
    public void onBackPressed() {
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();
    }
}
