/*
 * Builds a web link with its title and description and opens the Umeng share board over the held
 * activity, limited to four platforms. The three-argument share hands the four-argument one a
 * listener that turns each outcome into a bottom toast. The four-argument share does the work and
 * passes the caller's listener straight to the board.
 */
package com.alrania.judicial.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link through the Umeng share board (WeChat, Moments, QQ, Qzone).
 */
public class UMShare {

    /**
     * The activity the board opens over; the default listener's toasts also use it.
     */
    private final Activity mActivity;

    public UMShare(Activity activity) {
        mActivity = activity;
    }

    /**
     * The outcome is shown as a toast.
     */
    public void share(String url, String title, String description) {
        share(url, title, description, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.showShortoastBottom(mActivity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.showShortoastBottom(mActivity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.showShortoastBottom(mActivity, "分享取消");
            }
        });
    }

    public void share(String url, String title, String description, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // The board shows only the platforms listed here, and the listener hears about whichever
        // one the user picks.
        new ShareAction(mActivity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(listener)
                .open();
    }
}
