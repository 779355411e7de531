/*
 * Shows the user's account page: the header shows the avatar, nickname and VIP badge when logged
 * in, or a login entry when not, and it is refreshed from TGConfig in each onResume. Each menu row
 * click opens its activity through one shared intent field. The view is inflated once and reused
 * across view creations; each time it is detached from its previous parent and bound again with
 * ButterKnife. The Unbinder kept from initView is released in onDestroy.
 */
package com.alrania.judicial.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.ApplyRereadListActivity;
import com.alrania.judicial.activity.ClassCacheActivity;
import com.alrania.judicial.activity.DingdanListActivity;
import com.alrania.judicial.activity.FeedbackActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.MyAgreementActivity;
import com.alrania.judicial.activity.MyMockPageActivity;
import com.alrania.judicial.activity.MyRedPacketActivity;
import com.alrania.judicial.activity.PersonalCenterActivity;
import com.alrania.judicial.activity.ProvinceQuestionActivity;
import com.alrania.judicial.activity.RecommendActivity;
import com.alrania.judicial.activity.SettingActivity;
import com.alrania.judicial.activity.StudentServiceActivity;
import com.alrania.judicial.customView.CircleImageView;
import com.alrania.judicial.customView.CustomerServicePopupWindow;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

/**
 * @desc: 我的界面
 */

public class MyPagerFragment extends Fragment {
    @BindView(R.id.my_personal_center_name_iv)
    CircleImageView myPersonalCenterNameIv;
    @BindView(R.id.my_personal_center_name_tv)
    TextView myPersonalCenterNameTv;
    @Nullable
    @BindView(R.id.fragment_my_paper_vip_iv)
    ImageView fragmentMyPaperVipIv;
    @BindView(R.id.item_my_class)
    RelativeLayout itemWodekecheng;
    @BindView(R.id.item_my_order_form)
    RelativeLayout itemDingdan;
    @BindView(R.id.item_cache_download)
    RelativeLayout itemHuancun;
    @BindView(R.id.my_personal_center)
    RelativeLayout myPersonalCenter;
    @BindView(R.id.my_personal_center_two)
    RelativeLayout myPersonalCenterTwo;
    @BindView(R.id.iv_cache_download)
    ImageView cache;
    @BindView(R.id.tv_cache_download)
    TextView itemJiangyiHuancun;
    @BindView(R.id.tv_my_class)
    TextView itemKecheng;
    @BindView(R.id.iv_my_class)
    ImageView myCurriculum;
    @BindView(R.id.iv_my_order_form)
    ImageView myOrderForGoods;
    @BindView(R.id.tv_my_order_from)
    TextView myOrderFrom;
    @BindView(R.id.iv_my_red_packet)
    ImageView group;
    @BindView(R.id.tv_my_red_packet)
    TextView type;

    private static MyPagerFragment mMyPagerFragment;
    private Context context;
    private SharedPreferences sp;
    private View mView;
    /**
     * One field is reused by every click case and overwritten on each click.
     */
    private Intent intent;
    /**
     * Shows the default head_portrait image while the avatar loads and again if loading fails.
     */
    private RequestOptions mRequestOptions;
    Unbinder unbinder;

    /**
     * Every caller gets a new instance.
     * Its fields, including mView, live across view creations of that instance.
     */
    public static synchronized MyPagerFragment newInstance() {
        return new MyPagerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only on the first call; later view creations of this instance return the same
        // View.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mypager, null);
        }

        // A View can have only one parent, so it is removed from the old container before being
        // returned for attachment again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }

        context = getContext();
        sp = getActivity().getSharedPreferences("success", Context.MODE_PRIVATE);

        // Binds the views and keeps the Unbinder that onDestroy releases.
        initView();

        mRequestOptions = new RequestOptions().placeholder(R.drawable.head_portrait)
                .error(R.drawable.head_portrait);
        // Binds a second time; the Unbinder returned here is not kept.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView() {
        unbinder = ButterKnife.bind(this, mView);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Login state is read on each resume, so the header changes after returning from login or
        // logout.
        if (TGConfig.getIsLogin()) {
            if (null != myPersonalCenterNameIv) {
                String url = TGConfig.getImgUrl();
                // A relative path is prefixed with TGConsts.Imgs_URL; example: "/u/1.png" becomes
                // Imgs_URL + "/u/1.png", while a value starting with "http" (including "https") is
                // used as is.
                if (!url.startsWith("http")) {
                    url = TGConsts.Imgs_URL + TGConfig.getImgUrl();
                }
                Glide
                        .with(context)
                        .load(url)
                        .apply(mRequestOptions)
                        .into(myPersonalCenterNameIv);
            }
            // Only the exact value "0" hides the VIP badge; any other value shows it.
            if (TGConfig.getIsVIP().equals("0")) {
                fragmentMyPaperVipIv.setVisibility(View.GONE);
            } else {
                fragmentMyPaperVipIv.setVisibility(View.VISIBLE);
            }
            myPersonalCenter.setVisibility(View.VISIBLE);
            myPersonalCenter.setVisibility(View.VISIBLE);
            myPersonalCenterNameTv.setText(TGConfig.getNickName());
            myPersonalCenterTwo.setVisibility(View.GONE);
            myPersonalCenterTwo.setVisibility(View.GONE);
        } else {
            // When logged out, the first header is hidden and the second header is shown; a click
            // on it opens LoginActivity.
            myPersonalCenter.setVisibility(View.GONE);
            myPersonalCenter.setVisibility(View.GONE);
            myPersonalCenterTwo.setVisibility(View.VISIBLE);
            myPersonalCenterTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, the status bar is set to white and switched to
            // light mode.
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarCompat.StatusBarLightMode(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the statistics session under the key "MyPagerFragment", the class's simple name.
        StatisticsUtils.endStatis4Fragment(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released in onDestroy rather than onDestroyView, because the same view and bindings are
        // reused across view creations.
        unbinder.unbind();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.item_my_order_form, R.id.btn_setting, R.id.item_my_mock_exam, R.id.item_recommend,
            R.id.item_customer_service, R.id.item_my_class, R.id.item_my_red_packet, R.id.my_personal_center, R.id.item_apply_reread,
            R.id.item_student_services, R.id.item_my_agreement, R.id.item_feedback,
            R.id.item_cache_download, R.id.item_stage_test, R.id.my_personal_center_two})
    public void onViewClicked(View view) {
        // Each case opens one activity or popup; the targets reached from the header or the
        // apply-reread row while logged out get the extra goToPageType 0.
        switch (view.getId()) {
            case R.id.my_personal_center_two:
                intent = new Intent(context, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                getActivity().startActivity(intent);
                break;
            case R.id.my_personal_center:// 个人信息
                intent = new Intent(context, PersonalCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.item_my_order_form:// 我的订单
                intent = new Intent(context, DingdanListActivity.class);
                startActivity(intent);
                break;
            case R.id.item_my_mock_exam:
                intent = new Intent(context, MyMockPageActivity.class);
                startActivity(intent);
                break;
            case R.id.item_customer_service: // 联系客服
                new CustomerServicePopupWindow(context).show();
                break;
            case R.id.item_my_class:// 我的课程
                // Reopens MainActivity with PARAS_Position 2 instead of opening a separate class
                // list.
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("PARAS_Position", 2);
                startActivity(intent);
                break;
            case R.id.item_my_red_packet:// 我的优惠券
                intent = new Intent(context, MyRedPacketActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_setting:// 设置
                intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.item_apply_reread:// 申请重读
                // Apply-reread requires login; otherwise the user is sent to LoginActivity, as
                // from the logged-out header.
                if (TGConfig.getIsLogin()) {
                    intent = new Intent(context, ApplyRereadListActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.item_student_services:// 学员服务
                intent = new Intent(context, StudentServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.item_my_agreement:////协议书
                MyAgreementActivity.go(context);
                break;
            case R.id.item_feedback:// 意见反馈
                intent = new Intent(context, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.item_cache_download://我的下载
                intent = new Intent(getContext(), ClassCacheActivity.class);
                startActivity(intent);
                break;
            case R.id.item_recommend:
                intent = new Intent(context, RecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.item_stage_test: // 阶段测评
                // The stage test opens the question screen with fixed extras: sort 0, subject
                // "-20" and paper type "5".
                intent = new Intent(context, ProvinceQuestionActivity.class);
                intent.putExtra("PROVINCESORT", 0);
                intent.putExtra("special_name", "阶段测评");
                intent.putExtra("SubjectID", "-20");
                intent.putExtra("PaperType", "5");

                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
