/*
 * Keeps a queue of course PDF downloads. It starts one only when no downloader it tracks is in the
 * DOWNLOAD state, and it mirrors each download's state into the course database. A bound client
 * calls downloadPDF with a course serverId. That method reads the course row, resolves its URL and
 * registers a downloader in two static maps keyed by that URL. The shared listener turns
 * downloader states into stored status codes and broadcasts, and on finish or failure it drops the
 * entry and pulls the next waiting course from the database back through downloadPDF. Within this
 * class, every map access runs while holding the service instance's lock.
 */
package com.alrania.judicial.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import com.alrania.judicial.R;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGCommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public class TGPDFDownloadService extends Service {
    public static final String TAG = "TGPDFDownloadService";
    /**
     * Single binder handed to every client; getPaddingPdfCourse also goes through it to start the
     * next waiting course.
     */
    private DownloadBinder binder = new DownloadBinder();
    private Context mContext;
    private NetworkInfo info;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }
    /**
     * pdf地址+下载器索引
     */
    public static HashMap<String, ZYPdfDownloader> tsPdfdownloaderHashMap = new HashMap<>();

    /**
     * pdf地址+data索引
     */
    public static HashMap<String, TgCourseData> coursePdfHashMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept for the database calls made from the binder and the listener callbacks.
        mContext = this;
        getExternalFilesDir(null);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {
        /**
         * Reads the course by serverId and returns quietly if no row is found. A downloader
         * already registered for the same resolved URL is reused, so a repeated request only
         * re-runs the start-or-wait choice. The lock keeps the count-then-start decision atomic
         * against the listener callbacks, which take the same lock. Because the lock is reentrant,
         * start() and padding() can call back into the listener on this thread without blocking.
         */
        public void downloadPDF(int serverId) {
          synchronized (TGPDFDownloadService.this) {
            final TgCourseData courseData = TgDataApi.getCursorData(mContext, serverId);
            if (courseData == null) {
                return;
            }
            String downloadPdfUrl = courseData.downloadPdfUrl;
            // Absolute URLs are kept as they are; anything else is taken as a path under
            // TGConsts.Imgs_URL, so "x/a.pdf" becomes Imgs_URL + "x/a.pdf". The resolved string is
            // the key for both maps.
            if (courseData.downloadPdfUrl.startsWith("http")) {


            } else {
                downloadPdfUrl = TGConsts.Imgs_URL + courseData.downloadPdfUrl;
            }

            ZYPdfDownloader zyTsPdfDownloader = tsPdfdownloaderHashMap.get(downloadPdfUrl);
            if (zyTsPdfDownloader == null) {
                File pdfDir = TGCommonUtils.createPdfDir(mContext, getResources().getString(R.string.pdfDownLoadPath));
                if (pdfDir == null) {
                    DebugUtil.i(TAG,"pdfDownLoadPath is null");
                    return;
                }
                // The stored local path uses the same directory and getNameFromUrl result the
                // downloader writes to, so the database row names the file the download creates.
                TgDataApi.updateCursorPdfLocalPath(
                        mContext,
                        serverId,
                        pdfDir.getAbsolutePath() + "/" + TGCommonUtils.getNameFromUrl(downloadPdfUrl));
                zyTsPdfDownloader = new ZYPdfDownloader(pdfDir, downloadPdfUrl);
                tsPdfdownloaderHashMap.put(downloadPdfUrl, zyTsPdfDownloader);
                coursePdfHashMap.put(downloadPdfUrl, courseData);
                // The listener is attached before start or padding below, so even the first status
                // change reaches the database.
                zyTsPdfDownloader.setDownloadListener(zYDownloadPdfListener);
            }
            // With another downloader running, this one waits and its course gets status 3 through
            // padding(); with none running, start() sets status 1 and begins the transfer.
            if (getTSPdfDownladStatusCount() >= 1) {
                zyTsPdfDownloader.padding();
                DebugUtil.i(TAG,"pdf等待serverId = " + serverId);
            } else {
                zyTsPdfDownloader.start();
                DebugUtil.i(TAG,"pdf开始serverId = " + serverId);
            }
          }
        }
    }


    @Override
    public void onDestroy() {
        DebugUtil.i(TAG,"onDestroy execute");
        super.onDestroy();

    }

    /**
     * Shared by every downloader, which passes its URL to identify itself. Callbacks from start
     * and padding arrive on the caller's thread, and those for finish and failure arrive on the
     * HTTP client's threads.
     */
    private ZYPdfDownloadListener zYDownloadPdfListener =new ZYPdfDownloadListener() {
        @Override
        public void handleStatus(String url, int status) {
          synchronized (TGPDFDownloadService.this) {
            TgCourseData tgCourseData = coursePdfHashMap.get(url);
            // A URL with no course entry, for example one whose entry stopPdfDownload has already
            // removed, still triggers a list refresh but writes nothing to the database.
            if (tgCourseData == null) {
                sendBroadcast(new Intent("com.alrania.judicial.service.pdfdownloadstatus"));
                return;
            }
            // Maps downloader states to stored course statuses: DOWNLOAD to 1, PADDING to 3,
            // FINISH to 4. WAIT and any other value write nothing.
            switch (status) {
                case ZYPdfDownloader.DOWNLOAD:
                    TgDataApi.updatePdfCursorStatus(mContext, tgCourseData.serverId,1);
                    DebugUtil.i(TAG, "download..." + tgCourseData.serverId + "..." + url);
                    break;
                case ZYPdfDownloader.PADDING:
                    TgDataApi.updatePdfCursorStatus(mContext, tgCourseData.serverId,3);
                    DebugUtil.i(TAG, "padding..." + tgCourseData.serverId + "..." + url);
                    break;
                case ZYPdfDownloader.FINISH:
                    // 本课程下载task全部下载完成
                    TgDataApi.updatePdfCursorStatus(TGPDFDownloadService.this.mContext, tgCourseData.serverId,4);
                    // Dropping both entries means a later request for the same URL builds a fresh
                    // downloader instead of reusing this finished one.
                    tsPdfdownloaderHashMap.remove(url);
                    coursePdfHashMap.remove(url);
                    // 查看有没有等待的课程
                    getPaddingPdfCourse();
                    // 发送Intent广播通知
                    Intent downloadedIntent = new Intent("com.alrania.judicial.service.pdfdownloaded");
                    // The pdfdownloaded broadcast goes out only on finish, ahead of the general
                    // status broadcast below.
                    TGPDFDownloadService.this.sendBroadcast(downloadedIntent);
                    DebugUtil.i(TAG,"ZYTsPdfDownload finished..." + tgCourseData.serverId + "..." + url);
                    break;
            }
            // Sent once the database holds the new status, which the list reads on redraw.
            sendBroadcast(new Intent("com.alrania.judicial.service.pdfdownloadstatus"));
          }
        }

        @Override
        public void handleProcess(int per) {

        }

        @Override
        public void handleCancel(String errorCode) {
          synchronized (TGPDFDownloadService.this) {
            // The failed download is the running one. It is dropped and its course set back to
            // not downloaded (0), so it can be tapped again and the next waiting course starts.
            Iterator<String> urls = tsPdfdownloaderHashMap.keySet().iterator();
            while (urls.hasNext()) {
                String url = urls.next();
                // Removal goes through the iterator so the map can change mid-loop. Every entry in
                // DOWNLOAD is dropped, not only the first.
                if (tsPdfdownloaderHashMap.get(url).getStatus() == ZYPdfDownloader.DOWNLOAD) {
                    urls.remove();
                    TgCourseData tgCourseData = coursePdfHashMap.remove(url);
                    if (tgCourseData != null) {
                        TgDataApi.updatePdfCursorStatus(mContext, tgCourseData.serverId, 0);
                    }
                }
            }
            // Runs after the removal, so nothing counts as downloading and the first waiting
            // course in the database can start at once.
            getPaddingPdfCourse();
            sendBroadcast(new Intent("com.alrania.judicial.service.pdfdownloadstatus"));
          }
        }
    };

    /**
     * 开始下载
     */
    private synchronized void startPdfDownload(){
        // Walks every registered downloader. One starts only while nothing is in DOWNLOAD and the
        // database has a downloading row or, failing that, a waiting row. After one starts, the
        // count check holds back the rest. A downloadstatus broadcast goes out for each map entry.
        Iterator<String> tsIterator = tsPdfdownloaderHashMap.keySet().iterator();
        DebugUtil.i(TAG,"serverId 。。startPdfDownload()tsPdfdownloaderHashMap.size() = " + tsPdfdownloaderHashMap.size());
        while (tsIterator.hasNext()) {
            String key = tsIterator.next();
            ZYPdfDownloader downloader = tsPdfdownloaderHashMap.get(key);
            //下载pdf
            if (downloader != null && getTSPdfDownladStatusCount() < 1) {
                Cursor cursor = TgDataApi.getPdfDownloading(mContext);
                //没有下载中的课程任务时查找等待中的
                if (!cursor.moveToFirst()) {
                    cursor = TgDataApi.getPadding(mContext);
                }

                if (cursor != null && cursor.moveToFirst()) {
                            //开始下载
                            downloader.start();


                }

            }
            // 发送Intent广播通知
            Intent downloadStautsIntent = new Intent("com.alrania.judicial.service.downloadstatus");
            sendBroadcast(downloadStautsIntent);
        }
    }


    /**
     * 停止下载
     */
    private synchronized void stopPdfDownload(){
        // Marks every tracked course as waiting (3) and removes its course entry first. The
        // padding() call below then reaches a listener that finds no course and only broadcasts,
        // so the status stays 3. Running downloaders are also dropped from the downloader map; the
        // others stay registered.
        Iterator<String> tsIterator = tsPdfdownloaderHashMap.keySet().iterator();
        DebugUtil.i(TAG,"serverId。。stopPdfDownload（）tsPdfdownloaderHashMap.size() = " + tsPdfdownloaderHashMap.size());

        while (tsIterator.hasNext()) {
            String key = tsIterator.next();
            TgCourseData tgCourseData = coursePdfHashMap.get(key);
            //等待状态提交到数据库
            if (tgCourseData!=null){
                TgDataApi.updatePdfCursorStatus(mContext, tgCourseData.serverId,3);
                coursePdfHashMap.remove(key);
            }
            ZYPdfDownloader downloader = tsPdfdownloaderHashMap.get(key);
            if (downloader != null && downloader.currStatus == ZYPdfDownloader.DOWNLOAD) {
                tsIterator.remove();
                DebugUtil.i(TAG,"stopPdfDownload（）方法，等待serverId = " + tgCourseData.serverId);
                downloader.padding();

            }

            // 发送Intent广播通知
            Intent downloadStautsIntent = new Intent("com.alrania.judicial.service.downloadstatus");
            sendBroadcast(downloadStautsIntent);

        }
    }

    /**
     * 查看数据库是否有等待下载课程
     */
    private synchronized void getPaddingPdfCourse() {
        // Takes only the first waiting course the database returns and passes it to downloadPDF,
        // which starts it if nothing is running. Nothing happens when no course is waiting.
        TgCourseData tgCourseData = TgDataApi.getFirstPaddingPdfCourse(mContext);
        if (tgCourseData == null) {
            return;
        }
        binder.downloadPDF(tgCourseData.serverId);
    }


    /**
     * 获取pdf正在下载的数量
     */
    private synchronized int getTSPdfDownladStatusCount(){
        // Counts only entries in DOWNLOAD; WAIT, PADDING and FINISH entries are ignored, so 0
        // means the next downloader may start.
        int cont=0;
        for (Object key : tsPdfdownloaderHashMap.keySet()) {
            ZYPdfDownloader tsDownloader = tsPdfdownloaderHashMap.get(key);
            if (tsDownloader != null) {
                if (tsDownloader.getStatus() == ZYPdfDownloader.DOWNLOAD) {
                    cont++;
                }
            }
        }
        return cont;

    }


}
