/*
 * Callback contract for reporting download progress as bytes read against the total length, with a
 * flag set once the download is done.
 */
package com.alrania.judicial.http.downlaod.DownLoadListener;

public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done);
}
