/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the
 * members the app calls. The share service is not available here.
 */
package com.umeng.socialize.media;

/**
 * A link to share, with the title and description shown on the card.
 */
public class UMWeb {

    private final String mUrl;
    private String mTitle;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public String toUrl() {
        return mUrl;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
