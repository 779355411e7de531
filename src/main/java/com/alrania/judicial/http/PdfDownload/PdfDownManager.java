/*
 * Runs one PDF download at a time through a process-wide singleton that tracks each download's
 * subscriber by its URL. startDown builds a Retrofit client for the info's host, fetches the whole
 * file, and writes it to the save path on an IO thread inside the stream. The resulting PdfInfo is
 * then handed to the PdfSubscriber on the main thread. stopDown cancels every tracked subscriber,
 * frees the slot for the next startDown, and deletes a saved file unless TGConfig has a stored PDF
 * entry for that id.
 */
package com.alrania.judicial.http.PdfDownload;

import android.text.TextUtils;

import com.gensee.utils.FileUtil;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.downlaod.HttpService;
import com.alrania.judicial.http.downlaod.exception.HttpTimeException;
import com.alrania.judicial.http.downlaod.exception.RetryWhenNetworkException;
import com.alrania.judicial.utils.TGConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PdfDownManager {
    /**
     * 回调监听
     */
    private PdfSubscriber mSubscriber;
    /**
     * 下载队列
     */
    private HashMap<String, PdfSubscriber> subMap = new HashMap<>();
    /**
     * Every info passed to a startDown that actually began a download; stopDown walks this set to
     * find subscribers by URL and files by save path.
     */
    private Set<PdfInfo> downInfos;
    /**
     * volatile makes the double-checked lock in getInstance correct, so no thread sees a partly
     * built instance.
     */
    private volatile static PdfDownManager INSTANCE;

    //构造方法私有
    private PdfDownManager() {
        subMap = new HashMap<>();
        downInfos = new HashSet<>();
    }

    //获取单例
    public static PdfDownManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (PdfDownManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PdfDownManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 开始下载
     */
    public void startDown(final PdfInfo info) {
        // Only one download runs at a time: while any subscriber is still in subMap this call does
        // nothing, so a second request is dropped, not queued, until stopDown removes the entry.
        if (subMap.size() == 0) {
            mSubscriber = new PdfSubscriber(info);
            subMap.put(info.getDownUrl(), mSubscriber);
            downInfos.add(info);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(3, TimeUnit.SECONDS);
            builder.addInterceptor(loggingInterceptor);
            String url = null;
            // If a domain is given, the file is fetched over https from that host; otherwise the
            // images host (which the server setting may redirect). getDownUrl is resolved against this base.
            if (!TextUtils.isEmpty(info.getYuMing())) {
                url = "https://" + info.getYuMing() + "/";
            } else {
                url = TGConsts.host("http://images.example/", "/");
            }

            OkHttpClient client = builder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(url)
                    .build();

            HttpService httpService = retrofit.create(HttpService.class);
            // "bytes=0-" asks for the file from its first byte to the end; getDownUrl goes in as
            // @Url, so a relative path resolves against the base URL above.
            httpService.download("bytes=0-", info.getDownUrl())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .retryWhen(new RetryWhenNetworkException()) // 重试
                    .map(new Func1<ResponseBody, PdfInfo>() {
                        @Override
                        public PdfInfo call(ResponseBody responseBody) {
                            try {
                                // Writing inside map runs on the IO thread, so the file is fully
                                // written before the subscriber receives the info on the main
                                // thread.
                                writeCache(responseBody, new File(info.getSavePath()), responseBody.contentLength());
                            } catch (IOException e) {
                                // map cannot throw a checked IOException, so it is wrapped in an
                                // unchecked exception that RxJava delivers to the subscriber's
                                // onError.
                                throw new HttpTimeException(e.getMessage());
                            }
                            return info;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread()) //在主线程中更新ui
                    .subscribe(mSubscriber);
        }


    }

    /**
     * 写入缓存文件
     */
    public void writeCache(ResponseBody resp, File file, long fileSize) throws IOException {
        // The parent folders are created first; RandomAccessFile cannot create missing
        // directories.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        // "rwd" makes each content write reach the storage device before the call returns.
        RandomAccessFile raf = new RandomAccessFile(file, "rwd");
        FileChannel channelOut = raf.getChannel();// 使用NIO内存文件映射来提高读写文件速度
        try {
            // A known length (say 5000 bytes) maps exactly 5000 bytes and fills them in order,
            // which also grows the file to that size; contentLength is -1 when unknown, and then
            // bytes are appended through raf instead.
            MappedByteBuffer mappedBuffer = fileSize < 0 ? null : channelOut.map(FileChannel.MapMode.READ_WRITE, 0, fileSize);
            int len = 0;
            byte[] buffer = new byte[1024 * 8];
            InputStream inputStream = resp.byteStream();
            while ((len = inputStream.read(buffer)) != -1) {
                if (mappedBuffer != null) {
                    mappedBuffer.put(buffer, 0, len);
                } else {
                    raf.write(buffer, 0, len);
                }
            }
        } finally {
            // The finally block closes the stream, channel and file even when reading or writing
            // fails partway.
            resp.byteStream().close();
            if (channelOut != null) {
                channelOut.close();
            }
            raf.close();
        }
    }

    /**
     * 停止下载
     */
    public void stopDown() {
        // Each tracked download that still has a subscriber is unsubscribed, which cancels the
        // request on the IO thread. Its entry is then removed so startDown can run again.
        for (PdfInfo pdfInfo : downInfos) {
            if (subMap.containsKey(pdfInfo.getDownUrl())) {
                subMap.get(pdfInfo.getDownUrl()).unsubscribe();
                subMap.remove(pdfInfo.getDownUrl());
                String pdfUrl = TGConfig.getPdf(String.valueOf(pdfInfo.getId()));
                // The saved file is kept only when TGConfig holds a PDF entry for this id;
                // otherwise the possibly partial file is deleted.
                if (TextUtils.isEmpty(pdfUrl)) {
                    FileUtil.deleteFile(pdfInfo.getSavePath());
                }
            }
        }

    }
}
