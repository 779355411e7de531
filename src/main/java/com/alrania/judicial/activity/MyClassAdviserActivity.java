/*
 * Shows the user's class adviser and a customer-service hotline. initView creates the presenter
 * and the progress dialog, then refreshData requests the adviser record, using the user table id
 * or 0, and the hotline. showClassAdviser fills the profile views and keeps the WeChat id in wx
 * for the copy button. getKeFuInfoSuccess keeps the hotline in keFuNum and draws it as coloured,
 * underlined text. Clicks copy wx to the clipboard or open the dialer with keFuNum, and each does
 * nothing while its value is still empty.
 */
package com.alrania.judicial.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.ClassAdviserResult;
import com.alrania.judicial.been.KeFuBean;
import com.alrania.judicial.contract.TGClassAdviserContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGClassAdviserPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的班主任
 */
public class MyClassAdviserActivity extends BaseActivity implements TGClassAdviserContract.IClassAdviserView {
    /**
     * Log tag used when showInfo logs presenter messages.
     */
    private static final String TAG = "MyClassAdviserActivity";
    @BindView(R.id.iv_teacher_head)
    ImageView ivTeacherHead;
    @BindView(R.id.tv_teacher_name_value)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_name2_value)
    TextView tvTeacherName2;
    @BindView(R.id.tv_teacher_wechat_value)
    TextView tvTeacherWechat;
    @BindView(R.id.tv_teacher_phone_value)
    TextView tvTeacherPhone;
    @BindView(R.id.tv_teacher_email_value)
    TextView tvTeacherEmail;
    @BindView(R.id.tv_teacher_send_word_value)
    TextView tvSendWord;
    @BindView(R.id.tv_teacher_personal_value)
    TextView tvTeacherPersonal;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_teacher_bottom_tips2)
    TextView tvTeacherPhoneTips2;


    /**
     * WeChat id from the last successful adviser reply; it is null until then, which makes
     * onClickCopy return at once.
     */
    private String wx;
    private Context mContext;
    private TGClassAdviserPresenter mPresenter;
    private TGCustomProgress mProgress;
    /**
     * Set only when the server returns a non-empty hotline, so the dial click is ignored before
     * that.
     */
    private String keFuNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_adviser);
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("我的班主任");
        mPresenter = new TGClassAdviserPresenter(this);
        // The progress dialog is created before refreshData, so showProgress can run as soon as
        // the presenter starts its requests.
        mProgress = new TGCustomProgress(mContext);
        refreshData();
    }

    /**
     * 设置客服电话
     */
    private void setBottomPhone() {
        LogUtils.e( "当前的客服电话="+keFuNum);
        // Example: a hotline of "400" gives "400（09:00 - 18:00）". Both spans cover characters 0 to
        // keFuNum.length(), here 0 to 3, so only the number is coloured and underlined, not the
        // hours.
        String content = keFuNum+"（09:00 - 18:00）";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.option_checked)), 0,
                keFuNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置色值
        spannableStringBuilder.setSpan(new UnderlineSpan(), 0, keFuNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置下划线
        tvTeacherPhoneTips2.setText(spannableStringBuilder);
    }

    @Override
    protected void refreshData() {
        // An empty stored id becomes 0 rather than being parsed, which avoids a
        // NumberFormatException on ""; a non-empty id must be a decimal integer.
        int userId = TextUtils.isEmpty(TGConfig.getUserTableId()) ? 0 : Integer.valueOf(TGConfig.getUserTableId());
        mPresenter.getClassAdviser(userId);
        // The two requests are separate, and each reply comes back through its own callback:
        // showClassAdviser or getKeFuInfoSuccess.
        mPresenter.getKeFuInfo();
    }

    @OnClick({R.id.btn_back, R.id.btn_copy,R.id.tv_teacher_bottom_tips2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_copy:
                onClickCopy();
                break;
            case R.id.tv_teacher_bottom_tips2:
                if (TextUtils.isEmpty(keFuNum))
                    break;
                try {
                    //用intent启动拨打电话
                    Intent phoneIntent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. The catch covers the case where no app handles the intent.
                    phoneIntent.setAction(Intent.ACTION_DIAL);
                    phoneIntent.setData(Uri.parse("tel:"+keFuNum));
                    startActivity(phoneIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if this activity is registered, and does it before super.onDestroy
        // runs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 复制微信号
     */
    public void onClickCopy(){
        if (TextUtils.isEmpty(wx))
            return;
        ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText("Label",
                wx);
        //添加ClipData对象到剪切板中
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this,"复制成功，可以加老师微信了。",Toast.LENGTH_LONG).show();
        // After one copy, the button stays disabled for the rest of this screen's life, because
        // nothing in this code enables it again.
        btnCopy.setEnabled(false);
    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showClassAdviser(ClassAdviserResult mClassAdviserBean) {
        // Only msgCode "001" counts as success, and any other code shows the no-adviser toast. A
        // success with null info leaves the views unchanged.
        if (TextUtils.equals(mClassAdviserBean.getMsgCode(), "001")) {
            ClassAdviserResult.InfoBean info = mClassAdviserBean.getInfo();
            if (info != null) {
                tvTeacherName.setText(info.getNickName());
                tvTeacherName2.setText(info.getBanzhurenName());
                wx = info.getWxId();
                tvTeacherWechat.setText(wx);
                tvTeacherPhone.setText(info.getYeWuMobile());
                tvTeacherEmail.setText(info.getYeWuEmail());
                // If the message is empty, tvSendWord keeps whatever text it already shows.
                if(!TextUtils.isEmpty(mClassAdviserBean.getInfo().getMessage())){
                    tvSendWord.setText(info.getMessage());
                }

                RequestOptions mRequestOptions = new RequestOptions();
                // The same icon serves while the image loads and when the load fails.
                mRequestOptions.placeholder(R.drawable.icon_class_adviser).error(R.drawable.icon_class_adviser);
                Glide.with(mContext).load(mClassAdviserBean.getInfo().getBanzhurenImg())
                        .apply(mRequestOptions)
                        .into(ivTeacherHead);
                tvTeacherPersonal.setText(info.getJianjie());
            }
        } else {
            ToastUtil.showShortoastBottom(this, "您还没有班主任!");
        }
    }

    @Override
    public void showInfo(String msg) {
        // Presenter info messages are only logged here, not shown to the user.
        DebugUtil.e(TAG, msg);
    }

    @Override
    public void getKeFuInfoSuccess(KeFuBean bean) {
        LogUtils.e( "返回的客服信息=="+bean.toString());
        String keFuPhone = bean.getKeFuReXian();
        // An empty hotline leaves keFuNum and the bottom text as they were, so the dial click
        // stays inactive.
        if(!TextUtils.isEmpty(keFuPhone)){
            keFuNum = keFuPhone;
            //设置TextView 下划线和点击
            setBottomPhone();
        }
    }
}
