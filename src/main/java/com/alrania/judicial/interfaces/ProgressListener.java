/*
 * Callback reporting transfer progress in bytes against the total content length, with a flag set
 * when the transfer is done.
 */
package com.alrania.judicial.interfaces;

public interface ProgressListener {

    void onProgress(long currentBytes, long contentLength, boolean done);
}
