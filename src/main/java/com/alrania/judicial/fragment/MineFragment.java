/*
 * Shows the personal page: a profile header filled from saved login config, and entries that each
 * open their own screen. The header is rebuilt on every resume, and that step also caches the
 * login state used when the personal-data row is tapped.
 */
package com.alrania.judicial.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.DataRecordNewActivity;
import com.alrania.judicial.activity.FeedbackActivity;
import com.alrania.judicial.activity.LearningRecordActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.PersonalCenterActivity;
import com.alrania.judicial.activity.SettingActivity;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.ui.question.error.MyErrorListActivity;
import com.alrania.judicial.utils.MarketUtils;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.TGConfig;

/**
 * 描述：我的界面
 */

public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_phone)
    TextView tv_my_phone;
    /**
     * Set by refreshView on each resume, so it holds the login state from the last resume, not
     * from click time.
     */
    private Boolean isLogin;

    @OnClick({R.id.ll_study_utils, R.id.iv_setting, R.id.tv_wodecuoti, R.id.tv_report, R.id.ll_personal_data, R.id.tv_fulibao, R.id.tv_datijilu, R.id.ll_fankui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting://设置
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.tv_wodecuoti://我的错题
                startActivity(new Intent(mContext, MyErrorListActivity.class));
                break;
            case R.id.tv_report://我的报告
                startActivity(new Intent(mContext, DataRecordNewActivity.class));
                break;
            case R.id.ll_personal_data:
                // Logged-in users open the personal center, and others are sent to login.
                if (isLogin) {
                    startActivity(new Intent(mContext, PersonalCenterActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_fulibao:
                Intent bannerData = new Intent(mContext, ActivePageActivity.class);
                // Reads the first entry of the shared banner list, so that list must be non-empty
                // before this row is tapped.
                bannerData.putExtra("3", TGConsts.mAppBannerDataResult.get(0).getNewSrc());
                bannerData.putExtra("ACTIVE_ISSHARE", TGConsts.mAppBannerDataResult.get(0).getIsShare());
                bannerData.putExtra("ActiveID", String.valueOf(TGConsts.mAppBannerDataResult.get(0).getActivityId()));
                startActivity(bannerData);
                break;
            case R.id.tv_datijilu:
                StatisticsUtils.onEvent(mContext, "TIKU_XUEXI");
                Intent intent = new Intent(mContext, LearningRecordActivity.class);
                intent.putExtra("SubjectID", "-20");
                intent.putExtra("PaperType", "7");
                startActivity(intent);
                break;
            case R.id.ll_fankui://意见反馈
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.ll_study_utils://考试大合集
                MarketUtils.toMarket(mContext, "com.alrania.androidapp", null);//打开市场应用
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so returning from login, logout or settings shows the current
        // state.
        refreshView();
    }

    private void refreshView() {
        isLogin = TGConfig.getIsLogin();
        if (isLogin) {//已登录处理
            tvMyName.setText(TGConfig.getNickName());
            tv_my_phone.setText(TGConfig.getUserPhone());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.head_portrait)
                    .error(R.drawable.head_portrait)
                    .circleCrop();
            // Image paths starting with "http" are loaded as they are, and others get
            // TGConsts.Imgs_URL in front. Example: "a/1.png" becomes Imgs_URL + "a/1.png". The
            // image is shown circle-cropped, with the head portrait as placeholder and on error.
            Glide.with(mContext).load(TGConfig.getImgUrl().startsWith("http") ? TGConfig.getImgUrl() : TGConsts.Imgs_URL + TGConfig.getImgUrl()).apply(options).into(ivMyPhoto);
        } else {//未登录处理
            tvMyName.setText("请先登录");
            tv_my_phone.setText("");
            // Clears any pending Glide request first so that a late avatar load cannot overwrite
            // the local logged-out image.
            Glide.with(mContext).clear(ivMyPhoto);
            ivMyPhoto.setImageResource(R.drawable.login_photo);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Nothing to set up here, because all header content is filled in onResume.
     */
    @Override
    public void initViews() {

    }
}
