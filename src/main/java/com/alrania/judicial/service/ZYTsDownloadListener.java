/*
 * Callbacks for a download that reports byte position, total length, failure and status.
 */
package com.alrania.judicial.service;

public interface ZYTsDownloadListener {
    void handleProcess(long position, long tsLength, final String tsUrl);
    void handleCancel(String result);
    void handleStatus(String url, int status);
}
