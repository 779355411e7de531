/*
 * Shows a paged list of lessons for one exam and class type and lets each lesson be played or
 * downloaded. The presenter loads pages into showData, which replaces or appends adapter data
 * depending on pageIndex. showData then copies every lesson into the local course store on a
 * background AsyncTask. showInfo reports failures and steps pageIndex back. Download state is read
 * from that store through TgDataApi, and commands go to the bound TGDownloadService binder, which
 * stays null until the service connects. A broadcast receiver redraws the list during downloads,
 * and an EventBus event reloads it after play time is saved.
 */
package com.alrania.judicial.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.CourseListAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.LRCourse;
import com.alrania.judicial.contract.LRCourseContract;
import com.alrania.judicial.customView.SelectVideoTypeDialog;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.event.UpdatePlayTimeEvent;
import com.alrania.judicial.presenter.LRCoursePresenter;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.service.TGDownloadService;
import com.alrania.judicial.utils.ListUtils;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.log.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LRCourseListActivity extends BaseActivity implements LRCourseContract.ICourseView {
    /**
     * Holds only the task started by the latest showData, so onDestroy can cancel just that one.
     */
    private MyTask mTask;
    @BindView(R.id.rv_course_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private TGCustomProgress mProgress;//加载dialog
    private CourseListAdapter mAdapter;
    private LRDataChangeBroadCastReceiver mReceiver;
    private LRCoursePresenter mCoursePresenter;
    /**
     * Starts at 0, so load-more reports no more data until a page has supplied a total.
     */
    private int totalPage = 0;
    /**
     * One-based, and page 1 means a full refresh. onLoadMore raises it before the request, and
     * showInfo lowers it again on failure.
     */
    private int pageIndex = 1;//当前第几页
    /**
     * Receives the position of each lesson whose quality dialog was opened; as a set, it keeps
     * each position once.
     */
    private Set<Integer> integers = new HashSet<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.layout_default)
    View defaultView;
    private String examName;
  private int examID;
  private int classType;
  private String classTypeName;

  /**
   * The keys must match the ones onCreate reads; a missing key leaves the id or type at 0 and the
   * name null.
   */
  public static void go(Context context, int examId,String examName,int classType,String classTypeName) {
    Intent intent = new Intent(context, LRCourseListActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("examID", examId);
    bundle.putString("examName", examName);
    bundle.putInt("classType", classType);
    bundle.putString("classTypeName", classTypeName);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        // Must follow setContentView so the bound ids resolve inside the inflated layout.
        ButterKnife.bind(this);
        mProgress = new TGCustomProgress(this);
        registerBroadcastReceiver();
        mCoursePresenter = new LRCoursePresenter(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, examID and classType stay 0 and the title keeps its layout text. A
        // missing name is shown as the word null, because string concatenation turns null into
        // "null".
        if (null != bundle) {
          examID = bundle.getInt("examID",0);
          examName = bundle.getString("examName");
          classType = bundle.getInt("classType", 0);
          classTypeName = bundle.getString("classTypeName");
            tvTitle.setText(examName + " " + classTypeName);
        }
        // initView creates mAdapter, which setListeners needs, so the order matters; requestData
        // runs last, after the listeners are in place.
        initView();
        setListeners();
        requestData();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CourseListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // Starting the service keeps it running after onDestroy unbinds. Binding delivers the
        // binder through serviceConnection some time later, not right away.
        Intent intent = new Intent(this, TGDownloadService.class);
        startService(intent);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void setListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LRCourse.LessonListBean bean = mAdapter.getItem(position);
                toPlay(bean);
            }
        });
        mAdapter.setOnDownLoadClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final LRCourse.LessonListBean bean = mAdapter.getItem(position);
                TgCourseData courseData = TgDataApi.getCursorData(view.getContext(), bean.getLessonId());
                // Status 1, 2 or 3 pauses or resumes the download; any other nonzero status plays
                // the lesson. No row, or status 0, opens the quality dialog instead.
                if (null != courseData && (courseData.downloadStatus == 1 || courseData.downloadStatus == 2 || courseData.downloadStatus == 3)) {
                    downloadVideo(bean.getBoFangUrl(), bean.getLessonId(), position);
                } else if (null != courseData && courseData.downloadStatus != 0) {
                  //直接播放
                  toPlay(bean);
                } else {
                    integers.add(position);
                    //下载
                    showSelectVideoTypeDialog(bean,position);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showData replace the list rather than append to it.
                pageIndex = 1;
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, successive load-mores request pages 2 and 3, and the
                // next one finishes with no more data.
                if (pageIndex < totalPage) {
                    pageIndex = pageIndex + 1;
                    requestData();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
    /**
     * Lets the user pick a quality, stores that choice's path on the lesson's local row, and then
     * starts the download.
     */
    private void showSelectVideoTypeDialog(final LRCourse.LessonListBean bean, final int position) {
        SelectVideoTypeDialog selectDialog = new SelectVideoTypeDialog.Builder(LRCourseListActivity.this)
                .setOKText("下载")
                .setCancleText("取消")
                .setOkOnClickListener(new SelectVideoTypeDialog.onVideoTypeDialogConfirmListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, int videoType) {
                        // Dismissed first, so the dialog closes even if storing or downloading
                        // does not proceed.
                        dialog.dismiss();
                        String path = "";
                        // Low, mid and high choose the tsTopUrl, mid and high paths. Any other value
                        // leaves path empty, and the empty path is still stored.
                        switch (videoType) {
                            case SelectVideoTypeDialog.VIDEO_TYPE_LOW:
                                path = bean.getTsTopUrl();
                                break;
                            case SelectVideoTypeDialog.VIDEO_TYPE_MID:
                                path = bean.getMidPath();
                                break;
                            case SelectVideoTypeDialog.VIDEO_TYPE_HIGH:
                                path = bean.getHighPath();
                                break;
                        }
                        LogUtils.i("即将要下载的路径==" + path);
                        // Written before downloadVideo runs, so the row already holds the chosen
                        // path when the download starts.
                        TgDataApi.updateCursorDownloadVideoUrl(LRCourseListActivity.this, bean.getLessonId(),path);
                        TGConfig.setBoFangUrl(bean.getBoFangUrl());
                        downloadVideo(bean.getBoFangUrl(),bean.getLessonId(),position);
                    }
                })
                .creatDialog();
        selectDialog.show();
    }
    /**
     * Reads pageIndex when it is called, so callers set the page before calling.
     */
    private void requestData() {
        mCoursePresenter.getCourse(examID,classType,pageIndex);
    }

    private void toPlay(LRCourse.LessonListBean bean) {
        if (null == bean) {
            return;
        }
        // A lesson with no tsTopUrl is never opened, even if a local file exists, because this
        // check comes before the local lookup.
        if (TextUtils.isEmpty(bean.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(LRCourseListActivity.this, "暂无课件!");
            return;
        }

        Intent intent = new Intent(this, MediaPlayerActivity.class);
        TgCourseData courseData = TgDataApi.getCursorData(this, bean.getLessonId());
        String path = "";
        // The local file is used only when its path is set, the file exists on disk and the row's
        // status is 4. In every other case the lesson streams from the server.
        if (null != courseData && !TextUtils.isEmpty(courseData.localPath) && TGCommonUtils.isFileExist(courseData.localPath) && 4 == courseData.downloadStatus) {
            path = courseData.localPath;
            intent.putExtra("isLocal", true);
        } else {
            //server playback address
            String replayServer = bean.getBoFangUrl();
            // Example: base "B/" with tsTopUrl "t1" gives "B/t1/low.m3u8". The mid and high extras
            // below use the same base.
            path = replayServer + bean.getTsTopUrl()+ "/low.m3u8";
            //判断是否存在标清和高清
            if (!TextUtils.isEmpty(bean.getHighPath())) {
                // Quality alternatives are added only when streaming, so local playback gets no
                // highPath or midPath extras.
                intent.putExtra("highPath", replayServer + bean.getHighPath());
            }
            if (!TextUtils.isEmpty(bean.getMidPath())) {
                intent.putExtra("midPath", replayServer + bean.getMidPath());
            }
        }
        intent.putExtra("strVideoPath",path);
        intent.putExtra("lessonName",bean.getLessonName());
        // The stored play position lets the player resume where the lesson was left.
        intent.putExtra("currPosition",bean.getPlayPosition());
        intent.putExtra("lesson_id", bean.getLessonId());
        intent.putExtra("paras_videotype", 1);
        startActivity(intent);
    }

    /**
     * 下载tag视频
     *
     * @param downloadUrl
     * @param lessonId
     * @param position
     */
    private void downloadVideo(String downloadUrl, int lessonId, int position) {
        // With no storage path, the method stops before any toast, command or change to the row.
        if (null == TGCommonUtils.getCurrSelectPath(this)) {
            Toast.makeText(this, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }

        ToastUtil.showShortoastBottom(this, "开始下载");
        final TgCourseData tgCursorData = TgDataApi.getCursorData(this, lessonId);

        // Until the service connects, binder is null and no pause or download command is sent.
        if (null != binder) {
            // With no stored row or an empty tsTopUrl, it returns before the list item is touched.
            if (null == tgCursorData || TGCommonUtils.isUrlEmpty(tgCursorData.tsTopUrl)) {
                return;
            }
            // Status 1 or 3 pauses and status 2 or 0 starts the download; any other status sends
            // no command.
            if (tgCursorData.downloadStatus == 1 || tgCursorData.downloadStatus == 3) {
                binder.pause(lessonId);
            } else if (tgCursorData.downloadStatus == 2 || tgCursorData.downloadStatus == 0) {
                binder.download(downloadUrl,lessonId);
            }
        }
        // position indexes the adapter's current data. Setting status 1 and notifying that item
        // redraws only this row.
        mAdapter.getData().get(position).setDownLoadStatus(1);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Runs on the AsyncTask's worker thread. It builds a row keyed by lesson, exam and class id
     * and inserts it, or updates it if the store already has that key.
     */
    public void insertCourse(LRCourse.LessonListBean bean) {
        TgCourseData cdata = new TgCourseData();
        cdata.serverId = bean.getLessonId();
        cdata.examId = bean.getEExamId();
        cdata.classId = bean.getClassId();
        cdata.name = bean.getLessonName();
        cdata.downloadUrl = "";
        cdata.playUrl = "";
        cdata.tsTopUrl = bean.getTsTopUrl();
        cdata.user = TGConfig.getUserTableId();
        if (!TgDataApi.isCourseExist(this, cdata.serverId, cdata.examId, cdata.classId)) {
            cdata.insert(this);
        } else {
            cdata.update(this);
        }
    }

    @OnClick(R.id.btn_back)
    void onBack(){
        finish();
    }

    @Override
    public void showProgress() {
        if (null != mProgress) {
            mProgress.show(this, "加载中...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        if (null != mProgress) {
            mProgress.hide();
        }
    }

    /**
     * Load-more is switched on once any page reports a positive total and is never switched off
     * here. A null course still finishes the refresh or load-more, so the spinner stops.
     */
    @Override
    public void showData(LRCourse course) {
        if (null != course) {
            totalPage = course.getTotalPage();
            if (totalPage > 0) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            if (pageIndex == 1) {
                mAdapter.setNewData(course.getLessonList());
                // The empty state is checked only on page 1; an empty later page just appends
                // nothing.
                if (ListUtils.isEmpty(course.getLessonList())) {
                    showEmptyDefaultLayout();
                } else {
                    hideDefaultLayout();
                }
            } else {
                mAdapter.addData(course.getLessonList());
            }

            // A new task is created for each page, and it stores only that page's lessons.
            mTask = new MyTask();
            mTask.execute(course.getLessonList());
        }
        if (pageIndex == 1) {//刷新
            mRefreshLayout.finishRefresh();
        } else {//加载更多
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showInfo(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (pageIndex == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Example: a load-more raises pageIndex to 3; if that request fails it drops back to 2, so
        // the next load-more asks for page 3 again.
        if (pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
        ToastUtil.showShortoastBottom(this, msg);
    }

    @Override
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(this, msg, 1);
    }

    /**
     * Saves a page of lessons to the local store away from the main thread; it returns no result
     * and has no post-execute step.
     */
    private class MyTask extends AsyncTask<List<LRCourse.LessonListBean>, Integer, String> {

        @Override
        protected String doInBackground(List<LRCourse.LessonListBean>... params) {
            // params[0] is the single list handed to execute in showData.
            if (!ListUtils.isEmpty(params[0])) {
                for (LRCourse.LessonListBean bean : params[0]) {
                    insertCourse(bean);
                }
            }
            return null;
        }
    }

    //下载业务处理
    private TGDownloadService.DownloadBinder binder;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
          // Once assigned, downloadVideo can send commands through this binder.
          binder = (TGDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this activity into EventBus delivery, which onEvent needs.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            // Pairs with the bindService call in initView.
            unbindService(serviceConnection);
        }
        // Interrupts the background save if it is still running when the screen closes.
        if (mTask != null && !mTask.isCancelled()) {
            mTask.cancel(true);
        }

        if (null != mProgress) {
            mProgress.hide();
            mProgress = null;
        }
        unregisterBroadcastReceiver();
    }

    //注册数据改变广播接收者
    private void registerBroadcastReceiver() {
        mReceiver = new LRDataChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        // Both actions reach the receiver, but only the downloading action triggers a redraw.
        filter.addAction("com.alrania.judicial.service.downloadstatus");
        filter.addAction("com.alrania.judicial.service.downloading");
        registerReceiver(mReceiver, filter);
    }

    //反注册广播
    private void unregisterBroadcastReceiver() {
        if (null != mReceiver) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Delivered on the main thread, so it can call requestData and reach the refresh layout
     * directly; a failed update leaves the list as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePlayTimeEvent event) {
        if (event.isUpdateSuccess()) {
            //刷新列表
            pageIndex = 1;
            requestData();
        }
    }

    /**
     * Message 0 redraws the whole list; the receiver posts here instead of calling the adapter
     * itself.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 广播接收者
     */
    private class LRDataChangeBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            if ("com.alrania.judicial.service.downloading".equals(intent.getAction())) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /***设置课程默认layout*/
    private void showEmptyDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    private void hideDefaultLayout() {
        // Called when page 1 has lessons, so a list that was empty before becomes visible again.
        defaultView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }
}
