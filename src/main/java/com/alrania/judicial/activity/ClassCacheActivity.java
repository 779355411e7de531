/*
 * Lists the courses that are downloading or cached, and lets the user play, pause, resume or
 * delete them while showing storage use. A tap on a row either starts playback or goes to
 * downloadVideo, which pauses or resumes through the binder of a started-and-bound download
 * service. When online, playback first asks the presenter for a learn record, and showLearnRecord
 * then stores the expiry flag and opens the player. Service broadcasts, received between onResume
 * and onStop, are passed to a Handler that refreshes the storage text.
 */
package com.alrania.judicial.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.ClassCacheAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.LearnRecordSigle;
import com.alrania.judicial.contract.TGClassCacheContract;
import com.alrania.judicial.presenter.TGClassCachePresenter;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.receiver.NetBroadcastReceiver;
import com.alrania.judicial.service.TGDownloadService;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.NetUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.ZYFileUtils;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class ClassCacheActivity extends BaseActivity implements TGClassCacheContract.IClassCacheView, NetBroadcastReceiver.NetEvevt{

    // Handler消息
    public static final int HANDLE_MSG_WHAT_DOWNLOAD = 0x01;
    public static final int HANDLE_MSG_WHAT_UPDATEUI = 0x02;
    public static final int HANDLE_MSG_WHAT_UPDATESTATUS = 0x03;
    public static final int HANDLE_MSG_WHAT_NOTIFYDATA = 0x04;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_compile)
    TextView btnCompile;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_storage_space_size)
    TextView tvStorageSpaceSize;
    @BindView(R.id.layout_storage)
    LinearLayout layoutStorage;
    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.item_clear)
    LinearLayout itemClear;

    private Context context;
    private ClassCacheAdapter adapter;
    private TgCourseData courseData;

    View defaultView;
    private static final String TAG = "ClassCacheActivity调试网络";

    private ServiceConnection serviceConnection;
    private TGDownloadService.DownloadBinder binder;
    private TGClassCachePresenter presenter;

    /**
     * Set to 1 by showEmptyDefaultLayout and to -1 by hideDefaultLayout.
     */
    private int btnDefaultState = -1;

    /**
     * True while edit mode is on; row taps then toggle selection instead of playing or
     * downloading.
     */
    private boolean compileStatc = false;

    private ZYDataChangeBroadCastReceiver mReceiver;
    /**
     * Static hook for network-change callbacks; onDestroy clears it only if it still points at
     * this instance, so a newer instance's registration survives.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;

    /**
     * Created on the thread that builds the activity, so the storage refresh runs there even
     * though the receiver posts the message.
     */
    private Handler mHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            msg.getData() ;

            switch (msg.what)
            {
                // Only this case is handled; the UPDATEUI progress messages from the receiver fall
                // through with no effect.
                case HANDLE_MSG_WHAT_UPDATESTATUS:
                {
                    tvStorageSpaceSize.setText(getSize());
                    break ;
                }

            }
        }

    } ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_cache);
        ButterKnife.bind(this);
        context = ClassCacheActivity.this;

        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        evevt = this;
        initView();
        // The binder is set asynchronously in onServiceConnected, so downloadVideo may run before
        // it exists and then does nothing.
        bindDownloadService();



    }

    @Override
    protected void onResume() {

        // onResume registers a fresh receiver for the three actions unless one is still registered.
        if (mReceiver == null) {
            registerBroadcastReceiver();
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        // Pairs with onResume: the receiver is registered only while the activity is visible, and
        // mReceiver is reset to null so the next onResume registers again.
        unregisterBroadcastReceiver();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unbinds through the application context because that is the context bindService used.
        context.getApplicationContext().unbindService(serviceConnection);
        if (evevt == this) {
            evevt = null;
        }
        super.onDestroy();
    }

    private void initView() {
        defaultView = findViewById(R.id.layout_default);

        tvTitle.setText("课程缓存");
        // The same cursor decides between the list and the empty layout and then backs the
        // adapter.
        final Cursor cursor = TgDataApi.getDownloadingAndFinishedCourse(context);
        if (cursor != null && cursor.getCount() != 0) {
            hideDefaultLayout();
        } else {
            showEmptyDefaultLayout();
        }
        tvStorageSpaceSize.setText(getSize());

        adapter = new ClassCacheAdapter(context, cursor);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (compileStatc) {//编辑状态
                    adapter.setSelectedItems(position);
                    if (adapter.isSelectedAll()) {
                        tvAll.setText("取消全选");
                    } else {
                        tvAll.setText("全选");
                    }
                } else {
                    TgCourseData data = (TgCourseData)adapter.getItem(position);
                    // Status 4 rows are played from the local file; all other statuses go to
                    // downloadVideo, which pauses or resumes.
                    if (data.downloadStatus == 4) {
                        playVideo(data);
                    } else {
                        downloadVideo(TGConfig.getBoFangUrl(), data);
                    }
                }
            }
        });

        presenter = new TGClassCachePresenter(this);
    }

    /**
     * The method returns silently when data is null or both URLs are empty, or (with a toast) when
     * the local file is missing. courseData is set before the asynchronous learn-record request
     * because showLearnRecord and gotoPlayActivity read it.
     */
    private void playVideo(final TgCourseData data) {
        if (data == null) {
            return;
        }
        String playUrl = data.playUrl;
        String tsTopUrl = data.tsTopUrl;
        long playTime = data.playTime;
        if (TextUtils.isEmpty(playUrl) && TextUtils.isEmpty(tsTopUrl)) {
            return;
        }
        String localPath = data.localPath;
        // An empty localPath is derived and saved to both the database and data. An empty playUrl
        // gives "<dir>/output.m3u8"; otherwise, for serverId 42, it gives "<dir>/42.mp4".
        if (localPath.equals("")) {
            File videoDir = TGCommonUtils.createTsVideoDir(context, data.localPath, String.valueOf(data.serverId));
            if (TextUtils.isEmpty(data.playUrl)) {
                // 是M3U8视频
                TgDataApi.updateCursorLocalPath(context, data.serverId, videoDir.getAbsolutePath() + "/output.m3u8");
                localPath = videoDir.getAbsolutePath() + "/output.m3u8";
            } else {
                TgDataApi.updateCursorLocalPath(context, data.serverId, videoDir.getAbsolutePath() + "/"+data.serverId+".mp4");
                localPath = videoDir.getAbsolutePath() + "/"+data.serverId+".mp4";
            }
            data.localPath = localPath;
        }

        if (!TGCommonUtils.isFileExist(localPath)) {
            Toast.makeText(context, "缓存不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        if (localPath.endsWith(".m3u8") || localPath.endsWith(".mp4")) {
            courseData = data;
            // Offline playback skips the expiry check and opens the player directly.
            if (TGCommonUtils.isNetworkConnected(ClassCacheActivity.this)) {
                presenter.getLearnRecord(TGConfig.getUserID(), data.serverId, data.classId);
            } else {
                gotoPlayActivity();
            }
        }

    }

    private void downloadVideo(String baseUrl, final TgCourseData data) {
        if (binder != null) {
            // Status 1 or 3 pauses the task and writes status 2 to the database; any other status
            // starts a download from baseUrl.
            if (data.downloadStatus == 1 || data.downloadStatus == 3) {
                binder.pause(data.serverId);
                DebugUtil.i(TAG,"Activity暂停serverId = " + data.serverId);
                TgDataApi.updateCursorStatus(context, data.serverId, 2);
            } else {
                binder.download(baseUrl, data.serverId);
                DebugUtil.i(TAG,"Activity开始download（）方法serverId = " + data.serverId);
            }
        }
    }

    /**
     * Each selected value is looked up with getCursorData, the same lookup onNetChange feeds with
     * a server_id. Rows whose status is not 4 are cancelled in the service before their files and
     * records are removed. Afterwards edit mode is switched off, and the empty layout and storage
     * text are recomputed. With no selection, nothing changes.
     */
    public void deleteItems() {
        ArrayList<Integer> items = adapter.getSelectItems();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                TgCourseData cursorData = TgDataApi.getCursorData(context, items.get(i));
                if (cursorData.downloadStatus != 4) {//如果当前视频没有下载完成
                    binder.cancel(cursorData.serverId);
                }
                deleteVideo(cursorData);
            }

            changeCompile();
            final Cursor cursor = TgDataApi.getDownloadingAndFinishedCourse(context);
            if (cursor != null && cursor.getCount() != 0) {
                hideDefaultLayout();
            } else {
                showEmptyDefaultLayout();
            }
            tvStorageSpaceSize.setText(getSize());
        }
    }
    private void deleteVideo(TgCourseData data) {
        if (data.localPath.length() > 0) {
            // An m3u8 path deletes its parent directory, which holds the playlist and its
            // segments; any other path deletes just the file. An empty path skips file deletion,
            // but the database row is still removed.
            if (data.localPath.endsWith(".m3u8")) {
                ZYFileUtils.DeleteFile(new File(data.localPath).getParentFile());
            } else {
                ZYFileUtils.DeleteFile(new File(data.localPath));
            }
        }
        TgDataApi.deleteVideo(context, data.serverId, data.localPath);
    }
    @OnClick({R.id.btn_back, R.id.btn_compile, R.id.tv_all, R.id.tv_clear})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_compile:
                changeCompile();
                break;
            case R.id.tv_all:
                // Acts as a toggle: when everything is already selected, all rows are cleared and
                // the label goes back to select-all.
                if (adapter.isSelectedAll()) {
                    tvAll.setText("全选");
                    adapter.selectAll(false);
                } else {
                    tvAll.setText("取消全选");
                    adapter.selectAll(true);
                }
                break;
            case R.id.tv_clear:
                deleteItems();
                break;

        }

    }

    /**
     * Flips edit mode and tells the adapter. Leaving edit mode hides the clear bar and resets the
     * select-all label.
     */
    private void changeCompile() {
        if (compileStatc) {
            itemClear.setVisibility(View.GONE);
            tvAll.setText("全选");
            btnCompile.setText("编辑");
        } else {
            itemClear.setVisibility(View.VISIBLE);
            btnCompile.setText("取消");
            // 显示清除等布局
        }
        compileStatc = !compileStatc;
        adapter.setCompileState(compileStatc);
    }

    /**
     * TGConfig.getExternalStorage() chooses between external storage figures and the ones from
     * getStorageSize.
     */
    private String getSize() {
        if (TGConfig.getExternalStorage()) {
            return getSDcardStorageSize();
        } else {
            return getStorageSize();
        }

    }
    private String getStorageSize() {
        long availaleSize = TGCommonUtils.getSDcardAvailaleSize();
        float usedSize = TGCommonUtils.getSDUsedSize(this);
        // Dividing by 1024 switches units at 1024: a used size of 512 gives 0.5, shown as
        // "512.0M", while 2048 gives "2.0G".
        float usedSYSFloat = usedSize / 1024f;
        String usedSYS;
        if (usedSYSFloat >= 1) {
            usedSYS = String.format("%.1fG", usedSYSFloat);
        }else {
            usedSYS = String.format("%.1fM", usedSize);
        }

        // This is integer division, so the G form is used only when availaleSize is at least 1024:
        // 1536 gives "1.5G", while 800 gives 0 and shows "800.0M".
        float availaleSYSFloat = availaleSize / 1024;
        String availaleSYS;
        if (availaleSYSFloat > 0) {
            availaleSYS = String.format("%.1fG", availaleSize / 1024f);
        } else {
            availaleSYS = String.format("%.1fM", Float.valueOf(availaleSize));
        }
        return String.format("已使用%s，可用空间%s", usedSYS, availaleSYS);
    }
    private String getSDcardStorageSize() {
        long szSize = TGCommonUtils.getExternalAvailaleSize();
        float szUsedSize = TGCommonUtils.getExternalUsedSize();
        float usedSYSFloat = szUsedSize / 1024f;
        String usedSYS;
        if (usedSYSFloat >= 1) {
            usedSYS = String.format("%.1fG", usedSYSFloat);
        }else {
            usedSYS = String.format("%.1fM", szUsedSize);
        }
        // Integer division again: szSize of 1024 or more is shown in G (2560 gives "2.5G"), and
        // anything smaller is shown as-is with M.
        float usedSZFloat = szSize / 1024;
        String availaleSZ;
        if (usedSZFloat > 0) {
            availaleSZ = String.format("%.1fG", szSize / 1024f);
        } else {
            availaleSZ = String.format("%.1fM", Float.valueOf(szSize));
        }
        return String.format("已使用%s，可用空间%s", usedSYS, availaleSZ);
    }


    private void bindDownloadService() {
        final Intent service = new Intent(context, TGDownloadService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                DebugUtil.i(TAG, name + "");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = (TGDownloadService.DownloadBinder) service;
                DebugUtil.i(TAG, name + "");
            }
        };
        // Starting the service as well as binding keeps it running after the activity unbinds in
        // onDestroy.
        context.startService(service);
        context.getApplicationContext().bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    private void registerBroadcastReceiver()
    {
        this.mReceiver = new ZYDataChangeBroadCastReceiver() ;
        IntentFilter intFilter = new IntentFilter() ;
        // The filter covers three actions: the data-change string resource and the service's
        // downloading and downloadstatus actions.
        intFilter.addAction(context.getResources().getString(R.string.DataChangeBroadCastReceiver));
        intFilter.addAction("com.alrania.judicial.service.downloading");
        intFilter.addAction("com.alrania.judicial.service.downloadstatus");
        context.registerReceiver(mReceiver, intFilter) ;
    }
    private void unregisterBroadcastReceiver() {
        if(mReceiver != null) {//接收器不为空则注销当前接收器
            context.unregisterReceiver(mReceiver) ;
            mReceiver = null ;
        }
    }
    @Override
    public void onNetChange(int netMobile) {
        // Downloads resume only on wifi, or on mobile data when TGConfig.get4gDawnload() is set. The
        // downloading list is tried first, then getPadding, and only the first row is handed to
        // downloadVideo. notifyDataChange runs for every state.
        if (netMobile == NetUtil.NETWORK_WIFI||(netMobile == NetUtil.NETWORK_MOBILE && TGConfig.get4gDawnload())) {
            Cursor cursor = TgDataApi.getDownloading(context);
            // An empty downloading cursor is closed before it is replaced with the pending query,
            // so only one cursor is left to close below.
            if (!cursor.moveToFirst()) {
                cursor.close();
                cursor = TgDataApi.getPadding(context);
            }
            if (cursor != null && cursor.moveToFirst()) {
                int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                final TgCourseData data = TgDataApi.getCursorData(context, serverId);
                downloadVideo(TGConfig.getBoFangUrl(), data);
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        notifyDataChange();
        // Logs the service's in-memory status for each course; it changes no state.
        for (Map.Entry<String, TgCourseData>entry : TGDownloadService.courseHashMap.entrySet()) {
            entry.getKey();
            TgCourseData data = entry.getValue();
            DebugUtil.i(TAG,"视频serverId = "+ data.serverId 
                    + " ; 视频状态 = " + data.downloadStatus);
        }
    }

    /**
     * Swaps in a fresh cursor of downloading and finished courses; changeCursor closes the cursor
     * it replaces.
     */
    private void notifyDataChange() {
        // 更新正在下载列表UI和数据
        Cursor cursor = TgDataApi.getDownloadingAndFinishedCourse(context);
        DebugUtil.i(TAG,"notifyDataChange---");
        adapter.changeCursor(cursor);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLearnRecord(LearnRecordSigle bean) {
        // Only msgCode "001" counts as success. Its expiry flag is stored as 1 or 0 on
        // courseData's row, and only an unexpired course is opened. Any other response goes to
        // showNetErrror.
        if(bean != null && "001".equals(bean.getMsgCode())) {
            if (bean.getInfo().isExpire()) {
                TgDataApi.updateCursorIsExpire(context, courseData.serverId, 1);
                ToastUtil.showShortoastBottom(context, "购买课程已过期，无法观看");
            } else {
                TgDataApi.updateCursorIsExpire(context, courseData.serverId, 0);
                gotoPlayActivity();
            }
            adapter.notifyDataSetChanged();
            DebugUtil.i(TAG,"notifyDataChange---" + "showLearnRecord");
        } else {
            showNetErrror();
        }
    }

    private void gotoPlayActivity() {
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("isLive", false);
        intent.putExtra("strVideoPath", courseData.localPath);
        intent.putExtra("currPosition", courseData.playTime);
        intent.putExtra("lessonName", courseData.name);
        // The second "currPosition" put replaces the first, so the extra carries an int.
        intent.putExtra("currPosition", (int)courseData.playTime);
        intent.putExtra("lesson_id", courseData.serverId);
        intent.putExtra("isLocal", true);
        startActivity(intent);
    }

    /**
     * Hides the list, storage bar, edit button, message and button, and shows only the empty-cache
     * title.
     */
    private void showEmptyDefaultLayout() {
        btnDefaultState  = 1;
        defaultView.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        layoutStorage.setVisibility(View.GONE);
        btnCompile.setVisibility(View.GONE);

        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_cache_title);
    }

    private void hideDefaultLayout() {
        btnDefaultState  = -1;
        defaultView.setVisibility(View.GONE);
        listview.setVisibility(View.VISIBLE);
        layoutStorage.setVisibility(View.VISIBLE);
        btnCompile.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetErrror() {

    }

    @Override
    public void showInfo(String msg) {

    }
    private class ZYDataChangeBroadCastReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Intents are matched by action. The data-change action does nothing, downloading is
            // forwarded with its videoId and sizes (defaulting to -1), and downloadstatus triggers
            // a storage refresh.
            if(intent == null) return ;

            // 数据改变消息
            if(context.getResources().getString(R.string.DataChangeBroadCastReceiver).equals(intent.getAction()))
            {

            }

            // 正在下载
            else if("com.alrania.judicial.service.downloading".equals(intent.getAction()))
            {

                Message msg = new Message() ;
                msg.what = HANDLE_MSG_WHAT_UPDATEUI ;
                Bundle bundle = new Bundle() ;
                bundle.putString("videoId", intent.getStringExtra("videoId")) ;
                bundle.putLong("downsize", intent.getLongExtra("downsize",-1)) ;
                bundle.putLong("totalsize", intent.getLongExtra("totalsize",-1)) ;

                msg.setData(bundle) ;
                mHandler.sendMessage(msg) ;
            }

            // 下载状态改变
            else if("com.alrania.judicial.service.downloadstatus".equals(intent.getAction()))
            {


                Message msg = new Message() ;
                msg.what = HANDLE_MSG_WHAT_UPDATESTATUS ;
                // Only the what code is sent, so the Handler gets an empty message and the Message
                // built above serves just to carry the constant.
                mHandler.sendEmptyMessage(msg.what) ;
            }
        }

    }

}
