/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the
 * members the app calls. The share service is not available here, so every share ends in the
 * listener's onError.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

/**
 * One share: what to share, to which platform (or which ones the share board offers), and who
 * hears the outcome.
 */
public class ShareAction {

    private final Activity mActivity;
    private Object mMedia;
    private SHARE_MEDIA mPlatform;
    private List<SHARE_MEDIA> mDisplayList;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = Arrays.asList(platforms);
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Shares to the platform set with setPlatform.
     */
    public void share() {
        fail(mPlatform);
    }

    /**
     * Opens the share board of the display list; the first platform stands for the choice.
     */
    public void open() {
        fail(mDisplayList == null || mDisplayList.isEmpty() ? mPlatform : mDisplayList.get(0));
    }

    private void fail(SHARE_MEDIA platform) {
        if (mListener == null) {
            return;
        }
        mListener.onStart(platform);
        mListener.onError(platform, new IllegalStateException("share service unavailable"));
    }
}
