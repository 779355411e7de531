/*
 * Runs course video downloads in an Android service, with one ZYTsDownloader per course keyed by
 * its play URL or, when that is empty, its tsTopUrl. Clients call DownloadBinder to download,
 * pause, cancel or query a course. Each call writes the course status to the database through
 * TgDataApi (1 downloading, 2 paused, 3 waiting, 4 finished, 0 cancelled) and keeps the two static
 * maps in step. download() and startDownload() start a downloader only when none reports DOWNLOAD;
 * other courses are parked as waiting and promoted by getPaddingCourse when a slot frees. The
 * connectivity receiver sets IsEnableDownload, and the listener turns downloader events into
 * database writes and broadcasts.
 */
package com.alrania.judicial.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.alrania.judicial.application.TGApplication;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * desc  ：下载服务
 */
public class TGDownloadService extends Service {

    private final String TAG = "TgDownloadService调试网络";
    private boolean stop = true;
    /**
     * Set only by mReceiver and false at start; every start() call sits behind it, so nothing
     * starts until a connectivity broadcast enables downloads.
     */
    private boolean IsEnableDownload = false;

    private Context mContext;
    /**
     * Last downSize that was written and broadcast, shared by the progress reports of every
     * downloader rather than kept per course.
     */
    private long preStart;
    /**
     * Refreshed by the receiver on each connectivity broadcast; connectivityManager is filled
     * lazily by getConnectivityManager.
     */
    private NetworkInfo info;
    private ConnectivityManager connectivityManager;


    ///////////////////////////////////////////////////////////////////////////
    // 应对Binder
    ///////////////////////////////////////////////////////////////////////////
    private DownloadBinder binder = new DownloadBinder();

    /**
     * Handed to clients by onBind; its methods are not synchronized, while the helpers they call
     * are.
     */
    public class DownloadBinder extends Binder {

        /**
         * Writes status 2 before any lookup, so the row is marked paused even when no downloader
         * is mapped; then it pauses the mapped downloader and lets getPaddingCourse promote the
         * first waiting course.
         */
        public void pause(int serverId) {
            TgDataApi.updateCursorStatus(mContext, serverId, 2);
            TgCourseData data = TgDataApi.getCursorData(mContext, serverId);
            if (data == null)
                return;

            TgDataApi.getVideoId(data.playUrl);
            // Key into both maps: the play URL, or tsTopUrl when the play URL is empty; every
            // binder method repeats this rule, so they must stay identical.
            String tsTopUrl = null;
            if (TextUtils.isEmpty(data.playUrl)) {
                tsTopUrl = data.tsTopUrl;
            } else {
                tsTopUrl = data.playUrl;
            }
            if (tsTopUrl.length() > 0) {
                ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(tsTopUrl);
                if (tsdownloader == null) {
                    return;
                }
                tsdownloader.pause();
                DebugUtil.e(TAG, "暂停serverId= " + serverId);
                getPaddingCourse();
            }
        }

        /**
         * Maps a new downloader on the first call for a course, then starts it or parks it. The
         * downloader's base URL is tBoFangUrl if non-empty, else TGConfig.getBoFangUrl(), else
         * TGApplication.downLoad.
         */
        public void download(String tBoFangUrl, int serverId) {

            TgCourseData tmpsData = TgDataApi.getCursorData(mContext, serverId);
            if (tmpsData == null) {
                return;
            }

            // The downloader receives the serverId as text, e.g. 42 becomes "42".
            String vid = "" + tmpsData.serverId;

            String tsTopUrl = null;
            if (TextUtils.isEmpty(tmpsData.playUrl)) {
                tsTopUrl = tmpsData.tsTopUrl;
            } else {
                tsTopUrl = tmpsData.playUrl;
            }

            // Reached as null only when the play URL is empty and tsTopUrl is null; an empty key
            // fails the length check below and does nothing.
            if (tsTopUrl == null) {
                return;
            }
            if (tsTopUrl.length() > 0) {
                ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(tsTopUrl);
                if (tsdownloader == null) {
                    // Only a new downloader creates the folder and rewrites localPath; a later
                    // call for a mapped course goes straight to the start-or-wait step.
                    File file = TGCommonUtils.createTsVideoDir(mContext, tmpsData.localPath, String.valueOf(tmpsData.serverId));
                    if (file == null) {
                        DebugUtil.i(TAG, "视频文件夹 is null");
                        return;
                    }


                    // As in ZYTsDownloader, a URL ending in .mp4 is a single file named after the
                    // serverId, e.g. serverId 42 gives ".../42.mp4"; anything else is a segmented
                    // stream, saved as output.m3u8.
                    if (!tsTopUrl.endsWith(".mp4")) {
                        String p = "" + file.getAbsolutePath() + "/" + "output.m3u8";
                        TgDataApi.updateCursorLocalPath(mContext, serverId, p);
                    } else {
                        String p = "" + file.getAbsolutePath() + "/" + tmpsData.serverId + ".mp4";
                        TgDataApi.updateCursorLocalPath(mContext, serverId, p);
                    }



                    if(!TextUtils.isEmpty(tBoFangUrl)){
                        tsdownloader = new ZYTsDownloader(tBoFangUrl,file, tsTopUrl, vid);
                    }else {
                        if(TextUtils.isEmpty(TGConfig.getBoFangUrl())){
                            tsdownloader = new ZYTsDownloader(TGApplication.downLoad,file, tsTopUrl, vid);
                        }else{
                            tsdownloader = new ZYTsDownloader(TGConfig.getBoFangUrl(),file, tsTopUrl, vid);
                        }
                    }

                    // Both maps take the same key here; cancel, FINISH and stopDownload remove
                    // from both, and the listener finds the course by this key.
                    tsdownloaderHashMap.put(tsTopUrl, tsdownloader);
                    courseHashMap.put(tsTopUrl, tmpsData);

                    // Set after both maps are filled, so handleStatus and handleProcess can find
                    // the course for this downloader's events.
                    tsdownloader.setDownloadListener(zYTsDownloadListener);
                }

                // Example: with downloads enabled and course A running, download(B) counts one
                // DOWNLOAD, so B is written as 3 and parked; when A is paused or finishes,
                // getPaddingCourse calls download(B) again and it starts.
                if (IsEnableDownload) {
                    int downing = getTSDownladStatusCount();
                    if (downing >= 1) {
                        TgDataApi.updateCursorStatus(mContext, serverId, 3);
                        tsdownloader.padding();
                        DebugUtil.i(TAG, "等待serverId = " + serverId);
                    } else {
                        TgDataApi.updateCursorStatus(mContext, serverId, 1);
                        tsdownloader.start();
                        DebugUtil.i(TAG, "开始serverId = " + serverId);
                    }
                } else {
                    // With downloads disabled, only a downloader in WAIT is parked as waiting; any
                    // other status is left untouched.
                    if (tsdownloader.getStatus() == ZYTsDownloader.WAIT) {
                        DebugUtil.i(TAG, "网络不允许下载 = " + serverId);
                        TgDataApi.updateCursorStatus(mContext, serverId, 3);
                        tsdownloader.padding();
                    }
                }
            }
        }

        /**
         * The row is read before cancelling, so data.downloadStatus is the status the course had
         * then. Only a course that was downloading (1) promotes the next waiting course, and the
         * row is written as 0 last.
         */
        public void cancel(int serverId) {

            TgCourseData data = TgDataApi.getCursorData(mContext, serverId);
            if (data == null)
                return;

            TgDataApi.getVideoId(data.playUrl);
            String tsTopUrl = null;
            if (TextUtils.isEmpty(data.playUrl)) {
                tsTopUrl = data.tsTopUrl;
            } else {
                tsTopUrl = data.playUrl;
            }

            if (tsTopUrl.length() > 0) {
                ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(tsTopUrl);
                if (tsdownloader == null) {
                    return;
                }
                tsdownloader.cancel();
                tsdownloaderHashMap.remove(tsTopUrl);
                courseHashMap.remove(tsTopUrl);
                DebugUtil.i(TAG, "取消serverId = " + serverId);
                if (data.downloadStatus == 1) {
                    getPaddingCourse();
                }
                TgDataApi.updateCursorStatus(mContext, serverId, 0);
            }
        }

        //获取下载状态
        public int getDownloadStatus(int serverId) {
            // Returns WAIT when no downloader is mapped, e.g. after the course finished or was
            // cancelled, and 0 when the key is empty.
            TgCourseData data = TgDataApi.getCursorData(mContext, serverId);
            TgDataApi.getVideoId(data.playUrl);
            String tsTopUrl = TextUtils.isEmpty(data.playUrl) ? data.tsTopUrl : data.playUrl;
            if (tsTopUrl.length() > 0) {
                ZYTsDownloader tsdownloader = tsdownloaderHashMap.get(tsTopUrl);
                if (tsdownloader == null) {
                    return ZYTsDownloader.WAIT;
                }
                return tsdownloader.getStatus();
            }
            return 0;
        }
    }


    /**
     * Every client gets the same binder instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        DebugUtil.i(TAG, "onBind execute");
        return binder;
    }

    /**
     * Registers mReceiver, then, if a download folder is selected, resumes the first downloading
     * course or, failing that, the first waiting one.
     */
    @Override
    public void onCreate() {
        DebugUtil.i(TAG, "onCreate execute");
        super.onCreate();
        mContext = this;
        // The return value is unused; the call makes the platform create the app's external files
        // directory if needed.
        getExternalFilesDir(null);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        myIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered for the service's lifetime and unregistered in onDestroy.
        registerReceiver(mReceiver, myIntentFilter);

        if (TGCommonUtils.getCurrSelectPath(this) != null) {
            Cursor cParent = TgDataApi.getDownloading(mContext);
            // An empty downloading result is closed and replaced by the waiting query, so cParent
            // holds whichever query is used and is closed once below.
            if (cParent != null && !cParent.moveToFirst()) {
                DebugUtil.i(TAG, "没有正在下载的视频");
                cParent.close();
                cParent = TgDataApi.getPadding(mContext);
            }
            if (null != cParent && cParent.moveToFirst()) {
                DebugUtil.i(TAG, "onCreate时serverId....." + cParent.getInt(cParent.getColumnIndex("server_id")));
                int serverId = cParent.getInt(cParent.getColumnIndex("server_id"));
                // IsEnableDownload is still false here, because only mReceiver sets it and its
                // broadcasts are handled after onCreate returns. This call therefore maps the
                // course and, if its downloader is in WAIT, writes it as waiting (3); the first
                // connectivity broadcast then starts it through startDownload.
                if (binder != null) {
                    String boFangUrl = TGConfig.getBoFangUrl();
                    if(TextUtils.isEmpty(boFangUrl)){
                        binder.download( TGApplication.downLoad,serverId);
                    }else{
                        binder.download( boFangUrl,serverId);
                    }
                }
            } else {
                DebugUtil.i(TAG, "没有等待下载下载的视频");
            }
            if (cParent != null) {
                cParent.close();
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DebugUtil.i(TAG, "onUnbind execute");
        return super.onUnbind(intent);
    }

    /**
     * Unregisters the receiver; mapped downloaders and both static maps are left as they are.
     */
    @Override
    public void onDestroy() {
        DebugUtil.i(TAG, "onDestroy execute");
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * A null intent, as on a system restart of a sticky service, returns START_STICKY without
     * touching the database. Otherwise updatePauseStatus runs and super's return value is used.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugUtil.i(TAG, "onStartCommand execute");
        if (intent == null) {
            DebugUtil.i(TAG, "intent is null.");
            return START_STICKY;
        }
        stop = false;
        TgDataApi.updatePauseStatus(mContext);
        DebugUtil.i(TAG, "Start download service");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs after a slot frees (pause, cancel of a downloading course, FINISH) or from
     * startDownload when nothing runs. When enabled, it hands the first waiting course to
     * download(), which starts it if nothing reports DOWNLOAD. When disabled, it calls
     * startDownload, which then only broadcasts, so the two never call each other in a loop; the
     * lock is reentrant for these nested calls.
     */
    private synchronized void getPaddingCourse() {
        TgCourseData data = TgDataApi.getFirstPaddingCourse(mContext);
        if (data != null) {
            if (IsEnableDownload) {

                String boFangUrl = TGConfig.getBoFangUrl();
                if(TextUtils.isEmpty(boFangUrl)){
                    binder.download( TGApplication.downLoad,data.serverId);
                }else{
                    binder.download( boFangUrl,data.serverId);
                }
            } else {
                startDownload();
            }
        }
    }

    /**
     * Counts downloaders now reporting DOWNLOAD; download() and startDownload() start another only
     * when this is 0.
     */
    private synchronized int getTSDownladStatusCount() {
        int count = 0;
        Iterator<String> iter;
        iter = tsdownloaderHashMap.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            ZYTsDownloader downloader = tsdownloaderHashMap.get(key);
            if (downloader != null && downloader.getStatus() == ZYTsDownloader.DOWNLOAD) {
                count++;
            }
        }
        return count;
    }

    /**
     * Runs when the network allows downloads. It starts at most the downloader whose course
     * matches the first downloading or waiting row, and it sends one downloadstatus broadcast per
     * map entry whatever happens.
     */
    private synchronized void startDownload() {
        Iterator<String> iter;
        iter = tsdownloaderHashMap.keySet().iterator();

        DebugUtil.i(TAG, "serverId 。。" + "startDownload()tsdownloaderHashMap.size() = " + tsdownloaderHashMap.size());

        while (iter.hasNext()) {
            Object key = iter.next();
            ZYTsDownloader downloader = tsdownloaderHashMap.get(key);
            TgCourseData data = courseHashMap.get(key);
            if (downloader != null) {
                if (IsEnableDownload) {
                    int downing = getTSDownladStatusCount();
                    // A downloader is started only when none is running and its course is the first
                    // downloading or, failing that, waiting row in the database.
                    if (downing < 1) {
                        Cursor cParent = TgDataApi.getDownloading(mContext);
                        if (!cParent.moveToFirst()) {
                            cParent.close();
                            cParent = TgDataApi.getPadding(mContext);
                        }
                        if (null != cParent && cParent.moveToFirst() && data != null
                                && data.serverId == cParent.getInt(cParent.getColumnIndex("server_id"))) {
                            downloader.start();
                        }
                        if (cParent != null) {
                            cParent.close();
                        }
                    }
                }
            }
            Intent intent = new Intent("com.alrania.judicial.service.downloadstatus");
            sendBroadcast(intent);
        }
        // A waiting course that stopDownload dropped from the maps is mapped again by download().
        if (IsEnableDownload && getTSDownladStatusCount() < 1) {
            getPaddingCourse();
        }
    }

    /**
     * Runs when downloads are disabled; parks running downloaders as waiting and broadcasts once
     * per map entry.
     */
    private synchronized void stopDownload() {
        Iterator<String> iter;
        iter = tsdownloaderHashMap.keySet().iterator();

        DebugUtil.i(TAG, "serverId。。" + "stopDownload()tsdownloaderHashMap.size() = " + tsdownloaderHashMap.size());

        while (iter.hasNext()) {
            Object key = iter.next();
            TgCourseData data = courseHashMap.get(key);
            if (data != null) {
                TgDataApi.updateCursorStatus(mContext, data.serverId, 3);
            }
            ZYTsDownloader downloader = tsdownloaderHashMap.get(key);
            // Only running (200) downloaders are dropped from the map, and iter.remove() goes
            // through the iterator to avoid a concurrent modification. Every course still in
            // courseHashMap is marked 3; only a dropped downloader loses its course entry.
            if (downloader != null && downloader.currStatus == ZYTsDownloader.DOWNLOAD) {
                iter.remove();
                courseHashMap.remove(key);
                // If padding() reports a status through the listener, handleStatus finds no course
                // for this key and returns, so the 3 written above stands.
                downloader.padding();
            }
            Intent intent = new Intent("com.alrania.judicial.service.downloadstatus");
            sendBroadcast(intent);
        }
    }

    /**
     * Static, so every instance of the service in the process shares it and it outlives
     * re-creation of the service; keyed like courseHashMap.
     */
    static public HashMap<String, ZYTsDownloader> tsdownloaderHashMap = new HashMap<String, ZYTsDownloader>(); // 分段下载

    /**
     * Course row captured when its downloader was mapped; listener callbacks write status and
     * sizes to its serverId.
     */
    static public HashMap<String, TgCourseData> courseHashMap = new HashMap<String, TgCourseData>(); // 分段下载


    /**
     * Maps downloader events to database status: DOWNLOAD 1, PAUSE 2, PADDING 3, FINISH 4. Events
     * whose key is no longer in courseHashMap are ignored, and every other status event ends with
     * a downloadstatus broadcast.
     */
    private ZYTsDownloadListener zYTsDownloadListener = new ZYTsDownloadListener() {
        @Override
        public void handleStatus(String tsTopUrl, int status) {
            TgCourseData tmpdata = courseHashMap.get(tsTopUrl);
            if (tmpdata == null) {
                return;
            }
            switch (status) {
                // 开始下载
                case ZYTsDownloader.DOWNLOAD:
                    TgDataApi.updateCursorStatus(mContext, tmpdata.serverId, 1);
                    DebugUtil.i(TAG, "download..." + tmpdata.serverId + "..." + tsTopUrl);
                    break;
                // 暂停下载
                case ZYTsDownloader.PAUSE:
                    TgDataApi.updateCursorStatus(mContext, tmpdata.serverId, 2);
                    DebugUtil.i(TAG, "pause..." + tmpdata.serverId + "..." + tsTopUrl);
                    break;
                // 等待下载
                case ZYTsDownloader.PADDING:
                    TgDataApi.updateCursorStatus(mContext, tmpdata.serverId, 3);
                    DebugUtil.i(TAG, "padding..." + tmpdata.serverId + "..." + tsTopUrl);
                    break;
                // 下载完成
                case ZYTsDownloader.FINISH:
                    // Entries are removed before getPaddingCourse, so the finished course is no
                    // longer mapped when the next waiting one is passed to download(); this
                    // downloading broadcast carries no extras, unlike progress ones.
                    TgDataApi.updateCursorStatus(mContext, tmpdata.serverId, 4);
                    tsdownloaderHashMap.remove(tsTopUrl);
                    courseHashMap.remove(tsTopUrl);
                    getPaddingCourse();
                    Intent intent = new Intent("com.alrania.judicial.service.downloading");
                    sendBroadcast(intent);
                    DebugUtil.i(TAG, "ZYTsDownload finished..." + tmpdata.serverId + "..." + tsTopUrl);
                    break;
                default:
                    break;
            }
            Intent intent = new Intent("com.alrania.judicial.service.downloadstatus");
            sendBroadcast(intent);
        }

        @Override
        public void handleCancel(String tsTopUrl) {

        }

        @Override
        public void handleProcess(long downSize, long totalSize, String tsTopUrl) {
            // Example: 300 of 1000 bytes gives 30, and values over 100 are dropped. totalSize 0
            // with downSize above 0 gives Infinity, which casts to Integer.MAX_VALUE and is
            // dropped too, while 0 of 0 is NaN, which casts to 0 and passes.
            int mProgress = (int) (((double) downSize / (double) totalSize) * 100);
            if (mProgress > 100) {
                return;
            }

            TgCourseData tmpdata = courseHashMap.get(tsTopUrl);
            if (tmpdata == null) {
                return;
            }

            // A smaller size resets preStart. Example: after a course ended at 800, a new report
            // of 0 sets preStart to 0 and sends nothing, and a later 100 is written and broadcast.
            // Equal sizes are skipped, so repeated reports of 500 send one broadcast.
            if (downSize < preStart) {
                preStart = downSize;
            }
            if (downSize > preStart) {
                TgDataApi.updateCursorDownsize(mContext, tmpdata.serverId, downSize);
                TgDataApi.updateCursorTotalsize(mContext, tmpdata.serverId, totalSize);
                Intent intent = new Intent("com.alrania.judicial.service.downloading");
                intent.putExtra("downsize", downSize);
                intent.putExtra("totalsize", totalSize);
                intent.putExtra("tstopurl", tsTopUrl);
                DebugUtil.e(TAG,"进度广播发送 。。。"+tmpdata.serverId+"。。  ; TsTopUrl = "+tsTopUrl);

                sendBroadcast(intent);
                preStart = downSize;
            }
        }
    };

    /**
     * With TGConfig.get4gDawnload() on, every connectivity change enables downloads, even with no
     * network. Otherwise mobile and Wi-Fi enable them, and any other type or no active network
     * disables them and parks running downloaders.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

                if (TGConfig.get4gDawnload()) {
                    IsEnableDownload = true;
                    startDownload();
                } else {
                    //获取网络状态
                    connectivityManager = getConnectivityManager();
                    info   = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()) {
                        int netType = info.getType();

                        switch (netType) {
                            case ConnectivityManager.TYPE_MOBILE: //MOBILE

                                DebugUtil.i(TAG, "MOBILE网络");
                                IsEnableDownload = true;
                                startDownload();
                                break;

                            case ConnectivityManager.TYPE_WIFI: //WIFI

                                DebugUtil.i(TAG, "WIFI网络");
                                IsEnableDownload = true;
                                startDownload();
                                break;
                            default:
                                IsEnableDownload = false;
                                DebugUtil.i(TAG, "未知网络，无网络");
                                stopDownload();
                        }
                    } else {
                        IsEnableDownload = false;
                        stopDownload();
                    }
                }
            }
        }
    };

    /**
     * Looked up once and cached in connectivityManager, the same field the receiver assigns.
     */
    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }
}
