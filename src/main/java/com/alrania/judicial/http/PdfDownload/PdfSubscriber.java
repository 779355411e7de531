package com.alrania.judicial.http.PdfDownload;

import rx.Subscriber;

/**
 * Passes the download of one PdfInfo to its listener: onStart when subscribed, onNext and
 * onComplete with the PdfInfo once the file is written, onError on failure.
 */
public class PdfSubscriber extends Subscriber<PdfInfo> {
    private PdfInfo info;

    public PdfSubscriber(PdfInfo info) {
        this.info = info;
    }

    @Override
    public void onStart() {
        if (info.getListener() != null) {
            info.getListener().onStart();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(PdfInfo pdfInfo) {
        if (info.getListener() != null) {
            info.getListener().onNext(pdfInfo);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCompleted() {
        if (info.getListener() != null) {
            info.getListener().onComplete(info);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (info.getListener() != null) {
            info.getListener().onError(e);
        }
    }
}
