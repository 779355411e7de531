/*
 * Wraps FileDownloader in a lazily created singleton that starts and pauses MP4 downloads, with
 * both operations building the target file from the same path, name and .mp4 suffix.
 */
package com.alrania.judicial.service;

import com.alrania.judicial.utils.DebugUtil;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class MP4Downloader {
    private static FileDownloader fileDownloader;
    private static class MP4DownloaderHolder{
        private static MP4Downloader instance = new MP4Downloader();
    }
    private MP4Downloader(){
        fileDownloader = FileDownloader.getImpl();
    }
    public static MP4Downloader getInstance(){
        return MP4DownloaderHolder.instance;
    }
    public void start(String url, String path, String fileName, FileDownloadListener listener) {
        // For example, path /sdcard/v and fileName a give /sdcard/v/a.mp4 as the target.
        fileDownloader.create(url).setPath(path + File.separator+fileName + ".mp4").setListener(listener).start();
    }

    public void pause(String url,String path,String fileName) {
        // The task is built but never started; its id, taken from the same url and target as
        // start, only selects the download to pause.
        int taskId = fileDownloader.create(url).setPath(path + File.separator+fileName + ".mp4").getId();
        DebugUtil.i("MP4Downloader","下载mp4任务id "+taskId);
        fileDownloader.pause(taskId);
    }
}
