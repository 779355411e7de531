/*
 * Carries the result of an app update check: a download URL, change notes, file size and version
 * string, plus integer flags for whether to update and whether the update is forced. FileSize and
 * Edition are strings, and nothing here parses or compares them.
 */
package com.alrania.judicial.been;

public class VersionBeen extends BaseResult {

    private String DownloadUrl;
    //更新内容
    private String Contents;
    //文件大小
    private String FileSize;
    //版本号
    private String Edition;
    // 是否要更新 1.更新  2.不更新
    private int IsUpdate ;
    /**
     * 是否强制更新  1，非强制，2 强制更新
     */
    private  int Mandatoryupdating;

    /**
     * Values other than 1 and 2 pass through unchanged, so callers must decide how to treat them.
     */
    public int getMandatoryupdating() {
        return Mandatoryupdating;
    }

    public void setMandatoryupdating(int mandatoryupdating) {
        Mandatoryupdating = mandatoryupdating;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String FileSize) {
        this.FileSize = FileSize;
    }

    public String getEdition() {
        return Edition;
    }

    public void setEdition(String Edition) {
        this.Edition = Edition;
    }

    public int getIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        IsUpdate = isUpdate;
    }
}
