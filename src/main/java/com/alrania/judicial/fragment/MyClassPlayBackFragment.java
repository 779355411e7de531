/*
 * Shows a paged list of recorded classes for one class id and lets the user play or download each
 * entry. initView builds the list and the presenter. lazyLoadDate and the list's pull listeners
 * set pageIndex and direct, then call refreshData, which either shows the no-network layer or asks
 * the presenter for a page. That page returns through showHuiFangData, which merges it into datas
 * and queues one store write per entry, so playing and downloading later read each entry's stored
 * record by its ClassId. Downloads go through the binder of a started and bound download service,
 * and status broadcasts redraw the list.
 */
package com.alrania.judicial.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.adapter.RecordRvDetailAdapter;
import com.alrania.judicial.application.TGApplication;
import com.alrania.judicial.base.BaseMyClassFragment;
import com.alrania.judicial.been.LiveClassDetailBean;
import com.alrania.judicial.been.LuBoAndHuiFangListBean;
import com.alrania.judicial.contract.TGLiveClassDetailContract;
import com.alrania.judicial.presenter.TGLiveClassDetailPresenter;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.service.TGDownloadService;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 回放界面
 * */
public class MyClassPlayBackFragment extends BaseMyClassFragment implements TGLiveClassDetailContract.ILiveClassDetailView {
    private final String TAG = "MyClassPlayBackFragment";

    /**
     * class的id
     */
    private String mClassID;

    @BindView(R.id.live_recyclerview)
    XRecyclerView live_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    View defaultView;
    private int btnDefaultState = -1; //默认按钮状态：-1.隐藏，0.无网络刷新，1.无数据

    /**
     * Passed to the adapter in initView and later changed in place by showHuiFangData, which then
     * calls notifyDataSetChanged instead of handing over a new list.
     */
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas;
    private RecordRvDetailAdapter mLive_rv_adapter;

    private TGLiveClassDetailPresenter presenter;
    /**
     * Stays null until onServiceConnected runs, and downloadVideo ignores clicks while it is null.
     */
    private TGDownloadService.DownloadBinder binder;
    private TgDataChangeBroadCastReceiver mReceiver;

    private int mVideoPosition; //下载的视频在列表里面的位置，当下载点击的时候更新


    public static MyClassPlayBackFragment newInstance() {
        return new MyClassPlayBackFragment();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_live_tv;
    }

    /**
     * The service binding and receiver start here and are released in onDestroy. The null
     * checks there make each release happen at most once per instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindDownloadService();
        registerBroadcastReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on each resume and is skipped while initView has not yet created the
        // adapter.
        if (mLive_rv_adapter != null)
            mLive_rv_adapter.notifyDataSetChanged();
    }

    private void registerBroadcastReceiver() {
        mReceiver = new TgDataChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alrania.judicial.service.downloadstatus");
        filter.addAction("com.alrania.judicial.service.pdfdownloadstatus");
        // Registered on the host context for the two actions that TgDataChangeBroadCastReceiver
        // handles, and unregistered in onDestroy.
        context.registerReceiver(mReceiver, filter);
    }

    /**
     * First page with PULL_DOWN, so the result replaces the list instead of being appended.
     */
    @Override
    protected void lazyLoadDate() {
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    @Override
    protected void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        // The arguments must carry a classID string. It is sent with every page request and parsed
        // as an int for each stored record, so it must be numeric.
        mClassID = getArguments().getString("classID");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        live_recyclerview.setLayoutManager(layoutManager);

        live_recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        live_recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Pull-to-refresh and load-more both go through loadingListener, which sets direct and
        // pageIndex before calling refreshData.
        live_recyclerview.setLoadingListener(loadingListener);

        datas = new ArrayList<>();
        mLive_rv_adapter = new RecordRvDetailAdapter(datas, context);
        live_recyclerview.setAdapter(mLive_rv_adapter);


        live_recyclerview.setVisibility(View.VISIBLE);

        mLive_rv_adapter.setOnItemClickListener(new RecordRvDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                playVedio(pos);
            }

            @Override
            public void onLeftClick(View view, int pos) {
                mVideoPosition = pos;
                LuBoAndHuiFangListBean.ClassList data = datas.get(pos);
                // ClassId is parsed to the int key used by the store and the download binder; a
                // non-numeric value throws NumberFormatException.
                if (data != null)
                    downloadVideo(data.BoFangUrl, Integer.parseInt(data.ClassId));
            }
        });

        // refreshData calls into presenter, so loading must not start before initView has reached
        // this point.
        presenter = new TGLiveClassDetailPresenter(this);

    }

    /**
     * Builds the player intent for one row from the stored record found by its ClassId. A record
     * with status 4 and an existing file opens locally; any other case streams from the row's
     * URLs.
     */
    private void playVedio(int position) {
        TgCourseData tg = TgDataApi.getCursorData(context, Integer.parseInt(datas.get(position).getClassId()));
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        // The stored playTime is passed as the start position, cast to int.
        intent.putExtra("currPosition", (int) tg.playTime);
        intent.putExtra("paras_videotype", 1);
        //是否是本地文件
        String path = tg.localPath;
        // An empty stored path is filled in here. With an empty BoFangUrl it becomes dir +
        // "/output.m3u8"; otherwise, for ClassId "57", it becomes dir + "/57.mp4".
        if (path.equals("")) {
            File dir = TGCommonUtils.createTsVideoDir(context, tg.localPath, String.valueOf(tg.serverId));
            if (TextUtils.isEmpty(datas.get(position).BoFangUrl)) {
                // The path is written back to the store before any file exists, so later calls for
                // this row find a non-empty localPath and skip this branch.
                TgDataApi.updateCursorLocalPath(context, tg.serverId, dir.getAbsolutePath() + "/output.m3u8");
                path = dir.getAbsolutePath() + "/output.m3u8";
            } else {
                TgDataApi.updateCursorLocalPath(context, tg.serverId, dir.getAbsolutePath() + "/" + datas.get(position).ClassId + ".mp4");
                path = dir.getAbsolutePath() + "/" + datas.get(position).ClassId + ".mp4";
            }

        }
        // Both conditions are needed for local playback. A status other than 4, or a file not
        // present at path, sends the row to the streaming branch.
        if (tg.downloadStatus == 4 && TGCommonUtils.isFileExist(path)) {
            intent.putExtra("isLive", false);
            intent.putExtra("strVideoPath", path);
            intent.putExtra("lessonName", tg.name);
            intent.putExtra("lesson_id", tg.serverId);
            intent.putExtra("isLocal", true);
        } else {
            String playUrl, highPath, midPath;
            // With an empty BoFangUrl and a TSTopUrl of "/a/b", playUrl becomes aliCdn +
            // "/a/b/low.m3u8" and the high and mid paths also get the aliCdn prefix. A non-empty
            // BoFangUrl is used as is, together with the row's own high and mid paths.
            if (TextUtils.isEmpty(datas.get(position).BoFangUrl)) {
                playUrl = TGApplication.aliCdn + datas.get(position).TSTopUrl + "/low.m3u8";
                highPath = TGApplication.aliCdn + datas.get(position).HighPath;
                midPath = TGApplication.aliCdn + datas.get(position).MidPath;
            } else {
                playUrl = datas.get(position).BoFangUrl;
                highPath = datas.get(position).HighPath;
                midPath = datas.get(position).MidPath;
            }

            // These two paths get the aliCdn prefix in both cases.
            String onePointHalfPath = TGApplication.aliCdn + datas.get(position).OnePointHalfPath;
            String twoPath = TGApplication.aliCdn + datas.get(position).TwoPath;

            intent.putExtra("lessonName", datas.get(position).ClassName);
            intent.putExtra("strVideoPath", playUrl);
            intent.putExtra("highPath", highPath);
            intent.putExtra("midPath", midPath);
            intent.putExtra("onePointHalfPath", onePointHalfPath);
            intent.putExtra("twoPath", twoPath);
            intent.putExtra("lesson_id", Integer.parseInt(datas.get(position).ClassId));
        }
        startActivity(intent);
    }


    /**
     * 缓存视频
     */
    private void downloadVideo(String url, int serverId) {
        // Without a selected storage path, the user gets a toast and no download starts.
        if (TGCommonUtils.getCurrSelectPath(getActivity()) == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        TgCourseData tg = TgDataApi.getCursorData(context, serverId);
        if (binder != null) {
            // A record with neither a ts top URL nor a play URL has nothing to download, so the
            // click is ignored.
            if (TGCommonUtils.isUrlEmpty(tg.tsTopUrl) && TextUtils.isEmpty(tg.playUrl)) {
                return;
            }
            // The stored status picks the action: 1 or 3 pauses, 2 or 0 starts the download with
            // the row's BoFangUrl, and any other value does nothing.
            if (tg.downloadStatus == 1 || tg.downloadStatus == 3) {
                binder.pause(serverId);
            } else if (tg.downloadStatus == 2 || tg.downloadStatus == 0) {
                binder.download(url, serverId);
            }
        }

    }

    /**
     * Nulled in onDestroy after unbinding, which keeps unbindService from running twice.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            DebugUtil.i("service disconnected", "" + name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (TGDownloadService.DownloadBinder) service;
            DebugUtil.i("service connected", "" + name);
        }
    };

    private void bindDownloadService() {
        Intent intent = new Intent(context, TGDownloadService.class);
        // The service is started before it is bound, so it keeps running after onDestroy unbinds
        // it.
        context.startService(intent);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Page numbers start at 1. A refresh resets the value to 1, and each load-more raises it by
     * one, so after the first page the next request asks for page 2.
     */
    private int pageIndex = 1;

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

    /**
     * 下拉刷新封装
     */
    private void refreshData() {
        // With no network, the spinner that matches direct is stopped so the list does not stay in
        // a loading state, and the no-network layer is shown. No request is sent.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            if (direct == PULL_DOWN) {
                live_recyclerview.refreshComplete();
            } else {
                live_recyclerview.loadMoreComplete();
            }
            //无网络状态，显示默认层
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            // The page number and class id are passed as strings. The reply arrives in
            // showHuiFangData.
            presenter.getHuiFangData(pageIndex + "", mClassID, "3");//3：回放
        }

    }

    @Override
    public void showProgress() {
        progress.show(context, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public void showLivingData(LiveClassDetailBean data) {

    }

    @Override
    public void showHuiFangData(final LuBoAndHuiFangListBean luBoAndHuiFangListBean) {

        // Each entry is written to the store on the one-thread pool, so the writes run off the UI
        // thread one at a time in list order.
        for (int i = 0; i < luBoAndHuiFangListBean.ClassList.size(); i++) {
            final int index = i;
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    insertCourse(luBoAndHuiFangListBean.ClassList.get(index));
                }
            });
        }

        // PULL_DOWN (refresh) replaces the list, and any other value appends.
        if (direct == PULL_DOWN) {
            live_recyclerview.refreshComplete();
            datas.clear();
        } else {
            live_recyclerview.loadMoreComplete();
        }
        datas.addAll(luBoAndHuiFangListBean.ClassList);
        // With 20 rows loaded and a TotalCount of "45", load-more stays on. Once later pages bring
        // datas to 45 it is turned off. TotalCount must parse as an int.
        if (datas.size() >= Integer.parseInt(luBoAndHuiFangListBean.TotalCount)) {
            live_recyclerview.setLoadingMoreEnabled(false);
        } else {
            live_recyclerview.setLoadingMoreEnabled(true);
        }

        // An empty result after a refresh swaps the list for the empty-data layer.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            mLive_rv_adapter.notifyDataSetChanged();
            live_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showInfo(String msg) {
    }

    @Override
    public void exitLogin(String msg) {
    }

    /**
     * A single thread keeps the store writes from insertCourse sequential. onDestroy shuts it
     * down.
     */
    ExecutorService pool = Executors.newFixedThreadPool(1);

    /**
     * Copies one list entry into a TgCourseData record. The record is inserted when no record
     * matches its server, exam and class ids, and updated otherwise, so reloading a page does not
     * create duplicates. ClassId, the exam id and mClassID must all parse as ints.
     */
    public void insertCourse(LuBoAndHuiFangListBean.ClassList data) {
        TgCourseData tg = new TgCourseData();
        tg.serverId = Integer.parseInt(data.getClassId());
        tg.examId = Integer.parseInt(TGConfig.getExamID());
        tg.classId = Integer.parseInt(mClassID);
        tg.name = data.getClassName();
        tg.teacherName = data.getTeacherName();
        tg.downloadUrl = "";
        tg.playUrl = "";
        tg.tsTopUrl = data.TSTopUrl;
        tg.user = TGConfig.getUserTableId();
        tg.downloadPdfUrl = data.getJiangYiUrl();
        DebugUtil.e("MMJ","living pdf url is:"+data.getJiangYiUrl());
        tg.playUrl = data.getBoFangUrl();

        if (!TgDataApi.isCourseExist(context, tg.serverId, tg.examId, tg.classId)) {
            tg.insert(context);
        } else {
            tg.update(context);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets the writes already queued finish but refuses new ones.
        pool.shutdown();
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Reacts to download status broadcasts by redrawing the whole list. It does not update a
     * single row.
     */
    private class TgDataChangeBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored.
            if (intent == null) {
                return;
            }
            if ("com.alrania.judicial.service.downloadstatus".equals(intent.getAction())) {
                String videoId = intent.getStringExtra("videoId");
                long downsize = intent.getLongExtra("downsize", -1);
                long totalsize = intent.getLongExtra("totalsize", -1);
                DebugUtil.i("下载状态监听", "" + intent.getLongExtra("downsize", -1));
                mLive_rv_adapter.notifyDataSetChanged();
            }
            if ("com.alrania.judicial.service.pdfdownloadstatus".equals(intent.getAction())) {
                mLive_rv_adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 显示默认层-无网络
     */
    private void showDefaultLayout() {
        // State 0 makes the default button retry refreshData.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * 显示默认层-空数据
     */
    private void showEmptyDefaultLayout() {
        // State 1 makes the default button finish the activity, though this layout hides the
        // button.
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    /**
     * 隐藏默认层
     */
    private void hideDefaultLayout() {
        // State -1 makes the default button do nothing.
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_default)
    public void onClick(View view) {
        // Dispatches on btnDefaultState, which the three layout methods above set. The state -1
        // and any other value fall through without action.
        switch (view.getId()) {
            case R.id.btn_default:
                switch (btnDefaultState) {
                    case 0://无网络 点击刷新
                        refreshData();
                        break;
                    case 1://暂无直播安排 咱无回放安排 直接finish
                        getActivity().finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
