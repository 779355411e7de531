/*
 * Shows a grouped list of open live classes, loaded through a presenter and refreshed by
 * pull-down, by becoming visible, or from the loading page. A tap on a class row acts on that
 * row's status: it enters the live room (first asking for a nickname if none is saved), books or
 * cancels through the appointment presenter, or plays the recording. Booking replies are matched
 * back to the row through the remembered live id and written into the shared teams list, which the
 * adapter also reads. A side panel of two images collapses or expands by animating its width. The
 * root view is cached across onCreateView calls and rebound each time.
 */
package com.alrania.judicial.fragment.liveFragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.activity.InformationCollectionActivity;
import com.alrania.judicial.activity.LiveNewActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.activity.NickNameSettingActivity;
import com.alrania.judicial.adapter.openClass.MemberViewHolder;
import com.alrania.judicial.adapter.openClass.TeamViewHolder;
import com.alrania.judicial.application.TGApplication;
import com.alrania.judicial.been.OpenAppointmentBean;
import com.alrania.judicial.been.OpenClassResult;
import com.alrania.judicial.contract.TGOpenAppointmentContract;
import com.alrania.judicial.contract.TGOpenClassContract;
import com.alrania.judicial.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.alrania.judicial.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.alrania.judicial.customView.GroupRecyclerAdapter.OnChildClickListener;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.presenter.TGOpenAppointmentPresenter;
import com.alrania.judicial.presenter.TGOpenClassPresenter;
import com.alrania.judicial.utils.NotificationsUtils;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
    公开课 界面
 */
public class OpenClassFragment extends Fragment implements TGOpenClassContract.IOpenClassView, TGOpenAppointmentContract.IOpenAppointmentView{

    /**
     * Fields marked BindView are filled when ButterKnife.bind runs and set back to null by unbind,
     * which is why the presenter callbacks test mRefreshLayout and recyclerview for null.
     */
    @BindView(R.id.refresh_open_class)
    SmartRefreshLayout mRefreshLayout ;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;
    /**
     * Activity context taken in onCreateView and used for intents, the progress dialog and the
     * loading page.
     */
    private Context mContext ;
    private TGOpenClassPresenter presenter ;
    private TGOpenAppointmentPresenter mOpenAppointmentPresenter ;
    /**
     * Each InfoBean in teams is a group header, and the entries of its getLiveLists are that
     * group's child rows.
     */
    private GroupRecyclerAdapter<OpenClassResult.InfoBean,TeamViewHolder,MemberViewHolder> recyclerAdapter ;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Loading, blank and not-logged-in page placed in fl_content; its showNoLoginLayout result
     * decides whether refreshData sends a request.
     */
    private LoadingStatePage mLoadingStatePage;

    /**
     * Shared list: the adapter is built over it, showOpenClassList replaces its contents, and
     * showOpenAppointmentData edits one row in place.
     */
    private List<OpenClassResult.InfoBean> teams ;

    private TGCustomProgress customProgress ;

    private Unbinder unbinder ;

    /**
     * Inflated once and reused, so coming back to this fragment keeps the same view tree instead
     * of inflating again.
     */
    private View mView ; //缓存View

    /**
     * Group and child index of the row found by findAppointmentItem; only meaningful right after
     * it returns true.
     */
    private int mGroupPosition ;
    private int mChildPosition ;

    /**
     * Text form of the last tapped row's live id; it stays set after a reply, so a later reply
     * still matches against it.
     */
    private String mAppointmentLiveId ;

    /**
     * Creates the fragment with no arguments; all of its state is built in onCreateView.
     */
    public static OpenClassFragment newInsteance(){
        OpenClassFragment openClassFragment = new OpenClassFragment();
        return openClassFragment ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mView == null){
             mView = inflater.inflate(R.layout.fragment_open_class_list,null);
        }
        // A view can have only one parent, and the cached view may still be attached to the
        // previous container, so it is detached before being returned again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if(parent != null){
            parent.removeView(mView);
        }

        // Binding runs on every call because onDestroyView unbinds and nulls the view fields.
        unbinder = ButterKnife.bind(this, mView);
        mContext = getActivity();

        // initView also runs on each rebuild, so it must cope with the state left by an earlier
        // call.
        initView();
        return mView ;
    }

    private boolean mJpushTag ;




    /**
     * Read and flipped by showInformation: false takes the expand branch, true the collapse
     * branch.
     */
    private boolean ImageIsShow = false;
    /**
     * Both buttons set the flag to true before calling showInformation, so each tap animates the
     * panel closed. The data button first opens the collection screen.
     */
    @OnClick({R.id.live_collect_close, R.id.live_collect_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_collect_close:
                ImageIsShow=true;
                showInformation();
                break;
            case R.id.live_collect_data:
                toConsult();
                ImageIsShow=true;
                showInformation();
                break;
        }
    }

    /**
     * Builds the list, the presenters and the loading page, then starts the first load; it runs on
     * every onCreateView.
     */
    private void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerview.setLayoutManager(layoutManager);

        // A new list on each call; the adapter created next holds this new instance.
        teams = new ArrayList<>();

        initRecycleAdapter();


        customProgress = new TGCustomProgress(mContext);
        // Both presenters are given this fragment as their view, the type named by the contract
        // interfaces it implements.
        presenter = new TGOpenClassPresenter(this);
        mOpenAppointmentPresenter = new TGOpenAppointmentPresenter(this);

        // On a rebuild the cached fl_content still holds the previous loading page, so that page
        // is removed before the new one is added; otherwise pages would stack.
        if(mLoadingStatePage != null){
            fl_content.removeView(mLoadingStatePage);
        }
        // refresh retries the list load, and toLogin opens the login screen with goToPageType 0,
        // the same extra the booking branches use.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // Initial load; refreshData itself decides whether a request is sent.
        refreshData();
    }

    /**
     * Wires group header and child row holders over teams, the divider decoration, and the tap
     * handler that acts on each class's status.
     */
    private void initRecycleAdapter() {

        final LayoutInflater li = LayoutInflater.from(mContext);

        recyclerAdapter = new GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder>(teams) {

            @Override
            protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamViewHolder(li.inflate(R.layout.item_group_open_class, parent, false));
            }

            @Override
            protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new MemberViewHolder(li.inflate(R.layout.item_open_class, parent, false));
            }

            @Override
            protected void onBindGroupViewHolder(TeamViewHolder holder, int groupPosition) {
                // The header holder is filled from the whole group bean.
                holder.update(getGroup(groupPosition));
            }

            @Override
            protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {
                // Child rows index into their group's live list, so childPosition stays below
                // getChildCount for that group.
                OpenClassResult.InfoBean.LiveListsBean member = getGroup(groupPosition).getLiveLists().get(childPosition);
                holder.update(member);
            }

            @Override
            protected int getChildCount(OpenClassResult.InfoBean team) {
                // A group's child count is the size of its live list, so a group with an empty
                // list shows only its header.
                return team.getLiveLists().size();
            }
        };
        //添加适配器
        recyclerview.setAdapter(recyclerAdapter);

        GroupItemDecoration decoration = new GroupItemDecoration(recyclerAdapter);
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        // Removes decorations left by an earlier initView run so dividers are not drawn twice.
        while(recyclerview.getItemDecorationCount() > 0){
            recyclerview.removeItemDecorationAt(0);
        }
        recyclerview.addItemDecoration(decoration);

        // Only child rows get this listener; it is attached to the new adapter on each initView.
        recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int groupPosition, int position) {

                // Reads the row through the adapter's group, which comes from the teams list given
                // at construction.
                OpenClassResult.InfoBean.LiveListsBean bean = recyclerAdapter.getGroup(groupPosition).getLiveLists().get(position);

                // This remembers the tapped row's live id. The appointment reply is applied to the
                // item in teams with the same live id.
                mAppointmentLiveId = String.valueOf(bean.getLiveId());


                // Status codes come from the server: 1 enters the live class, 2 (booked) cancels
                // the booking, 3 plays the recording, 4 (bookable) books it.
                switch (bean.getStatue()){
                    case 1:
                        // 进入直播
                        String nickName = TGConfig.getNickName();
                        // With no saved nickname, the class data goes to the nickname screen with
                        // WebUrl taken from getWebUrl. With a nickname, the live screen opens
                        // directly and WebUrl carries getZhiBoUrl instead.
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
                            intent.putExtra("TeacherName",bean.getTeacherName());
                            intent.putExtra("EndTime",bean.getEndTime());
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
                            intent.putExtra("TeacherName",bean.getTeacherName());
                            intent.putExtra("EndTime",bean.getEndTime());
                            startActivity(intent);
                        }
                        break;
                    // A request is sent only when logged in and notifications are enabled. If
                    // notifications are off, only the settings dialog is shown. If not logged in,
                    // the login screen opens instead.
                    case 2 :
                        // 预约共观
                        if(TGConfig.getIsLogin()){
                            if(NotificationsUtils.notificationIsOpen(mContext)){
                                // The last argument selects the action: "0" cancels when the
                                // class is booked (status 2), "1" books it (status 4).
                                mOpenAppointmentPresenter.getOpenAppointment(TGConfig.getUserTableId(),bean.getLiveId(),"0");
                            }else{
                                NotificationsUtils.otificationSettingDialog(getActivity());
                            }
                        }else{
                            Intent intent= new Intent(mContext, LoginActivity.class);
                            intent.putExtra("goToPageType",0);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        // 播放视频
                        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
                        // Stays empty unless one of the two sources below gives a path; an empty
                        // path leads to the toast and an early return without starting the player.
                        String VideoPath = "";
                        // A direct MP4 link is preferred when its text contains ".mp4" in any
                        // case. Otherwise, when a web URL is present, an HLS path is built, e.g. webUrl "abc" gives aliCdn +
                        // "abc/low.m3u8".
                        if(!TextUtils.isEmpty(bean.getWebUrlMP4())&&bean.getWebUrlMP4().toLowerCase().contains(".mp4")){
                            VideoPath = bean.getWebUrlMP4();
                        }else if(!TextUtils.isEmpty(bean.getWebUrl())){
                            VideoPath = TGApplication.aliCdn+bean.getWebUrl()+"/low.m3u8";
                            // High and mid quality paths are passed only with the HLS source, each
                            // prefixed by TGConsts.Video_URL; the MP4 branch sends neither.
                            if(!TextUtils.isEmpty(bean.getHighPath())){
                                intent.putExtra("highPath",TGConsts.Video_URL+bean.getHighPath());
                            }
                            if(!TextUtils.isEmpty(bean.getMidPath())){
                                intent.putExtra("midPath",TGConsts.Video_URL+bean.getMidPath());
                            }
                        }
                        if(TextUtils.isEmpty(VideoPath)){
                            ToastUtil.showShortoastBottom(mContext, "暂无课件!");
                            // Returns from onChildClick, so the prepared intent is dropped.
                            return;
                        }
                        intent.putExtra("lessonName", bean.getLiveName());
                        intent.putExtra("strVideoPath", VideoPath);
                        intent.putExtra("lesson_id",Integer.valueOf(bean.getLiveId()));
                        // paras_videotype is always 1 for recordings opened from this list.
                        intent.putExtra("paras_videotype",1);
                        startActivity(intent);

                        break;
                    // Same login and notification checks as status 2, but sends "1".
                    case 4:
                        // 可取消预约
                        if(TGConfig.getIsLogin()){
                            if(NotificationsUtils.notificationIsOpen(mContext)){
                                mOpenAppointmentPresenter.getOpenAppointment(TGConfig.getUserTableId(),bean.getLiveId(),"1");
                            }else{
                                NotificationsUtils.otificationSettingDialog(getActivity());
                            }
                        }else{
                            Intent intent1= new Intent(mContext, LoginActivity.class);
                            intent1.putExtra("goToPageType",0);
                            startActivity(intent1);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends a list request only when the loading page exists and its showNoLoginLayout returns
     * true. The user id defaults to 0 when no id is stored; otherwise it is parsed from the stored
     * text.
     */
    public void refreshData(){
        if(mLoadingStatePage!=null&&mLoadingStatePage.showNoLoginLayout()){//判断是否登陆，没有登陆就不发请求
            int userId = 0 ;
            if(!TextUtils.isEmpty(TGConfig.getUserTableId())){
                userId = Integer.parseInt(TGConfig.getUserTableId());
            }
            // presenter is null before the first initView, for example when setUserVisibleHint
            // fires before the view exists.
            if(presenter!=null){
                presenter.getOpenClassList(userId);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the status bar is set to opaque white and then
        // StatusBarLightMode is applied.
        if(!hidden){
            StatusBarCompat.setStatusBarColor(getActivity(),0xFFFFFFFF);
            StatusBarCompat.StatusBarLightMode(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible; before the view is built, refreshData
        // sends nothing.
        if(isVisibleToUser){
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-time tracking keyed by the class's simple name; onPause ends the span opened here.
        StatisticsUtils.startStatis4Fragment(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.endStatis4Fragment(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners while mView stays cached for the next
        // onCreateView.
        unbinder.unbind();
    }
    /**
     * Animates the width of liveCollectDataRl over 500 ms, either up to liveCollectData's width or
     * down to 0. The flag flips before the animation starts, so a second call during a run
     * animates the other way from the width reached so far.
     */
    private void showInformation() {
        if ( !ImageIsShow) {
            ImageIsShow = true;
            // For example, a panel width of 0 and an image width of 120 make the panel grow from 0
            // to 120, with a relayout on each frame.
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, liveCollectData.getLayoutParams().width);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int width = (int) animator.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = width;
                    liveCollectDataRl.requestLayout();
                }
            });
            valueAnimator.start();
        }
        else if (ImageIsShow) {
            ImageIsShow = false;
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, 0);
            valueAnimator.setDuration(500);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int width = (int) animator.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = width;
                    liveCollectDataRl.requestLayout();
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Opens the information collection screen with no extras.
     */
    private void toConsult() {
        Intent intent = new Intent(mContext, InformationCollectionActivity.class);
        startActivity(intent);
    }

    /**
     * Scans the groups, then their rows, for the first live id whose text equals
     * mAppointmentLiveId, and stores its indices. It returns false when a reload removed that
     * class, or when no row was tapped yet, since equals on null gives false.
     */
    private boolean findAppointmentItem() {
        for(int i = 0; i < teams.size(); i++){
            List<OpenClassResult.InfoBean.LiveListsBean> lists = teams.get(i).getLiveLists();
            for(int j = 0; j < lists.size(); j++){
                if(String.valueOf(lists.get(j).getLiveId()).equals(mAppointmentLiveId)){
                    mGroupPosition = i;
                    mChildPosition = j;
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * The message is not shown; the call only ends a running pull-to-refresh.
     */
    @Override
    public void showInfo(String msg) {
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showProgress() {
        customProgress.show(mContext,getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showOpenClassList(OpenClassResult result) {
        // A null info leaves the previous list in place. Otherwise teams is emptied and refilled,
        // keeping the same list instance that the adapter holds.
        if(result.getInfo() != null){
            teams.clear();
            teams.addAll(result.getInfo());
        }

        // An empty list shows the blank page without calling the adapter's update.
        if(teams.size() <= 0){
            mLoadingStatePage.showBlankLayout("暂无课程");
        }else{
            recyclerAdapter.update(teams);
            if(recyclerview != null){
                recyclerview.setVisibility(View.VISIBLE);
            }
        }
        // Ends the pull-to-refresh in both cases.
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void showOpenAppointmentData(OpenAppointmentBean data) {

        // The server returns the item's new status: 2 means the booking was made, 4 means it was
        // cancelled.
        if(data.getInfo().getStatue() == 2){
            //去预约
            ToastUtil.showShortToastCenter(mContext,"预约成功");
        }else if(data.getInfo().getStatue() == 4){
            //取消预约
            ToastUtil.showShortToastCenter(mContext,"取消预约");
        }

        // The toasts come before the lookup, so the result is reported even when the row is no
        // longer in the list.
        if(!findAppointmentItem()){
            return;
        }
        OpenClassResult.InfoBean infoBean = teams.get(mGroupPosition);
        OpenClassResult.InfoBean.LiveListsBean  liveListsBean =  infoBean.getLiveLists().get(mChildPosition);

        // Writes the new status into the row object. The two set calls store the same objects
        // back, and update redraws the list so the row shows its new state.
        liveListsBean.setStatue(data.getInfo().getStatue());
        infoBean.getLiveLists().set(mChildPosition,liveListsBean);
        teams.set(mGroupPosition,infoBean);

        recyclerAdapter.update(teams);

    }
}
