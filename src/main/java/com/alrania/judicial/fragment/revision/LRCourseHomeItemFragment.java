/*
 * Shows one subject's course home: a refreshable, grouped list of classes with their class types,
 * and a card with total learning time and the last lesson studied. The subject id comes from the
 * fragment arguments, and the list adapter reads two parallel lists that the fragment fills. The
 * presenter is always asked for two results together, on lazy load, on pull-to-refresh and on
 * resume after a pause. The class package goes to showData and the learning-time summary goes to
 * showDataShiChang. That summary is kept so the continue button can later start the player, which
 * plays a downloaded file when one exists and a CDN stream otherwise.
 */
package com.alrania.judicial.fragment.revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.activity.ClassCacheActivity;
import com.alrania.judicial.activity.ElectiveCourseActivity;
import com.alrania.judicial.activity.ExportNotesActivity;
import com.alrania.judicial.activity.LRCourseLectureRecordActivity;
import com.alrania.judicial.activity.LRCourseListActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.adapter.LRCourseHomeItemAdapter;
import com.alrania.judicial.application.TGApplication;
import com.alrania.judicial.been.LRChooseClass;
import com.alrania.judicial.contract.LRPackageContract;
import com.alrania.judicial.customView.LRExpandableListView;
import com.alrania.judicial.customView.LRScrollLinearLayoutManager;
import com.alrania.judicial.customView.MultipleStatusView;
import com.alrania.judicial.customView.cardview.LRCustomCardView;
import com.alrania.judicial.fragment.BaseFragment;
import com.alrania.judicial.interfaces.NoExpandableDoubleListener;
import com.alrania.judicial.presenter.LRPackagePresenter;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as both the presenter's view callback and the refresh listener, so presenter results and
 * pull gestures both come back into this one object.
 */
public class LRCourseHomeItemFragment extends BaseFragment implements LRPackageContract.ILRPackageView, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_course_home_item_listen_time)
    TextView tvCourseHomeItemListenTime;//学习时长
    @BindView(R.id.tv_course_home_lasttime_content)
    TextView tvCourseHomeLasttimeContent;//上次学习内容
    @BindView(R.id.elv_course_home_list)
    LRExpandableListView elvCourseHomeList;
    @BindView(R.id.mult_course_home_list)
    MultipleStatusView multCourseHomeList;
    @BindView(R.id.cardv_course_home_last_time)
    LRCustomCardView cardView;
    @BindView(R.id.srl_course_home_item)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Taken from getContext() in initViews and used for every toast, intent and adapter built
     * later.
     */
    private Context mContext;
    /**
     * Group rows in display order; mChildList holds that group's class-type list at the same
     * index, so index i in both lists must always describe the same class.
     */
    private ArrayList<LRChooseClass.ResultDataBean.ClassListBean> mGroupList;
    private ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> mChildList;
    private LRCourseHomeItemAdapter mAdapter;
    /**
     * Read from the "SubjectId" argument, defaulting to 0; sent with both presenter requests and
     * passed on as "examId" to the lecture record screen.
     */
    private int subjectId;
    private LRPackagePresenter packagePresenter;
    /**
     * Set in onPause and cleared in initViews or after the reload in onResume; while it is set,
     * showProgress shows no overlay.
     */
    private boolean isOnPause;
    /**
     * Latest summary from showDataShiChang; null until one arrives, and while it is null the
     * continue button does nothing.
     */
    private LRChooseClass.ResultDataBean.TopInfoBean topInfoBean;

    /**
     * The bundle should carry an int under "SubjectId", because initViews reads it and calls
     * getArguments() without a null check.
     */
    public static LRCourseHomeItemFragment getNewInstance(Bundle bundle) {
        LRCourseHomeItemFragment fragment = new LRCourseHomeItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        mContext = getContext();
        LRScrollLinearLayoutManager layoutManager = new LRScrollLinearLayoutManager(mContext);
        layoutManager.setScrollEnabled(true);
        isOnPause = false;
        packagePresenter = new LRPackagePresenter(this);
        // A missing key yields subject 0, which is then sent to the presenter like any other id.
        subjectId = getArguments().getInt("SubjectId", 0);
        mGroupList = new ArrayList<>();
        mChildList = new ArrayList<>();
        // The adapter receives these same list objects, so clearing and refilling them in showData
        // changes what it shows.
        mAdapter = new LRCourseHomeItemAdapter(mContext, mGroupList, mChildList);
        elvCourseHomeList.setAdapter(mAdapter);
        elvCourseHomeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Consume the click (no expand/collapse) only for directory groups of type 2
                return mGroupList.get(i).getDirectoryId() > 0 && mGroupList.get(i).getType() == 2;
            }
        });
        // Picks the group bean and the child bean from the parallel lists by the same group index,
        // then opens the course list for that exam and class type; returning true marks the click
        // as handled.
        elvCourseHomeList.setOnChildClickListener(new NoExpandableDoubleListener() {
            @Override
            public boolean onNoDoubleClick(ExpandableListView parent, View v, int groupPosition,
                                           int childPosition, long id) {
                LRChooseClass.ResultDataBean.ClassListBean groupData =
                        mGroupList.get(groupPosition);
                LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean childBean =
                        mChildList.get(groupPosition).get(childPosition);
                LRCourseListActivity.go(v.getContext(), groupData.getExamId(),
                        groupData.getExamName(), childBean.getClassType(),
                        childBean.getClassTypeName());
                return true;
            }
        });
        // Ignores the bean passed by the adapter and reads group and child again from the lists by
        // position, then opens notes export for that exam and class type.
        mAdapter.setOnDownListener(new LRCourseHomeItemAdapter.OnDownListener() {
            @Override
            public void onDownload(int groupPosition, int childIndex, LRChooseClass.ResultDataBean.ClassListBean mClassListBean) {
                LRChooseClass.ResultDataBean.ClassListBean groupData = mGroupList.get(groupPosition);
                LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean childBean = mChildList.get(groupPosition).get(childIndex);
                ExportNotesActivity.go(mContext, groupData.getExamId(), childBean.getClassType(), childBean.getClassTypeName());
            }
        });

        initPtr();

        // The retry button on the status view opens the elective course screen instead of
        // reloading this list.
        multCourseHomeList.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intents = new Intent(getActivity(), ElectiveCourseActivity.class);
                startActivity(intents);
            }
        });


    }

    /**
     * Sends the two requests; each result comes back through its own callback, showData or
     * showDataShiChang.
     */
    public void initData() {
        packagePresenter.getLRPackage(subjectId);
        packagePresenter.getLRPackageShiChang(subjectId);
    }

    private void initPtr() {
        // Content stays touchable during refresh and loading, and load-more is turned off, so only
        // the pull-down gesture triggers onRefresh.
        mSmartRefreshLayout.setDisableContentWhenRefresh(false);
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Lazy loading simply runs the same two requests as initData.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected void onVisibleChange(boolean isVisibleToUser) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_item_layout;
    }


    /**
     * Without a stored auth key, every button opens login with goToPageType 0 and stops there.
     * Otherwise each case fills mIntent, and the shared startActivity at the end launches it.
     */
    @OnClick({R.id.tv_course_home_offline, R.id.tv_course_home_listen_record, R.id.tv_course_home_collection, R.id.tv_course_home_live, R.id.tv_course_home_lasttime_continue})
    public void onViewClicked(View view) {
        if (TextUtils.isEmpty(TGConfig.getUserAuthKey())) {
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            loginIntent.putExtra("goToPageType", 0);
            startActivity(loginIntent);
            return;
        }
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_course_home_offline:
                // Replaces the empty intent created above with one aimed at the offline cache
                // screen.
                mIntent = new Intent(getContext(), ClassCacheActivity.class);
                break;
            case R.id.tv_course_home_listen_record:
                mIntent.setClass(mContext, LRCourseLectureRecordActivity.class);
                mBundle.putInt("examId", subjectId);
                mIntent.putExtras(mBundle);
                break;
            case R.id.tv_course_home_collection:
                // The collection button returns here, so it opens no screen.
                return;
            case R.id.tv_course_home_live:
                mIntent.setClass(mContext, MainActivity.class);
                // Opens the main screen with "PARAS_Position" 1.
                mIntent.putExtra("PARAS_Position", 1);
                break;
            case R.id.tv_course_home_lasttime_continue:
                // Continue starts the player itself through toPlay, so it does nothing until a
                // summary has arrived.
                if (topInfoBean == null) {
                    return;
                }
                toPlay(topInfoBean.getLessonObj());
                break;
            default:
                break;
        }
        // Leaves out the continue case, which has already started its own activity in toPlay.
        if (view.getId() != R.id.tv_course_home_lasttime_continue)
            startActivity(mIntent);

    }

    /**
     * Needs a lesson with a non-empty ts top URL. If the local course record has a localPath and
     * that file exists, the player gets that path and isLocal true. Otherwise the path is aliCdn +
     * tsTopUrl + "/low.m3u8"; for example, a URL "x/y" becomes aliCdn + "x/y/low.m3u8".
     */
    private void toPlay(LRChooseClass.ResultDataBean.TopInfoBean.LessonObjBean bean) {
        if (bean == null)//暂无可播放的视频
            return;
        // This check runs before the local lookup, so a lesson with no URL shows the toast even if
        // a downloaded copy exists.
        if (TextUtils.isEmpty(bean.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(mContext, "暂无课件!");
            return;
        }
        Intent mIntent = new Intent(mContext, MediaPlayerActivity.class);
        String strVideoPath = "";
        TgCourseData mCourseData = TgDataApi.getCursorData(mContext, bean.getLessonId());
        if (mCourseData != null && !TextUtils.isEmpty(mCourseData.localPath)
                && TGCommonUtils.isFileExist(mCourseData.localPath)) {
            strVideoPath = mCourseData.localPath;
            mIntent.putExtra("isLocal", true);
        } else {
            strVideoPath = TGApplication.aliCdn + bean.getTsTopUrl() + "/low.m3u8";
        }

        mIntent.putExtra("strVideoPath", strVideoPath);
        mIntent.putExtra("lessonName", bean.getLessonName());
        // Passes the saved play position so playback resumes where it stopped; "paras_videotype"
        // is always 1 here.
        mIntent.putExtra("currPosition", bean.getPlayPosition());
        mIntent.putExtra("lesson_id", bean.getLessonId());
        mIntent.putExtra("paras_videotype", 1);
        startActivity(mIntent);
    }

    /**
     * Pull-to-refresh repeats both requests; hideProgress later ends the pull animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        packagePresenter.getLRPackage(subjectId);
        packagePresenter.getLRPackageShiChang(subjectId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * Shows no overlay when the views are unbound, when the pull indicator is already showing, or
     * while the fragment is paused.
     */
    @Override
    public void showProgress() {
        if (mSmartRefreshLayout == null) return;
        if (mSmartRefreshLayout.isRefreshing()) return;
        if (isOnPause) return;
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        // Ends the pull animation with no delay, but only while it is running and the fragment is
        // still attached.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing() && isAdded()) {
            mSmartRefreshLayout.finishRefresh(0);
        }
        super.hideProgress();
    }

    /**
     * First copies each non-empty site, protocol, PCDN and close-down value into TGConfig; an
     * empty value leaves the stored setting as it was. Then it rebuilds the lists from the class
     * list.
     */
    @Override
    public void showData(LRChooseClass lrCourse) {
        TGConfig.setRankStatus(lrCourse.getExpendData());

        LRChooseClass.ResultDataBean resultDataBean = lrCourse.getResultData();

        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangValue())) {
            TGConfig.setSiteTypeValue(resultDataBean.getSiteBoFangValue());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownValue())) {
            TGConfig.setSiteDownTypeValue(resultDataBean.getSiteDownValue());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangProtocol())) {
            TGConfig.setSiteBoFangProtocolValue(resultDataBean.getSiteBoFangProtocol());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownProtocol())) {
            TGConfig.setSiteDownProtocolValue(resultDataBean.getSiteDownProtocol());
        }
        if (!TextUtils.isEmpty(resultDataBean.getCloseDown())) {
            TGConfig.setCloseDownValue(resultDataBean.getCloseDown());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangPCDN())) {
            TGConfig.setSiteBoFangPCDNValue(resultDataBean.getSiteBoFangPCDN());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownPCDN())) {
            TGConfig.setSiteDownPCDNValue(resultDataBean.getSiteDownPCDN());
        }

        // With a non-empty class list the status view shows content and both lists are rebuilt.
        // With a null or empty one it shows the empty state and the old lists stay unchanged.
        if (resultDataBean.getClassList() != null && resultDataBean.getClassList().size() > 0) {
            if (multCourseHomeList != null)
                multCourseHomeList.showContent();
            mGroupList.clear();
            mChildList.clear();

            // The cast requires the bean to hold an ArrayList, and the sort reorders that list in
            // place.
            ArrayList<LRChooseClass.ResultDataBean.ClassListBean> classList = (ArrayList<LRChooseClass.ResultDataBean.ClassListBean>) resultDataBean.getClassList();
            // A new ClassListBean instance acts as the comparator that sets group order.
            Collections.sort(classList, new LRChooseClass.ResultDataBean.ClassListBean());//排序
            mGroupList.addAll(classList);

            // Appends one child list per group in the sorted order, which keeps the two lists
            // aligned by index.
            for (int i = 0; i < mGroupList.size(); i++) {
                mChildList.add(mGroupList.get(i).getClassTypeList());
            }
            mAdapter.setGroupList(mGroupList);
            mAdapter.setChildList(mChildList);
            mAdapter.notifyDataSetChanged();
        } else {
            if (multCourseHomeList != null)
                multCourseHomeList.showEmpty();
        }
    }

    @Override
    public void showDataShiChang(LRChooseClass lrCourse) {
        // The card starts hidden and is shown only when the last lesson has a ts top URL, the same
        // thing toPlay requires.
        cardView.setVisibility(View.GONE);
        // With no summary, the time reads "0" and topInfoBean keeps its previous value, so
        // continue can still play the earlier lesson.
        if (lrCourse == null || lrCourse.getResultData() == null || lrCourse.getResultData().getTopInfo() == null) {
            tvCourseHomeItemListenTime.setText("0");
            return;
        }
        topInfoBean = lrCourse.getResultData().getTopInfo();

        if (topInfoBean.getLessonObj() != null && !TextUtils.isEmpty(topInfoBean.getLessonObj().getTsTopUrl())) {
            tvCourseHomeLasttimeContent.setText(topInfoBean.getLessonObj().getLessonName());
            cardView.setVisibility(View.VISIBLE);
        }

        tvCourseHomeItemListenTime.setText(String.valueOf(topInfoBean.getTotalLearnHour()));
    }

    @Override
    public void showInfo(String paras_msg) {
        // Empty messages are ignored rather than shown as a blank toast.
        if (TextUtils.isEmpty(paras_msg))
            return;

        ToastUtil.showShortToastCenter(mContext, paras_msg);
    }

    @Override
    public void exitLogin(String msg) {

        // Hands the message to TGConfig.exitToLogin with mode 1.
        TGConfig.exitToLogin(mContext, msg, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only if the fragment is visible and was paused, so the first resume does not
        // repeat lazyLoad. isOnPause is cleared only when the presenter exists.
        if (isVisible && isOnPause) {
            if (packagePresenter != null) {
                packagePresenter.getLRPackage(subjectId);
                packagePresenter.getLRPackageShiChang(subjectId);
                isOnPause = false;
            }
        }
        // Paired with the end call in onPause under the same page name.
        StatisticsUtils.startStatis4Fragment("LRCourseHomeItemFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so the next onResume reloads and showProgress stays silent meanwhile.
        isOnPause = true;

        StatisticsUtils.endStatis4Fragment("LRCourseHomeItemFragment");
    }
}
