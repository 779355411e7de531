/*
 * Downloads one PDF from a URL into a directory and reports its state through a listener. start
 * sets DOWNLOAD, notifies the listener, then hands a task to a per-instance thread pool, and that
 * task enqueues an OkHttp request. The response body is streamed to a file named from the URL,
 * with percent progress and a final FINISH status, or handleCancel on any failure. padding and
 * resume only change the state and notify; cancel drops the listener and returns to WAIT. The
 * state lives in the public currStatus field, which callers also read directly.
 */
package com.alrania.judicial.service;

import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGCommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ZYPdfDownloader {
    public final static int WAIT = 100;// 等待开始
    public final static int DOWNLOAD = 200; // 开始下载
    public final static int PADDING = 500; // 暂停
    public final static int FINISH = 400; // 完成
    private File destDir; //目标目录
    private String pdfUrl ="";
    private static String TraceTAG = "ZYDownloadPdfListener";
    /**
     * Starts at WAIT. start, padding and resume write it on the caller's thread, and the HTTP
     * callback thread writes it on finish.
     */
    public int currStatus = WAIT;
    private ZYPdfDownloadListener zYDownloadPdfListener = null;

    public ZYPdfDownloader(File destDir,String pdfUrl)
    {
        this.destDir = destDir;
        this.pdfUrl = pdfUrl;

    }
    //设置暂停

    public void padding() {
        // Only the state changes here; no network work is started or stopped. The listener hears
        // PADDING together with this downloader's URL.
        currStatus = PADDING;
        if (zYDownloadPdfListener != null) {
            zYDownloadPdfListener.handleStatus(pdfUrl, currStatus);
        }
    }
    public int getStatus(){
        return currStatus;
    }

    //设置监听
    public void setDownloadListener(ZYPdfDownloadListener zYDownloadPdfListener) {
        this.zYDownloadPdfListener = zYDownloadPdfListener;
    }

    public void start() {
        currStatus = DOWNLOAD;
        if (zYDownloadPdfListener != null) {
            zYDownloadPdfListener.handleStatus(pdfUrl, currStatus);
        }
        DebugUtil.i(TraceTAG,"下载开始");
        // The runnable only builds and enqueues the request, so the transfer itself runs on the
        // HTTP client's own threads and the pool thread is free once enqueue returns.
        pool.execute( new Runnable() {
            @Override
            public void run() {

                    DebugUtil.i(TraceTAG,"开始下载" + pdfUrl);
                    String pathName = destDir.getAbsolutePath();
                    Request request = new Request.Builder().url(pdfUrl).build();
                    //new call
                    Call call = TGRetrofitUtils.newOkHttpInstence().newCall(request);
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            //下载失败的处理
                            zYDownloadPdfListener.handleCancel(e.toString());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            InputStream inputStream = null;
                            byte[] buffer = new byte[2048];
                            int len;
                            FileOutputStream fileOutputStream = null;
                            try {
                                inputStream = response.body().byteStream();
                                // A non-2xx response is reported as a failure such as "HTTP 404";
                                // the finally block still closes the body stream opened above.
                                if (!response.isSuccessful()) {
                                    zYDownloadPdfListener.handleCancel("HTTP " + response.code());
                                    return;
                                }
                                // contentLength is -1 when the server sends no length. The loop
                                // then reports 0 percent, and FINISH is sent only after the stream
                                // ends.
                                long totalLength = response.body().contentLength();

                                File pdfFile = new File(new File(pathName), TGCommonUtils.getNameFromUrl(pdfUrl));
                                fileOutputStream = new FileOutputStream(pdfFile);
                                long sum = 0;
                                while ((len = inputStream.read(buffer)) != -1) {
                                    fileOutputStream.write(buffer, 0, len);
                                    sum += len;
                                    // Percent comes from the bytes read so far. With totalLength
                                    // 4096 and 2048-byte reads, the first read gives 50 and goes
                                    // to handleProcess, and the second gives 100 and reports
                                    // FINISH.
                                    int progress = totalLength > 0 ? (int) (sum * 1.0f / totalLength * 100) : 0;
                                    if (progress == 100) {
                                        currStatus = FINISH;
                                        zYDownloadPdfListener.handleStatus(pdfUrl, currStatus);

                                    } else {
                                        zYDownloadPdfListener.handleProcess(progress);
                                    }
                                }
                                fileOutputStream.flush();
                                if (totalLength <= 0) {
                                    currStatus = FINISH;
                                    zYDownloadPdfListener.handleStatus(pdfUrl, currStatus);
                                }
                            } catch (Exception e) {
                                // Any open, read or write error becomes handleCancel with the
                                // exception text, and currStatus is left as it was.
                                zYDownloadPdfListener.handleCancel(e.toString());
                            } finally {
                                // Close errors are swallowed so one failed close does not skip the
                                // other.
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (IOException e) {
                                    }
                                }
                                if (fileOutputStream != null)
                                    try {
                                        fileOutputStream.close();
                                    } catch (IOException e) {
                                    }
                            }
                        }
                    });
                }

        });
    }

    /**
     * Each instance owns its own pool; idle threads end on their own.
     */
    ExecutorService pool = Executors.newCachedThreadPool();


    //重启下载
    public void resume() {
        // Like padding, this only sets the state and notifies; the transfer is not restarted.
        currStatus = DOWNLOAD;
        if (zYDownloadPdfListener != null) {
            zYDownloadPdfListener.handleStatus(pdfUrl, currStatus);
        }
    }

    //取消下载
    public void cancel() {
        // With the listener cleared, later start, padding and resume calls skip their
        // notification.
        zYDownloadPdfListener = null;
        currStatus = WAIT;
    }

}
