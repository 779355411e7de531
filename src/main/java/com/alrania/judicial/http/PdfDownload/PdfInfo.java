package com.alrania.judicial.http.PdfDownload;

/**
 * One PDF download for PdfDownManager: id (the key the saved path is stored under), the URL,
 * the host (yuMing) it is fetched from, where it is saved and who is told.
 */
public class PdfInfo {
    private String id;
    private String downUrl;
    private String savePath;
    private String yuMing;
    private HttpPdfOnNextListener listener;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getYuMing() {
        return yuMing;
    }

    public void setYuMing(String yuMing) {
        this.yuMing = yuMing;
    }

    public HttpPdfOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpPdfOnNextListener listener) {
        this.listener = listener;
    }
}
