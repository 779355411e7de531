/*
 * Shows the recorded lessons of one course as a paged pull-to-refresh list, plays a lesson from
 * its finished local file or its stream URLs, and starts or pauses downloads through a bound
 * download service. Pages come from the presenter, which calls back showLuBoListData, exitLogin or
 * the progress methods. Each page is also written to the local course table on a worker pool, and
 * play and download later read path, status and play time from there. pageIndex and direct are
 * shared state and must be set before refreshData runs. One default layout replaces the list for
 * no network, no data or login needed, and btnDefaultState records which.
 */
package com.alrania.judicial.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.RecordClassListAdapter;
import com.alrania.judicial.application.TGApplication;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.LuBoAndHuiFangListBean;
import com.alrania.judicial.contract.TGRecordClassDetailContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGRecordClassDetailPresenter;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.service.TGDownloadService;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录播列表界面（录播课程详细包含多个录播课程）
 */
public class RecordClassDetailActivity extends BaseActivity implements TGRecordClassDetailContract.IRecordClassDetailView {

    /**
     * Filled in by ButterKnife.bind in onCreate, so none of these views may be used before
     * setContentView and bind have run.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;

    /**
     * Container of the default layout; the show methods make it visible in place of the list and
     * hideDefaultLayout hides it again.
     */
    private View defaultView;

    /**
     * 当前界面标题
     */
    private String title;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 当前页面数据加载器（递增）
     */
    private int pageIndex = 1;
    /**
     * 加载数据方向(向上or向下)
     */
    private int direct;
    /**
     * Values for direct: PULL_DOWN makes the next result replace the list with page 1, PULL_UP
     * makes it append the next page.
     */
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;

    /**
     * 默认页按钮的点击状态（0 无网络，1 无数据，2 需登录，-1 隐藏）
     */
    private int btnDefaultState = -1;

    /**
     * 界面传过来的课程id
     */
    private String classId;

    /**
     * 录播列表适配器
     */
    private RecordClassListAdapter adapter;
    /**
     * Created in initView with the classId read in initData, so initData must run first;
     * refreshData asks it for the page in pageIndex.
     */
    private TGRecordClassDetailPresenter presenter;
    /**
     * 录播列表数据集合
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas;
    private TGCustomProgress progress;//加载框

    /**
     * 下载相关
     */
    private TGDownloadService.DownloadBinder binder;
    /**
     * Runs the per-lesson database writes from showLuBoListData off the main thread, at most five
     * at a time; shut down in onDestroy.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(5);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_class_detail);
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);// 设置状态栏的颜色为白色
        StatusBarCompat.StatusBarLightMode(this);// 设置状态栏内文字颜色
        // initData must come before initView because the title and the presenter use the intent
        // values; the first page is not loaded here but by onResume.
        initData();
        initView();
        bindDownloadService();
    }

    /**
     * 获取数据
     */
    private void initData() {
        Intent intent = getIntent();
        // A missing extra leaves the field null, since getStringExtra returns null for an absent
        // key.
        title = intent.getStringExtra("PARAS_TITLE");
        classId = intent.getStringExtra("PARAS_ClassId");// 得到课程详情的id值
    }

    /**
     * 初始化View
     */
    private void initView() {
        Log.e("aliCdn", TGApplication.aliCdn);
        defaultView = findViewById(R.id.layout_default);

        tvTitle.setText(title);
        tvTitle.setSelected(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingListener(loadingListener);
        // showLuBoListData only changes this instance in place and then calls
        // notifyDataSetChanged, so the instance handed to the adapter is never replaced.
        datas = new ArrayList<>();
        adapter = new RecordClassListAdapter(context, datas);
        adapter.setOnItemClickListener(new RecordClassListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                playVedio(pos);
            }

            @Override
            public void onLeftClick(View v, int pos) {
                // The left action toggles the download of this lesson, using its ClassId parsed as
                // the serverId and its BoFangUrl as the download source.
                LuBoAndHuiFangListBean.ClassList tg_record_detail_bean = datas.get(pos);
                if (tg_record_detail_bean != null) {
                    downloadVideo(tg_record_detail_bean.getBoFangUrl(), Integer.parseInt(tg_record_detail_bean.ClassId));
                }
            }
        });
        recyclerview.setAdapter(adapter);
        progress = new TGCustomProgress(context);
        presenter = new TGRecordClassDetailPresenter(this, classId);
    }

    /**
     * Reads the lesson's stored row by ClassId, derives and saves a local path if none is stored,
     * then opens MediaPlayerActivity on the local file or the remote URLs, resuming at the stored
     * playTime.
     */
    private void playVedio(int pos) {
        TgCourseData courseData = TgDataApi.getCursorData(context, Integer.parseInt(datas.get(pos).getClassId()));
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("currPosition", (int) courseData.playTime);
        intent.putExtra("paras_videotype", 2);
        String filePath = courseData.localPath;
        // With no stored path yet, one is built in the lesson's directory and saved back: lessons
        // without a BoFangUrl get output.m3u8, others <ClassId>.mp4, e.g. ClassId 812 gives
        // .../812.mp4.
        if (filePath.equals("")) {
            File FILES = TGCommonUtils.createTsVideoDir(context, courseData.localPath, String.valueOf(courseData.serverId));

            if (TextUtils.isEmpty(datas.get(pos).BoFangUrl)) {
                filePath = FILES.getAbsolutePath() + "/output.m3u8";
                TgDataApi.updateCursorLocalPath(context, courseData.serverId, filePath);
            } else {
                filePath = FILES.getAbsolutePath() + "/" + datas.get(pos).ClassId + ".mp4";
                TgDataApi.updateCursorLocalPath(context, courseData.serverId, filePath);
            }
        }

        String videoPath, hightPath, middlePath;
        // Plays locally only when the stored status is 4 and the file is on disk; any other
        // status, or a missing file, falls back to streaming.
        if (courseData.downloadStatus == 4 && TGCommonUtils.isFileExist(filePath)) {
            intent.putExtra("isLive", false);
            videoPath = filePath;

            intent.putExtra("strVideoPath", videoPath);
            intent.putExtra("lessonName", courseData.name);
            intent.putExtra("lesson_id", courseData.serverId);
            intent.putExtra("isLocal", true);
        } else {
            // Without a BoFangUrl all three paths get the TGApplication.aliCdn prefix, the default
            // one being TSTopUrl plus /low.m3u8; with a BoFangUrl the three values are used
            // unchanged.
            if (TextUtils.isEmpty(datas.get(pos).BoFangUrl)) {
                videoPath = TGApplication.aliCdn + datas.get(pos).TSTopUrl + "/low.m3u8";
                hightPath = TGApplication.aliCdn + datas.get(pos).HighPath;
                middlePath = TGApplication.aliCdn + datas.get(pos).MidPath;
            } else {
                videoPath = datas.get(pos).BoFangUrl;
                hightPath = datas.get(pos).HighPath;
                middlePath = datas.get(pos).MidPath;
            }
            intent.putExtra("lessonName", datas.get(pos).ClassName);
            intent.putExtra("strVideoPath", videoPath);
            intent.putExtra("highPath", hightPath);// 高清地址
            intent.putExtra("midPath", middlePath);// 中清地址
            intent.putExtra("lesson_id", Integer.parseInt(datas.get(pos).ClassId));
        }
        startActivity(intent);
    }

    /**
     * Toggles one lesson by its stored downloadStatus: 1 or 3 pauses, 2 or 0 starts, any other
     * value does nothing. Nothing happens before the service is connected (binder null) or when
     * the row has neither tsTopUrl nor playUrl; without a storage path a toast is shown.
     */
    private void downloadVideo(String downloadUrl, int serverId) {
        if (TGCommonUtils.getCurrSelectPath(this) == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        TgCourseData cursor = TgDataApi.getCursorData(context, serverId);
        if (null != binder) {
            if (TGCommonUtils.isUrlEmpty(cursor.tsTopUrl) && TextUtils.isEmpty(cursor.playUrl)) {
                return;
            }
            if (cursor.downloadStatus == 1 || cursor.downloadStatus == 3) {
                binder.pause(serverId);
            } else if (cursor.downloadStatus == 2 || cursor.downloadStatus == 0) {
                binder.download(downloadUrl, serverId);
            }
        }
    }

    private void getNextToDownload() {
        TgDataApi.getFirstPaddingCourse(TGApplication.mContext);
    }

    /**
     * binder stays null until onServiceConnected runs, so download taps in the list are ignored
     * until the service is connected.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            DebugUtil.i("service disconnected", name + "");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (TGDownloadService.DownloadBinder) service;
            DebugUtil.i("service connected", name + "");
        }
    };

    /**
     * startService keeps the service running apart from this binding; the bind goes through the
     * application context, so onDestroy must unbind through that same context.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(context, TGDownloadService.class);
        startService(intent);
        getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 监听下载事件
     */
    private void registerBroadcastReceiver() {
        // 已注册时不再重复注册
        if (null != mReceiver) {
            return;
        }
        // Both actions end in a full redraw of the list in TgDataChangeBroadCastReceiver.
        mReceiver = new TgDataChangeBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alrania.judicial.service.downloadstatus");
        intentFilter.addAction("com.alrania.judicial.service.pdfdownloadstatus");
        context.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 反注册
     */
    private void unregisterBroadcastReceiver() {
        // Clearing mReceiver lets the next onResume register a new receiver, and the null check
        // lets onStop run again without unregistering twice.
        if (null != mReceiver) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private TgDataChangeBroadCastReceiver mReceiver;

    /**
     * Registering here and unregistering in onStop means broadcasts are handled only between
     * onResume and onStop. Every return reloads from page 1 and replaces the list contents.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerBroadcastReceiver();
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    @Override
    public void onStop() {
        unregisterBroadcastReceiver();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unbinds through the application context used for binding; shutdown rejects new insert
        // tasks, while inserts already queued still run.
        context.getApplicationContext().unbindService(serviceConnection);
        pool.shutdown();
        super.onDestroy();
    }

    @OnClick({R.id.btn_back, R.id.btn_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // State 0 (no network) retries, state 2 (login needed) opens the login screen;
                // states 1 and -1 do nothing.
                switch (btnDefaultState) {
                    case 0:
                        refreshData();
                        break;
                    case 2:
                        //去Login页面
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("goToPageType", 0);
                        startActivity(intent);
                        break;

                }
                break;
        }
    }

    /**
     * 当RecyclerView下拉和上拉监听事件
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = PULL_DOWN;
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = PULL_UP;
            pageIndex++;
            refreshData();
        }
    };

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);// 显示进度条
    }

    @Override
    public void hideProgress() {
        progress.hide();// 隐藏进度条
    }

    /**
     * Stores each lesson on the pool, then merges the page into datas. Loading more stays on while
     * the count is below TotalCount: 20 of 45 keeps it on, and a third page reaching 45 turns it
     * off.
     */
    @Override
    public void showLuBoListData(LuBoAndHuiFangListBean liveAndRecord_detail) {
        for (int i = 0; i < liveAndRecord_detail.ClassList.size(); i++) {
            final int finalI = i;
            // Each lesson gets its own task, so rows of one page may be stored in any order and
            // may still be pending when the list is shown.
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    insertCourse(liveAndRecord_detail.ClassList.get(finalI));
                }
            });
        }
        if (direct == PULL_DOWN) {
            datas.clear();
            recyclerview.refreshComplete();//刷新完毕
        } else {
            recyclerview.loadMoreComplete();//加载完毕
        }
        datas.addAll(liveAndRecord_detail.ClassList);
        if (datas.size() >= Integer.parseInt(liveAndRecord_detail.TotalCount)) {
            recyclerview.setLoadingMoreEnabled(false);//不允许加载更多
        } else {
            recyclerview.setLoadingMoreEnabled(true);//允许加载更多
        }
        // An empty list after the merge shows the no-data layout (state 1) instead of notifying
        // the adapter.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps one lesson to a row keyed by its ClassId as serverId, the current exam id and this
     * screen's classId. If no row has that key it is inserted, otherwise updated. playUrl ends up
     * as BoFangUrl. Called from pool threads.
     */
    public void insertCourse(LuBoAndHuiFangListBean.ClassList data) {
        TgCourseData course = new TgCourseData();
        course.serverId = Integer.parseInt(data.getClassId());// 当前视频ID
        course.examId = Integer.parseInt(TGConfig.getExamID());
        course.classId = Integer.parseInt(classId);
        course.name = data.getClassName();
        course.teacherName = data.getTeacherName();
        course.downloadUrl = "";
        course.playUrl = "";
        course.tsTopUrl = data.getTSTopUrl();
        course.user = TGConfig.getUserTableId();
        course.downloadPdfUrl = data.getJiangYiUrl();
        DebugUtil.e("MMJ", "living pdf url is:" + data.getJiangYiUrl());
        course.playUrl = data.getBoFangUrl();
        if (!TgDataApi.isCourseExist(context, course.serverId, course.examId, course.classId)) {
            course.insert(context);
            DebugUtil.d("111", "serverId is :" + course.serverId + "Course not Exist");
        } else {
            course.update(context);
            DebugUtil.d("111", "serverId is :" + course.serverId + "Course Exist do update");
        }
    }

    /**
     * A logged-in user gets a dialog whose cancel closes this screen and whose other button opens
     * login; otherwise the login-needed layout (state 2) is shown. TGConfig.exitToLogin runs in
     * both cases, right after the dialog is shown, not after a choice.
     */
    @Override
    public void exitLogin(String msg) {
        // 账号异地登录或者cjs验证失败
        if (TGConfig.getIsLogin()) {
            // 重新登录
            new CustomDialog.Builder(context, 2)
                    .setBody(msg)
                    .setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {// 取消
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOKText("立即登录")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {// 立即登录
                            dialog.dismiss();
                            // 去登录页面
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("goToPageType", 0);
                            startActivity(intent);
                        }
                    })
                    .creatDialog().show();
        } else {
            showExitLoginDefaultLayout();
        }
        TGConfig.exitToLogin(context, msg, 1);
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Offline shows the no-network layout (state 0); otherwise asks the presenter for the page in
     * pageIndex. Callers set pageIndex and direct first.
     */
    @Override
    protected void refreshData() {
        if (!TGCommonUtils.isNetworkConnected(this)) {
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getLuBoListData(String.valueOf(pageIndex));
        }
    }

    /**
     * 显示 无网络时的界面
     */
    private void showDefaultLayout() {
        // State 0 makes the default button call refreshData again with the current pageIndex and
        // direct.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * 显示没有数据的界面
     */
    private void showEmptyDefaultLayout() {
        // Only the title is visible here, since the message and the button are hidden.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);

        tvDefaultTitle.setText(R.string.default_null_class_detail_title);
        btnDefault.setText(R.string.default_null_btn);

    }

    /**
     * 显示当前账号异地登录或者cjs验证失败时的界面
     */
    private void showExitLoginDefaultLayout() {
        // State 2 sends the visible button to LoginActivity in onClick.
        btnDefaultState = 2;
        defaultView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.VISIBLE);

        tvDefaultTitle.setText(R.string.to_login_cjs_mess);
        btnDefault.setText(R.string.default_exitlogin_btn);

    }

    /**
     * 隐藏错误信息
     */
    private void hideDefaultLayout() {
        // State -1 makes the default button do nothing; its visibility is left alone because the
        // whole default container is hidden.
        btnDefaultState = -1;
        recyclerview.setVisibility(View.VISIBLE);
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    /**
     * Handles video and PDF download broadcasts by redrawing the whole list; downsize is read from
     * the video broadcast only for the log.
     */
    private class TgDataChangeBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("com.alrania.judicial.service.downloadstatus".equals(intent.getAction())) {
                String videoId = intent.getStringExtra("videoId");
                long downSize = intent.getLongExtra("downsize", -1L);
                long totalSize = intent.getLongExtra("totalsize", -1L);
                DebugUtil.i("下载状态监听", downSize + "");
                adapter.notifyDataSetChanged();
            }
            if ("com.alrania.judicial.service.pdfdownloadstatus".equals(intent.getAction())) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
