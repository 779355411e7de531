/*
 * Downloads one video into DestDir, either as a single MP4 handed to MP4Downloader or as an HLS
 * playlist whose segments are fetched here. For a playlist, start() runs a setup task on a
 * single-thread pool. That task either restores the pending segments from hash.video, or fetches
 * the playlist and key file and rewrites the playlist to local file names. It then queues one
 * GetDownloadFile task per segment on MyThreadPool. Each finished segment is removed from
 * hash.video, so a later start() fetches only what is left. The volatile currStatus is shared by
 * all threads: pause(), padding() and cancel() change it, and the download loops stop when they
 * see WAIT, PAUSE or PADDING.
 */
package com.alrania.judicial.service;

import android.text.TextUtils;

import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ZYFileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 下载控制类
 */
public class ZYTsDownloader{

    /**
     * Status codes stored in currStatus and passed to handleStatus; WAIT is both the initial value
     * and the value cancel() sets.
     */
    public final static int WAIT = 100;
    public final static int DOWNLOAD = 200;
    public final static int PAUSE = 300;
    public final static int FINISH = 400;
    public final static int PADDING = 500;

    /**
     * Volatile because the setup thread and segment threads poll it while callers on other threads
     * change it.
     */
    public volatile int currStatus = WAIT;

    /**
     * Replaced with a fresh random value for each segment match in the playlist; its text plus
     * ".ts" becomes that segment's local file name.
     */
    UUID uuid = UUID.randomUUID();

    /**
     * Maps a segment path exactly as matched in the playlist text to its local file name; filled
     * either from hash.video or while parsing a freshly fetched playlist.
     */
    public ConcurrentHashMap<String, String> downloaderHashMap;
    /**
     * Runs the setup task of start(); with one thread, a start() called from inside that task is
     * queued and runs only after the current task returns.
     */
    ExecutorService pool;
    ExecutorService pool_2;
    /**
     * Prefix joined in front of relative playlist, key and segment paths to build their full URLs.
     */
    private String boFangBaseUrl;
    private File DestDir;
    //文件名
    private String className;
    private ZYTsDownloadListener zYTsDownloadListener = null;
    /**
     * Path of the playlist or MP4 on the server; every handleStatus and handleProcess call passes
     * it to identify this download.
     */
    private String TsTopUrl = "";
    //ts 文件个数
    private int count;
    /**
     * Segments finished so far, including those finished before a resume, so progress continues
     * from where it stopped.
     */
    private int xiazaicount;
    /**
     * Set true by GetDownloadFile after a complete transfer; the setup task resets it before the
     * playlist retries and before each segment is submitted.
     */
    private boolean IsOk = false;
    //地址 = 文件名
    private String downloadFileString = ";";
    /**
     * Runs the segment downloads; ThreadPoolExecutor adds threads past the core size only when its
     * queue refuses a task, and this unbounded LinkedBlockingDeque never does, so segments run one
     * at a time in submission order.
     */
    MyThreadPool myThreadPool;
    private static String TraceTAG = ZYTsDownloader.class.getSimpleName();


    /**
     * Sets up the same pools and paths as the four-argument constructor but does not assign
     * boFangBaseUrl.
     */
    public ZYTsDownloader(File destDir, String path, String class_name) {
        downloaderHashMap = new ConcurrentHashMap<>();
        pool = Executors.newFixedThreadPool(1);
        pool_2 = Executors.newFixedThreadPool(2);
        DestDir = destDir;
        TsTopUrl = path;
        className = class_name;
        myThreadPool = new MyThreadPool(1, 5,
                1, TimeUnit.MINUTES,
                new LinkedBlockingDeque<Runnable>());
    }


    /**
     * 设置下载地址+文件名
     */
    public ZYTsDownloader(String boFangBaseUrl, File destDir, String path, String class_name) {
        downloaderHashMap = new ConcurrentHashMap<>();
        pool = Executors.newFixedThreadPool(1);
        pool_2 = Executors.newFixedThreadPool(2);
        this.boFangBaseUrl = boFangBaseUrl;
        DestDir = destDir;
        TsTopUrl = path;
        className = class_name;
        myThreadPool = new MyThreadPool(1, 5,
                1, TimeUnit.MINUTES,
                new LinkedBlockingDeque<Runnable>());
    }


    /**
     * 暂停
     */
    public void pause() {
        // Sets PAUSE first so the HLS loops stop at their next status check, then pauses any
        // MP4Downloader task for the same URL, directory and name.
        reportPause();
        MP4Downloader.getInstance().pause(TsTopUrl, DestDir.getAbsolutePath(), className);
    }

    /**
     * Sets PAUSE and notifies without touching MP4Downloader; start() and the setup task use it
     * when a transfer fails.
     */
    private void reportPause() {
        currStatus = PAUSE;
        if (zYTsDownloadListener != null) {
            zYTsDownloadListener.handleStatus(TsTopUrl, PAUSE);
        }
    }


    /**
     * 排队
     */
    public void padding() {
        // The running loops treat PADDING the same as PAUSE and stop, but unlike pause() no MP4
        // task is paused here.
        currStatus = PADDING;
        if (zYTsDownloadListener != null) {
            zYTsDownloadListener.handleStatus(TsTopUrl, PADDING);
        }
    }



    public int getStatus() {
        return currStatus;
    }

    /**
     * The listener can be replaced here or cleared by cancel() at any time, so every callback site
     * checks it for null first.
     */
    public void setDownloadListener(ZYTsDownloadListener zYTsDownloadListener) {
        this.zYTsDownloadListener = zYTsDownloadListener;
    }


    /**
     * 获取文件
     */
    public void start() {
        // DOWNLOAD is reported before any work, so the status already reads DOWNLOAD while the
        // setup task waits in the pool.
        currStatus = DOWNLOAD;
        if (zYTsDownloadListener != null) {
            zYTsDownloadListener.handleStatus(TsTopUrl, DOWNLOAD);
        }
        DebugUtil.i(TraceTAG,"下载开始");
        if (TsTopUrl.endsWith(".mp4")) {
            // 使用mp4下载器下载文件
            String fileDir = DestDir.getAbsolutePath();
            // 文件已经存在的话 ，不需要再下载了
            if (new File(fileDir + "/" + className + ".mp4").exists()) {
                DebugUtil.i(TraceTAG,"mp4文件已下载"+TsTopUrl);
                return;
            }
            DebugUtil.i(TraceTAG,"开始下载mp4文件"+TsTopUrl);
            try {
                // MP4Downloader performs the transfer and reports progress and completion through
                // downloadListener.
                MP4Downloader.getInstance().start(TsTopUrl, fileDir, className, downloadListener);
            } catch (Exception e) {
                e.printStackTrace();
                // If the MP4 task cannot be started, the download is reported as paused so the
                // caller can try start() again.
                reportPause();
            }
            return;
        }
        // Setup task: decides which segments are still missing, then submits one download task per
        // missing segment.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final String pathName;
                DebugUtil.i(TraceTAG,"开始下载 初始== "+ TsTopUrl);
                pathName = DestDir.getAbsolutePath();
                // Both are reset on each run so a repeated start() does not add to counts or
                // records from an earlier run.
                downloadFileString = ";";
                count = 0;
                // A present hash.video means an earlier run already wrote the rewritten playlist,
                // so only the listed segments remain to fetch.
                if (new File(pathName + "/hash.video").exists()) {
                    DebugUtil.i(TraceTAG,"存在 hash.video 文件，并读取");
                    downloadFileString = ZYFileUtils.ReadTxtFile(pathName + "/hash.video");
                }
                xiazaicount = 0;
                // For example, "3;a,x.ts;b,y.ts;" splits into "3", "a,x.ts" and "b,y.ts". Count
                // becomes 3 and two map entries are added, so xiazaicount becomes 3 - 2 = 1.
                if (downloadFileString.length() > 1) {
                    DebugUtil.i(TraceTAG,"读取 hash.video 文件，并将相关 ts 文件相关数据存放 downloaderHashMap");
                    downloaderHashMap.clear();
                    String[] fg1 = downloadFileString.split(";");
                    for (int i = 0; i < fg1.length; i++) {
                        // Skips a fragment that is only a newline, such as one left after the
                        // final ';' in the file.
                        if (fg1[i].equals("\n")) {
                            continue;
                        }
                        if (i == 0) {
                            try {
                                // If the first field is not an integer, hash.video is deleted and
                                // start() is queued again, so the next run rebuilds the list from
                                // output1.m3u8 or the network.
                                count = Integer.valueOf(fg1[0]);
                            } catch (Exception e) {
                                File file = new File(pathName + "/hash.video");
                                file.delete();
                                start();
                                return;
                            }
                            continue;
                        }
                        String fgString = fg1[i];
                        if (fgString.length() > 0) {
                            String[] kk = fgString.trim().split(",");
                            // Entries without exactly one comma are ignored, and for a repeated
                            // path the first local name is kept.
                            if (kk.length == 2 && !downloaderHashMap.containsKey(kk[0].trim())) {
                                downloaderHashMap.put(kk[0].trim(), kk[1].trim());
                            }
                        }
                    }
                    xiazaicount = count - downloaderHashMap.size();
                } else {
                    DebugUtil.i(TraceTAG,"不存在 hash.video 文件");
                    // output1.m3u8 is the playlist as received from the server; if it exists and
                    // is non-empty it is reused without a network request.
                    File file = new File(pathName + "/output1.m3u8");
                    if (!file.exists() || file.length() == 0) {
                        // Clears the whole directory so no stale segments, key references or
                        // hash.video survive into the new download.
                        ZYFileUtils.DeleteSubFile(new File(pathName));
                        String downloadurl = "";
                        //m3u8文件地址
                        if (TsTopUrl.endsWith("/output.m3u8")) {
                            downloadurl = boFangBaseUrl+TsTopUrl;
                        } else {
                            downloadurl = boFangBaseUrl+TsTopUrl+"/low.m3u8";
                        }
                        DebugUtil.i(TraceTAG,"hash.vedio不存在 下载地址  output1.m3u8的下载url==  "+ downloadurl);
                        // Adds the app and ukey query; GetDownloadFile adds the same query to
                        // every non-key URL.
                        downloadurl = new String(MessageFormat.format("{0}?app=android&ukey={1}{2}", downloadurl, TGConfig.getUserTableId(), System.currentTimeMillis()));
                        DebugUtil.i(TraceTAG,"hash.vedio不存在 下载地址  output1.m3u8的下载url处理后==  "+ downloadurl);
                        getBasUrl(downloadurl);
                        IsOk = false;
                        DebugUtil.i(TraceTAG,"hash.vedio不存在，准备下载 output1.m3u8");

                        // This repeats until GetDownloadFile completes a transfer and sets IsOk,
                        // the download is paused, cancelled or queued, or three tries have failed,
                        // which pauses it.
                        int tries = 0;
                        while (!IsOk && tries++ < 3 && currStatus != WAIT && currStatus != PAUSE && currStatus != PADDING) {
                            GetDownloadFile(pathName, downloadurl, "output1.m3u8", "");
                        }
                        // Pause is reported only if the status is still DOWNLOAD, so a cancel
                        // (WAIT) or queue (PADDING) set during the retries is not overwritten.
                        if (!IsOk) {
                            if (currStatus == DOWNLOAD) {
                                reportPause();
                            }
                            return;
                        }
                        downloadFileString = ";";
                    }
                    // This may be the playlist fetched just now or one left by an earlier run.
                    String content = ZYFileUtils.ReadTxtFile(pathName + "/output1.m3u8");
                    if (content.length() == 0) {
                        ZYFileUtils.DeleteSubFile(new File(pathName));

                        start();
                        return;
                    }
                    // EXT-X-ENDLIST is the HLS tag that closes a complete playlist; without it the
                    // directory is wiped and start() is queued again, which fetches the playlist
                    // anew.
                    if (!content.contains("EXT-X-ENDLIST")) {
                        ZYFileUtils.DeleteSubFile(new File(pathName));
                        start();
                        return;
                    }

                    if (content.length() > 0) {
                        DebugUtil.i(TraceTAG,"查找读取的 .m3u8 文件，查找 myKey.key");
                        // Takes the shortest quoted text ending in key, e.g. URI="keys/v.key"
                        // yields keys/v.key.
                        Pattern p = Pattern.compile("(?<=\").*?.key(?=\")");
                        Matcher m = p.matcher(content);
                        if (m.find()) {
                            // The key is kept once as mykey.key in inner storage, shared by
                            // downloads, and fetched only if absent; the result of that fetch is
                            // not checked here.
                            String pathName2 = TGConfig.getinnerStorage();
                            if (!new File(pathName2 + "/mykey.key").exists()) {
                                String downloadURl;
                                if (m.group().startsWith(TGConfig.getSiteDownProtocolValue() + "://")) {
                                    downloadURl = m.group();
                                } else {
                                    downloadURl = boFangBaseUrl+m.group();
                                }
                                DebugUtil.i(TraceTAG," 读取 /output1.m3u8格式文件后  downloadkeyurl== "+downloadURl);
                                getBasUrl(downloadURl);
                                GetDownloadFile(pathName2, downloadURl, "mykey.key", "");
                            }
                            // Points the playlist at the local key file so playback needs no
                            // network access for the key.
                            content = content.replace(m.group(), pathName2 + "/mykey.key");
                        }
                        Pattern pattern;
                        // The flat layout matches names like output12.ts; the other layout matches
                        // a UUID-style directory plus the name, such as
                        // 1a2b3c4d-0000-1111-2222-333344445555/output12.ts.
                        if (TsTopUrl.endsWith("/output.m3u8")) {
                            pattern = Pattern.compile("output\\d+.ts");
                        } else {
                            pattern = Pattern.compile("[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}/output\\d+.ts");
                        }
                        //识别 .m3u8 里面的文件下载地址
                        Matcher matcher = pattern.matcher(content);
                        // The matcher scans the original content string; each replace builds a new
                        // string, so later matches are found in the unchanged text.
                        while (matcher.find()) {
                            DebugUtil.i(TraceTAG,"识别 .m3u8文件,匹配的 m.group()= "+matcher.group());
                            // Count rises by one per match, so a segment listed twice is counted
                            // twice while the map holds only its last name.
                            count++;
                            uuid = UUID.randomUUID();
                            String name = uuid.toString() + ".ts";
                            // key: ts 相对地址, val: 本地文件名
                            downloaderHashMap.put(matcher.group(), name);
                            content = content.replace(matcher.group(), name);
                            downloadFileString += matcher.group() + "," + name + ";";
                        }
                        // For example, with two segments ";a,x.ts;b,y.ts;" becomes
                        // "2;a,x.ts;b,y.ts;".
                        downloadFileString = String.valueOf(count) + downloadFileString;
                        File file2 = new File(pathName + "/output.m3u8");
                        if (file2.exists()) {
                            file2.delete();
                        }
                        ZYFileUtils.WriteEmptyTxtFile(content, pathName + "/output.m3u8");
                        // If the rewritten playlist could not be written, the whole setup is
                        // queued again.
                        if (!new File(pathName + "/output.m3u8").exists()) {
                            start();
                            return;
                        }
                        // Written only after output.m3u8 exists, because a present hash.video
                        // makes later runs skip regenerating the playlist.
                        ZYFileUtils.WriteEmptyTxtFile(downloadFileString, pathName + "/hash.video");

                        File file1 = new File(pathName + "/output1.m3u8");

                        if (zYTsDownloadListener != null) {
                            // Both values use the same factor, so the reported fraction is
                            // 1/count, e.g. 1/10 for ten segments.
                            zYTsDownloadListener.handleProcess(600 * 1024L, count * 600 * 1024, TsTopUrl);
                        }
                    }
                }
                // <key:url,value:文件名(ts)>
                for (Object key : downloaderHashMap.keySet()) {
                    final Object val = downloaderHashMap.get(key);
                    DebugUtil.i(TraceTAG,"获取 .ts 文件的信息 key= "+key+"  val== "+val);
                    // Stops submitting once the download is paused, cancelled or queued; tasks
                    // already submitted check the status themselves.
                    if (currStatus == WAIT || currStatus == PAUSE || currStatus == PADDING) {
                        break;
                    }
                    IsOk = false;
                    final String finalUrl;
                    // For example, TsTopUrl "/v/abc/output.m3u8" with key "output3.ts" gives
                    // boFangBaseUrl + "/v/abc/output3.ts"; for a directory path the key already
                    // includes its UUID directory.
                    if (TsTopUrl.endsWith("/output.m3u8")) {
                        int ttt = TsTopUrl.lastIndexOf("/");
                        String cutString = TsTopUrl.substring(0, ttt);
                        finalUrl = boFangBaseUrl+cutString+ File.separator + key;
                    } else {
                        finalUrl = boFangBaseUrl+ TsTopUrl + File.separator + key;
                    }
                    DebugUtil.i(TraceTAG,"获取 .ts 文件的信息，获取的 url= "+finalUrl);
                    myThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Passing the segment path as key makes GetDownloadFile remove the
                            // entry from hash.video and count progress on success.
                            GetDownloadFile(pathName, finalUrl, val + "", key + "");
                        }
                    });
                }
            }
        });

    }

    /**
     * Fetches one URL into ftpDirName/filename. A non-empty key marks a segment, whose completion
     * updates hash.video, xiazaicount, progress and FINISH; the playlist and key file pass an
     * empty key. It returns the IsOk field rather than a per-call result.
     */
    private boolean GetDownloadFile(String ftpDirName, String downloadAddress, String filename, String key) {
        if (currStatus == WAIT || currStatus == PAUSE || currStatus == PADDING) {
            return false;
        }

        OutputStream outputStream = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = null;
            // Key URLs are requested as given; every other URL gets the app and ukey query.
            if (downloadAddress.endsWith(".key")) {
                url = new URL(downloadAddress);
            } else {
                // .ts 下载地址加上参数
                url = new URL(MessageFormat.format("{0}?app=android&ukey={1}{2}", downloadAddress, TGConfig.getUserTableId(), System.currentTimeMillis()));
            }
            DebugUtil.i(TraceTAG,  "HttpURLConnection 准备下载的url==  "+url.toString());
            conn = (HttpURLConnection) url.openConnection();
            //设置请求头
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-type", "text/html");
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("contentType", "utf-8");
            File file = new File(ftpDirName + "/" + filename);
            // The old file is deleted before connecting, so a failed request leaves no earlier
            // copy behind.
            if (file.exists()) {
                file.delete();
            }
            inputStream = conn.getInputStream();

            //文件保存位置
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            byte[] data = new byte[4 * 1024];
            int len = 0;
            while ((len = inputStream.read(data)) != -1) {
                // 暂停、取消或排队时中止下载
                if (currStatus == WAIT || currStatus == PAUSE || currStatus == PADDING) {
                    // Returning here leaves a partial file on disk and IsOk unchanged; the finally
                    // block still closes the streams and the connection.
                    return false;
                }
                outputStream.write(data, 0, len);
            }

            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
                // Only a transfer that reached end of stream sets IsOk.
                IsOk = true;
                if (!TextUtils.isEmpty(key)) {
                    //更新（去掉下载完成后的文件名）， 存储路径 path/hash.video
                    downloadFileString = downloadFileString.replace(key + "," + filename + ";", "");
                    ZYFileUtils.WriteEmptyTxtFile(downloadFileString, ftpDirName + "/hash.video");
                    //已下载个数
                    xiazaicount = (xiazaicount + 1);
                    DebugUtil.i("进度监听", "xiazaicount = " + xiazaicount + " ; count = " + count + " ; TsTopUrl = " + TsTopUrl);
                    if (zYTsDownloadListener != null) {
                        // Both values use the same factor, so the fraction is xiazaicount/count,
                        // e.g. 7 of 10.
                        zYTsDownloadListener.handleProcess(xiazaicount * 500 * 1024, count * 500 * 1024, TsTopUrl);
                    }
                    // For example, resuming with count 10 and 7 already finished, the third
                    // completion brings xiazaicount to 10 and reports FINISH, unless the download
                    // was cancelled.
                    if (currStatus != WAIT && xiazaicount >= count) {
                        currStatus = FINISH;
                        if (zYTsDownloadListener != null) {
                            zYTsDownloadListener.handleStatus(TsTopUrl, FINISH);
                        }
                    }
                }
            }
        } catch (MalformedURLException e) {
            // 失败时返回当前 IsOk
        } catch (IOException e) {
            // 失败时返回当前 IsOk
        } finally {
            // Closes both streams and disconnects on every path, including the early returns and
            // caught exceptions.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return IsOk;
    }

    /**
     * 下载Mp4文件
     */
    private boolean downloadMp4File(String ftpDirName, String downloadAddress, String filename, String key) {
        if (currStatus == WAIT || currStatus == PAUSE || currStatus == PADDING) {
            return false;
        }
        OutputStream outputStream = null;
        try {
            URL url = null;
            url = new URL(downloadAddress);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //设置请求头
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Content-type", "text/html");
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("contentType", "utf-8");
            File file = new File(ftpDirName + "/" + filename);
            if (file.exists()) {
                file.delete();
            }
            //文件长度
            int contentLength = conn.getContentLength();
            InputStream inputStream = conn.getInputStream();
            //文件保存位置
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            byte[] data = new byte[4 * 1024];
            int len = 0;
            while ((len = inputStream.read(data)) != -1) {
                // 暂停、取消或排队时中止下载
                if (currStatus == WAIT || currStatus == PAUSE || currStatus == PADDING) {
                    return false;
                }
                outputStream.write(data, 0, len);
            }

            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
                IsOk = true;
                if (!TextUtils.isEmpty(key)) {
                    //更新（去掉下载完成后的文件名）， 存储路径 path/hash.video
                    downloadFileString = downloadFileString.replace(key + "," + filename + ";", "");
                    ZYFileUtils.WriteEmptyTxtFile(downloadFileString, ftpDirName + "/hash.video");
                    //已下载个数
                    xiazaicount = (xiazaicount + 1);
                    DebugUtil.i("进度监听", "xiazaicount = " + xiazaicount + " ; count = " + count + " ; TsTopUrl = " + TsTopUrl);
                    if (zYTsDownloadListener != null) {
                        zYTsDownloadListener.handleProcess(xiazaicount * 500 * 1024, count * 500 * 1024, TsTopUrl);
                    }
                    if (currStatus != WAIT && xiazaicount >= count - 1) {
                        currStatus = FINISH;
                        if (zYTsDownloadListener != null) {
                            zYTsDownloadListener.handleStatus(TsTopUrl, FINISH);
                        }

                    }
                }
            }
        } catch (MalformedURLException e) {
            // 失败时返回当前 IsOk
        } catch (IOException e) {
            // 失败时返回当前 IsOk
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
        }
        return IsOk;
    }


    protected List<String> getBasUrl(String url) {
        String header = "";
        List<String> list = new ArrayList<>();
        int index = url.indexOf("://");
        if (index != -1) {
            header = url.substring(0, index + 3);
            url = url.substring(index + 3);
        }

        int index1 = url.indexOf("/");
        if (index1 != -1) {
            String baseUrl = header
                    + url.substring(0, index1 + 1);
            String endUrl = url.substring(index1 + 1);
            list.add(baseUrl);
            list.add(endUrl);
        }

        return list;
    }

    /**
     * Receives events for the MP4 task started by start(); only progress, completion and errors do
     * anything.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DebugUtil.i(TraceTAG,"下载进度 "+soFarBytes+"==="+totalBytes);
            // Copied to a local first because cancel() can clear the field on another thread
            // between the null check and the call.
            ZYTsDownloadListener listener = zYTsDownloadListener;
            if (listener != null) {
                listener.handleProcess(soFarBytes, totalBytes, TsTopUrl);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            DebugUtil.i(TraceTAG,"下载完成了");
            ZYTsDownloadListener listener = zYTsDownloadListener;
            if (listener != null) {
                // Completion of the MP4 file is reported to the listener as FINISH.
                listener.handleStatus(TsTopUrl, FINISH);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            DebugUtil.i(TraceTAG,"下载错误 "+e.getMessage());
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };

    /**
     * 继续下载
     */
    public void resume() {
        // Only sets DOWNLOAD and notifies; fetching starts only through start().
        currStatus = DOWNLOAD;
        if (zYTsDownloadListener != null) {
            zYTsDownloadListener.handleStatus(TsTopUrl, DOWNLOAD);
        }
    }

    public void cancel() {
        // The listener is cleared first so no further callbacks reach it, then WAIT stops the HLS
        // loops and any MP4 task is paused.
        zYTsDownloadListener = null;
        currStatus = WAIT;
        MP4Downloader.getInstance().pause(TsTopUrl, DestDir.getAbsolutePath(), className);
    }

    /**
     * ThreadPoolExecutor whose hooks only call the superclass, so it behaves like a plain pool
     * with the limits given by the constructors.
     */
    private class MyThreadPool extends ThreadPoolExecutor {

        private MyThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                             TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
        }

        @Override
        protected void terminated() {
            super.terminated();
        }
    }

}
