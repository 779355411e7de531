/*
 * Shows a list of upcoming live classes, passed in through the "waitLiveList" intent extra, in an
 * XRecyclerView; each row's right-hand action fetches or opens that class's PDF courseware.
 * onCreate binds the views, builds the list and binds TGPDFDownloadService through the application
 * context. pdfBinder stays null until onServiceConnected runs, and until then downloadPDF does
 * nothing. Between onResume and onStop, a receiver listens for download and PDF-download status
 * broadcasts and refreshes the whole adapter. onDestroy unbinds the service.
 */
package com.alrania.judicial.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.WaitLiveAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.LiveClassDetailBean;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.service.TGPDFDownloadService;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.ArrayList;

/**
 * 待直播列表
 */
public class WaitLiveListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    /**
     * This activity itself, set in onCreate. It is used for toasts, drawables, the adapter and
     * receiver registration.
     */
    private Context context;
    private WaitLiveAdapter adapter;
    /**
     * The same list object is given to the adapter and read by onRightClick, so positions in both
     * refer to the same items.
     */
    private ArrayList<LiveClassDetailBean.ClassList> datas;
    /**
     * Set in onServiceConnected and null before that; downloadPDF checks it before use.
     */
    private TGPDFDownloadService.DownloadBinder pdfBinder;//下载实例

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_live_list);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        context = this;
        initView();
        // The service is bound after the list exists, so a click that comes before the connection
        // finds pdfBinder null and is ignored.
        bindDownloadService();
    }

    /**
     * 初始化ui
     */
    private void initView() {
        tvTitle.setText("待直播列表");

        //recycleview相关
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_thick);
        recyclerview.addItemDecoration(recyclerview.new DividerItemDecoration(drawable));
        recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerview.setLoadingListener(loadingListener);

        //适配器
        datas = new ArrayList<>();
        // Replaces the empty list on the line above. If the extra is missing, getSerializableExtra
        // returns null and datas is null when passed to the adapter.
        datas = (ArrayList<LiveClassDetailBean.ClassList>) getIntent().getSerializableExtra("waitLiveList");
        adapter = new WaitLiveAdapter(context, datas);
        adapter.setOnItemClickListener(new WaitLiveAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onRightClick(View view, int position) {
                // ClassId is a String parsed as the int videoId key. A non-numeric value throws
                // NumberFormatException here.
                downloadPDF(Integer.parseInt(datas.get(position).ClassId));
            }

            @Override
            public void onLeftClick(View view, int position) {

            }
        });
        recyclerview.setAdapter(adapter);
    }

    /**
     * 下载课件
     *
     * @param videoId
     */
    private void downloadPDF(int videoId) {
        // A null path is treated as no usable storage; the user gets a toast and nothing is
        // downloaded.
        String path = TGCommonUtils.getCurrSelectPath(WaitLiveListActivity.this);
        if (path == null) {
            Toast.makeText(context, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }
        TgCourseData courseData = TgDataApi.getCursorData(context, videoId);
        // Acts only when the service is connected and the course record has a PDF URL; otherwise
        // the click does nothing.
        if (pdfBinder != null && !TGCommonUtils.isUrlEmpty(courseData.downloadPdfUrl)) {
            // 0: 未下载, 4: 已下载
            if (courseData.downloadPdfStatus == 0) {
                pdfBinder.downloadPDF(videoId);
            } else if (courseData.downloadPdfStatus == 4) {
                Intent intent = new Intent(context, HandoutCacheActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 绑定PDF服务
     */
    private void bindDownloadService() {
        Intent intent = new Intent(context, TGPDFDownloadService.class);
        // Bound on the application context, so the unbind in onDestroy must use that same context,
        // as it does.
        getApplicationContext().bindService(intent, pdfServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * pdf下载
     */
    private ServiceConnection pdfServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            DebugUtil.i("service disconnected", name + "");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on the service returning its DownloadBinder from onBind.
            pdfBinder = (TGPDFDownloadService.DownloadBinder) service;
            DebugUtil.i("service connected", name + "");
        }
    };

    /**
     * Pull-to-refresh and load-more only stop their spinners at once; the list comes only from the
     * intent and is never reloaded.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            recyclerview.refreshComplete();
        }

        @Override
        public void onLoadMore() {
            recyclerview.loadMoreComplete();
        }
    };

    private TgDataChangeBroadCastReceiver mReceiver;

    private void registerBroadcastReceiver() {

        // Removes any receiver that is still registered first, so repeated onResume calls never
        // leave two receivers active.
        unregisterBroadcastReceiver();
        // 1.实例化BroadcastReceiver子类 &  IntentFilter
        mReceiver = new TgDataChangeBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alrania.judicial.service.downloadstatus");
        intentFilter.addAction("com.alrania.judicial.service.pdfdownloadstatus");
        context.registerReceiver(mReceiver, intentFilter);
    }

    private void unregisterBroadcastReceiver() {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        // Registered on resume and removed on stop, so status broadcasts sent while the activity
        // is stopped are not received.
        registerBroadcastReceiver();
        super.onResume();
    }

    @Override
    public void onStop() {
        unregisterBroadcastReceiver();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bind in onCreate; it runs once, when the activity is destroyed.
        context.getApplicationContext().unbindService(pdfServiceConnection);
        super.onDestroy();
    }

    /**
     * 下载状态广播接受者
     */
    private class TgDataChangeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            //下载状态
            if ("com.alrania.judicial.service.downloadstatus".equals(intent.getAction())) {
                String videoId = intent.getStringExtra("videoId");
                // Both sizes default to -1 when the extra is absent; only downsize is logged.
                long downsize = intent.getLongExtra("downsize", -1);
                long totalsize = intent.getLongExtra("totalsize", -1);
                DebugUtil.i("下载状态监听", downsize + "");
                // Redraws every row, not just the row whose videoId changed.
                adapter.notifyDataSetChanged();
            }
            //pdf下载
            if ("com.alrania.judicial.service.pdfdownloadstatus".equals(intent.getAction())) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The back button closes this screen; the click reaches here through the view binding's
     * debounced listener.
     */
    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }
}
