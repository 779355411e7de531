/*
 * Login screen: takes a phone number and password, and sends them only once the network is up and
 * the agreement checkbox is ticked. login builds a TGLoginPresenter with the credentials and a
 * token chosen by device manufacturer; the presenter answers through showProgress, hideProgress,
 * showData and showInfo. On success the result is stored in TGConfig, and the user goes either
 * straight to MainActivity or first through the agreement screen, whose answer arrives as a
 * CheckAgreementEvent. Both paths end in GotoActivity, which notifies the page named by
 * goToPageType and closes this screen.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.TGLogin;
import com.alrania.judicial.contract.TGLoginContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.EmotionKeyBoard.SoftKeyBoardListener;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.event.CheckAgreementEvent;
import com.alrania.judicial.event.RefreshActiveH5Event;
import com.alrania.judicial.presenter.TGLoginPresenter;
import com.alrania.judicial.service.PostPlayRecordService;
import com.alrania.judicial.utils.IntentUtils;
import com.alrania.judicial.utils.RxBus;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * [登陆页面]
 */

public class LoginActivity extends BaseActivity implements TGLoginContract.ILoginView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_lost)
    TextView tvLost;
    @BindView(R.id.ll_phone)
    FrameLayout llPhone;
    @BindView(R.id.ll_password)
    FrameLayout llPassword;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Replaced with a fresh presenter on every login attempt that passes the checks. It carries
     * that attempt's credentials and token.
     */
    private TGLoginPresenter mTGLoginPresenter;
    /**
     * Assigned only in login(), so showProgress and hideProgress rely on login having run first.
     */
    private TGCustomProgress mCustomProgress;
    /**
     * Says which caller to notify after a successful login. It is read from the goToPageType
     * extra, defaults to 1, and is interpreted by GotoActivity.
     */
    private int pageType;
    private String mActiveID;
    /**
     * Set at the end of onCreate, after initView. The agreement span handlers read it only when
     * tapped, by which time it has been assigned.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // A non-null ActiveID extra triggers a centered toast on entry. The value itself is only
        // stored in mActiveID.
        mActiveID = getIntent().getStringExtra("ActiveID");
        if (mActiveID != null) {
            ToastUtil.showShortToastCenter(this, "69元新人福利领取成功");
        }
        initView();
        context = this;
    }

    private void initView() {
        btnBack.setImageResource(R.drawable.close_datika);
        // One watcher instance serves both fields, so any edit to either field re-evaluates the
        // whole form.
        EditChangedListener editChangedListener = new EditChangedListener();
        etPhone.addTextChangedListener(editChangedListener);
        etPassword.addTextChangedListener(editChangedListener);
        // Prefills the phone number saved by an earlier login() call. The watcher is attached
        // above, so this setText already updates the clear icon.
        String userPhone = TGConfig.getUserPhone();
        if (!TextUtils.isEmpty(userPhone)) {
            etPhone.setText(userPhone);
        }
        pageType = getIntent().getIntExtra("goToPageType", 1);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            // Persists the keyboard height reported on hide under soft_input_height in the
            // EmotionKeyboard preferences. apply writes it asynchronously.
            @Override
            public void keyBoardHide(int height) {
                LoginActivity.this.getSharedPreferences("EmotionKeyboard",
                        Context.MODE_PRIVATE).edit().putInt("soft_input_height", height)
                        .apply();
            }
        });

        // 设置重点文字颜色
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvAgreement.getText().toString());

        // The empty updateDrawState stops ClickableSpan from applying its default link colour and
        // underline. Those styles come instead from the separate colour and underline spans below.
        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtils.goAgreePage(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        ClickableSpan userAgreements = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtils.goUserAgreements(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };

        // Character ranges [0,6) and [7,13) become the two links, and index 6 stays plain. The
        // agreement text must be at least 13 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableStringBuilder.setSpan(agreement, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(userAgreements, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each range needs its own span object, because setting one span object again moves it
        // rather than copying it.
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#7966D2"));
        ForegroundColorSpan foregroundSpan2 = new ForegroundColorSpan(Color.parseColor("#7966D2"));
        spannableStringBuilder.setSpan(foregroundSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundSpan2, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //下划线
        UnderlineSpan span = new UnderlineSpan();
        UnderlineSpan span2 = new UnderlineSpan();
        spannableStringBuilder.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(span2, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod makes the ClickableSpans respond to taps. The highlight colour has
        // alpha 00, so a pressed link shows no highlight.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.parseColor("#00ffffff"));
        tvAgreement.setText(spannableStringBuilder);

    }

    /**
     * [删除事件]<br/>
     */
    @OnClick({R.id.iv_clear_phone, R.id.iv_clear_password})
    public void clear(ImageView imageView) {
        // Dispatches on the tapped icon's id. Emptying a field also triggers the watcher, which
        // then hides that icon and disables login.
        switch (imageView.getId()) {
            case R.id.iv_clear_phone:
                etPhone.setText("");
                break;
            case R.id.iv_clear_password:
                etPassword.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * [登录]<br/>
     */
    @OnClick(R.id.btn_login)
    public void login() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String tokenID;
        int tokenType;
        // The token source depends on the device manufacturer string, compared case-insensitively.
        // A match sends one stored token with type 1; any other manufacturer sends a different one
        // with type 0.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("HuaWei")) {
            tokenID = TGConfig.getHuaWeiTokenID();
            tokenType = 1;
        } else {
            tokenID = TGConfig.getJPushRegistrationID();
            tokenType = 0;
        }
        // The phone number is saved before the checks below. It is therefore remembered even when
        // the attempt stops for no network or an unticked agreement.
        TGConfig.setUserPhone(phone);
        mCustomProgress = new TGCustomProgress(this);
        boolean connected = TGCommonUtils.isNetworkConnected(this);
        if (!connected) {
            Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cb_agreement.isChecked()) {
            Toast.makeText(this, "请同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
            return;
        }
        // getLoginData reports back through the ILoginView methods below, with this activity
        // passed as the view.
        mTGLoginPresenter = new TGLoginPresenter(this, this, phone, password, tokenID, tokenType);
        mTGLoginPresenter.getLoginData();
    }

    /**
     * [注册]<br/>
     */
    @OnClick(R.id.tv_register)
    public void gotoRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * [立即找回]<br/>
     */
    @OnClick(R.id.tv_lost)
    public void gotoLost() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_back)
    public void close() {
        finish();
    }

    @Override
    public void showProgress() {
        mCustomProgress.show(this, getString(R.string.progress_logining), true, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    @Override
    public void showData(TGLogin tgLogin) {
        // Copies every field of the result into TGConfig before any navigation, and sets the
        // logged-in flag last.
        TGConfig.setIsVIP(tgLogin.getIsVIP());
        TGConfig.setImgUrl(tgLogin.getImgUrl());
        TGConfig.setUserAuthKey(tgLogin.getAuthKey());
        TGConfig.setUserTableId(tgLogin.getUserTableId());
        TGConfig.setNickName(tgLogin.getNicName());
        TGConfig.setSiteTypeValue(tgLogin.getSiteBoFangValue());
        TGConfig.setSiteDownTypeValue(tgLogin.getSiteDownValue());
        TGConfig.setSiteBoFangProtocolValue(tgLogin.getSiteBoFangProtocol());
        TGConfig.setSiteDownProtocolValue(tgLogin.getSiteDownProtocol());
        TGConfig.setCloseDownValue(tgLogin.getCloseDown());
        TGConfig.saveLikeClass(tgLogin.LikeClass);
        TGConfig.saveUserClassList(tgLogin.getUserClassList());
        TGConfig.setIsLogin(true);
        int isQianDingXieYi = tgLogin.getIsQianDingXieYi();
        // A value of 1 opens the agreement screen and leaves this one open; onEvent finishes the
        // flow when a CheckAgreementEvent arrives. Any other value continues straight away.
        if (isQianDingXieYi == 1) {
            //加载用户协议
            MyAgreementActivity.go(context, false);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the activities
            // above it instead of stacking a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            TGConfig.setAgreementComplete(true);
            startService(new Intent(this, PostPlayRecordService.class));
            GotoActivity(pageType);
        }
    }

    @Override
    public void showInfo(String info) {
        // Shows the server message as a toast and also a one-button dialog that only dismisses
        // itself. The user stays on this screen to try again.
        ToastUtil.showShortToastCenter(context, info);
        new CustomDialog.Builder(this, 1).setBody("登录失败，请重新登录").setOKText("确定").setOkOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).creatDialog().show();
    }

    private void GotoActivity(int pageType) {
        Intent intent = new Intent();
        // Every branch ends in finish(). For example, pageType 5 returns result code 1 with
        // IsLogin true to the caller. Types 1 and 15 post string events on EventBus, 14 posts a
        // RefreshActiveH5Event on RxBus, and any other value just closes.
        switch (pageType) {
            default:
                break;
            case 1:
                EventBus.getDefault().post("evenbus_tag_refresh");
                break;
            case 5:
                intent.putExtra("IsLogin", true);
                setResult(1, intent);
                break;
            case 14:
                RxBus.getDefault().post(new RefreshActiveH5Event(true));
                break;
            case 15:
                EventBus.getDefault().post("refresh_search");
                break;
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckAgreementEvent event) {
        // Status 0 completes the deferred path from showData like the direct branch there, but
        // without starting MainActivity. Any other status records the agreement as incomplete and
        // keeps this screen open.
        int status = event.getStatus();
        if (status == 0) {
            TGConfig.setAgreementComplete(true);
            startService(new Intent(this, PostPlayRecordService.class));
            GotoActivity(pageType);
        } else {
            TGConfig.setAgreementComplete(false);
        }
    }

    /**
     * Recomputes all three states from both texts on every edit. For example, phone filled and
     * password empty shows only the phone clear icon and keeps login disabled.
     */
    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (etPhone.getText().toString().equals("")) {
                ivClearPhone.setVisibility(View.GONE);
            } else {
                ivClearPhone.setVisibility(View.VISIBLE);
            }

            if (etPassword.getText().toString().equals("")) {
                ivClearPassword.setVisibility(View.GONE);
            } else {
                ivClearPassword.setVisibility(View.VISIBLE);
            }

            // Login is enabled only while both fields are non-empty. Whitespace counts as content,
            // since the text is compared to "" untrimmed.
            if (!etPhone.getText().toString().equals("") && !etPassword.getText().toString().equals("")) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }

    /**
     * Answers true to BaseActivity's EventBus registration query. onEvent receives
     * CheckAgreementEvent only while the activity is registered.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
