/*
 * Download callback base: subclasses must handle start, progress, each result and completion,
 * while stop, pause and error default to doing nothing.
 */
package com.alrania.judicial.http.PdfDownload;

public abstract class HttpPdfOnNextListener<T> {
    public abstract void onStart();
    public abstract void onComplete(T t);
    public abstract void updateProgress(long totalSize, long currentSize);
    public void onStop(){}
    public void onPuase(){}
    public void onError(Throwable e){}
    public abstract void onNext(T t);
}
