/*
 * Callbacks a PDF downloader uses for progress, failure and status changes.
 */
package com.alrania.judicial.service;

public interface ZYPdfDownloadListener {
    void handleProcess(final int per);
    void handleCancel(String result);
    void handleStatus(String url, int status);
}
