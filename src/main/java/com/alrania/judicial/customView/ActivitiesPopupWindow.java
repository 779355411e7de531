/*
 * Shows an advertisement picture in a wrap-content popup with a transparent background, dropped
 * below an anchor view and aligned to its end. show() records the anchor and posts the real
 * showing until the anchor has a window token; update() receives orientation changes, dismissing
 * in landscape and calling show() again in portrait with the last anchor. Once the close button
 * sets mClosed, neither path shows the popup again for this instance.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alrania.judicial.R;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.been.Advertisement;
import com.alrania.judicial.utils.Constants;
import com.bumptech.glide.Glide;

/**
 * 免费课详情页的活动浮窗：视频下方右侧显示活动图片，点图片打开活动页（NewSrc），点 × 关闭。
 * It hides while the screen is landscape (full-screen video) and comes back in portrait.
 */
public class ActivitiesPopupWindow extends PopupWindow {

    private final Context mContext;
    /**
     * Last anchor passed to show(), kept even when showing is skipped so a later return to
     * portrait can reuse it.
     */
    private View mAnchor;
    // closed by the user: not shown again
    private boolean mClosed;

    public ActivitiesPopupWindow(Context context, final Advertisement advertisement) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_activities, null);
        ImageView image = view.findViewById(R.id.iv_activities_img);
        final Advertisement.InfoBean info = advertisement.getInfo();
        Glide.with(context).load(info.getNewImage()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picture tap with an empty link does nothing, and unlike the close button it
                // leaves the popup open.
                if (!TextUtils.isEmpty(info.getNewSrc())) {
                    Intent intent = new Intent(mContext, ActivePageActivity.class);
                    intent.putExtra(Constants.ACTIVEPAGE, info.getNewSrc());
                    mContext.startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.tv_activities_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClosed = true;
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows it under anchor (the player), at its right edge.
     */
    public void show(View anchor) {
        // Stored before the early returns, so a call made in landscape still gives update() an
        // anchor for the next portrait change.
        mAnchor = anchor;
        if (mClosed || isShowing()) {
            return;
        }
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        // the anchor must be attached to a window first
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the popup may have been closed or shown, or the anchor
                // detached, between post() and run().
                if (!mClosed && !isShowing() && mAnchor.getWindowToken() != null) {
                    showAsDropDown(mAnchor, 0, 0, Gravity.END);
                }
            }
        });
    }

    /**
     * Follows a rotation: hidden in landscape, shown again in portrait.
     */
    public void update(Configuration newConfig) {
        // Only orientation is checked; any other configuration change in portrait just calls
        // show(), which returns early if already showing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isShowing()) {
                dismiss();
            }
        } else if (mAnchor != null) {
            show(mAnchor);
        }
    }
}
