/*
 * Shows a referral-reward screen. initView places a LoadingStatePage in the content frame, starts
 * a message loop that swaps the hint text every second, and asks TGRecommendPresenter for the
 * user's red-packet data. The presenter answers through showRedPackCount, which stores the share
 * image URL and the count and loads the image. The share button downloads that image as a bitmap
 * and posts it to WeChat Moments. A successful share calls the presenter's addRedPacket, and its
 * callback reloads the data.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.MyAgreementPagerAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.RecommendGiftResult;
import com.alrania.judicial.contract.TGRecommendContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGRecommendPresenter;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ThirdpartyIsAvailable;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class RecommendActivity extends BaseActivity implements TGRecommendContract.IRecommendView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_details)
    ImageView ivDetails;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private MyAgreementPagerAdapter pagerAdapter;
    private TGCustomProgress mProgress;
    private TGRecommendPresenter mPresenter;
    private Context mContext;
    /**
     * Message code for the text-swap loop; mHandler ignores any other what value.
     */
    private static final int CHANGE_TITLE = 10000;
    private String imgUrl;
    private int userID;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingStatePage loadingStatePage;
    /**
     * Inserted into the first hint string; it stays 0 until showRedPackCount delivers a value, so
     * early ticks show 0.
     */
    private int redpacketcount = 0;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    // Alternates the message text once per second.
    private Handler mHandler = new Handler() {
        // Starts false, so the first tick shows the second string, the next shows the count
        // string, and they alternate from then on.
        boolean title_type = false;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHANGE_TITLE) {
                String title = "";
                if (title_type) {
                    title = getString(R.string.recommend_share_title1, redpacketcount);
                } else {
                    title = getString(R.string.recommend_share_title2);
                }
                tvMsg.setText(title);
                title_type = !title_type;
                // Each tick schedules the next one 1000 ms later, so the loop runs until onDestroy
                // removes the pending message.
                mHandler.sendEmptyMessageDelayed(CHANGE_TITLE, 1000);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        mContext=this;
        initView();
    }

    @Override
    protected void onDestroy() {
        // Clearing queued messages stops the loop, so the handler no longer writes to tvMsg after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        tvTitle.setText("推荐有礼");
        // The page's refresh hook retries the load through refreshData, and its login hook sends
        // the user to the login screen.
        loadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                readyGoToLogin();
            }
        };
        fl_content.addView(loadingStatePage);
        // Starts the loop; tvMsg is already bound because onCreate calls ButterKnife.bind before
        // initView.
        mHandler.sendEmptyMessage(CHANGE_TITLE);
        // Both the progress dialog and the presenter are created before refreshData, which needs
        // mPresenter.
        mProgress = new TGCustomProgress(this.mContext);
        mPresenter=new TGRecommendPresenter(this);
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The presenter is asked for data only when show() returns true; otherwise no request is
        // made.
        if (loadingStatePage.show()) {
            mPresenter.getRedPackCount(TGConfig.getUserID());
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                share();
                break;
        }
    }

    private void share() {
        // Without WeChat installed, a toast is shown and no share starts.
        boolean weixinAvilible = ThirdpartyIsAvailable.isWeixinAvilible(mContext);
        if (!weixinAvilible) {
            ToastUtil.showShortoastBottom(mContext, "请安装最新微信");
            return;
        }
        // An empty imgUrl, as before the first showRedPackCount arrives, makes the share button do
        // nothing.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            UMImage image = new UMImage(mContext, bitmap);
                            // Moments is the only platform targeted; every outcome except onStart
                            // closes the progress dialog.
                            new ShareAction(RecommendActivity.this).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    hideProgress();
                                    Toast.makeText(mContext, "分享成功了", Toast.LENGTH_SHORT).show();
                                    // The reward is requested only after a successful share; error
                                    // and cancel just close the dialog.
                                    mPresenter.addRedPacket(TGConfig.getUserID());
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    hideProgress();
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    hideProgress();
                                }
                            }).share();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // If the image cannot be downloaded, the dialog is closed and no share
                            // is attempted.
                            hideProgress();
                        }
                    });
            // The dialog is shown once the image load is queued and is later closed by the load
            // failure or by the share callbacks.
            showProgress();
        }
    }

    @Override
    public void showRedPackCount(RecommendGiftResult result) {
        // result.getInfo() must be non-null here; its URL feeds both the displayed image and later
        // shares.
        imgUrl = result.getInfo().getImgUrl();
        redpacketcount = result.getInfo().getRedpacketcount();
        Glide.with(mContext).load(imgUrl).into(ivDetails);
    }

    @Override
    public void addRedPacket(BaseResultNew brn) {
        // Reloads through refreshData, so the updated count reaches the hint text through
        // showRedPackCount.
        refreshData();
    }

    @Override
    public void showInfo(String info) {
    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
