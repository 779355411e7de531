/*
 * Drives a phone-number sign-up screen. The user enters a phone number, requests an SMS code,
 * types the code and taps register, and the results come back through the IRegisterView callbacks
 * the presenter invokes. The phone number is captured only when a code is requested, and that
 * captured value is what gets checked and forwarded, not the live text field. A successful check
 * passes the phone and the incoming ActiveID to the password-setting screen, while an
 * already-registered result offers a route to login. A 60-second countdown on the resend control
 * starts once the code request succeeds and is cancelled in onDestroy.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.contract.TGRegisterContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.presenter.TGRegisterPresenter;
import com.alrania.judicial.utils.CountDownTimerUtils;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

public class RegisterActivity extends BaseActivity implements TGRegisterContract.IRegisterView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_send_again)
    TextView tvSendAgain;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.cb_market_car_selection)
    CheckBox cbRegister;
    @BindView(R.id.btn_back)
    ImageView btnBack;

    /**
     * Countdown that drives tvSendAgain. It is started from showData and cancelled in onDestroy,
     * so it stops touching the view once the screen is gone.
     */
    private CountDownTimerUtils timer;
    private TGRegisterPresenter tgRegisterPresenter;
    private TGCustomProgress customProgress;
    private Context context;
    /**
     * phone is assigned only when tvSendAgain is tapped, so it stays null until a code has been
     * requested. mActiveID comes from the launching intent and is forwarded unchanged to whichever
     * screen opens next.
     */
    private String phone, mActiveID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to run before anything touches the @BindView fields, including initView
        // below.
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        customProgress = new TGCustomProgress(this);
        // The presenter gets this activity as its view, so its results arrive in showProgress,
        // showData, checkSMSCode and the other callbacks.
        tgRegisterPresenter = new TGRegisterPresenter(this);
        initView();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the extras lack this key, mActiveID stays null and null is what gets forwarded.
            mActiveID = (String) extras.get("ActiveID");
        }
        tvTitle.setText(R.string.title_registe);
        ivClear.setVisibility(View.GONE);
        // Register starts disabled. The code-field watcher below is the only place that enables
        // it.
        btnRegister.setEnabled(false);
        // 60000 ms in total with 1000 ms ticks, giving sixty one-second steps on the resend
        // control.
        timer = new CountDownTimerUtils(tvSendAgain, 60000, 1000);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty phone field hides the clear icon and disables requesting a code. Any
                // text, even a single character, re-enables both.
                if (etPhone.getText().toString().equals("")) {
                    ivClear.setVisibility(View.GONE);
                    tvSendAgain.setEnabled(false);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    tvSendAgain.setEnabled(true);
                }
            }
        });
        etMsgCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button only reflects whether something has been typed. The checkbox and
                // whether a code was requested are checked on click instead.
                if (etMsgCode.getText().toString().equals("")) {
                    btnRegister.setEnabled(false);
                } else {
                    btnRegister.setEnabled(true);
                }
            }
        });
    }


    @OnClick({R.id.btn_register, R.id.btn_back, R.id.tv_agreement, R.id.iv_clear, R.id.tv_send_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // Checks run in a fixed order: agreement box ticked, code entered, then code
                // already requested (phone set). The code is sent for checking only when all three
                // pass, and each failure shows its own toast.
                boolean judge = cbRegister.isChecked();
                if (judge) {
                    String msg_code = etMsgCode.getText().toString();
                    if (!TextUtils.isEmpty(msg_code)) {
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showShortoastBottom(RegisterActivity.this, "请先获取验证码");
                        } else {
                            // Uses the phone captured when the code was requested, so editing
                            // etPhone afterwards does not change which number is checked.
                            tgRegisterPresenter.getCheckCode(phone, msg_code);
                        }
                    } else {
                        ToastUtil.showShortoastBottom(RegisterActivity.this, "请输入验证码");
                    }
                } else {
                    ToastUtil.showShortoastBottom(RegisterActivity.this, "请勾选同意《示例应用隐私协议》");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_agreement://按渠道选择隐私协议地址
                ApplicationInfo appInfo = null;
                try {
                    appInfo = this.getPackageManager()
                            .getApplicationInfo(getPackageName(),
                                    PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // This lookup works only because GET_META_DATA was requested above. Two specific
                // channel values open the first policy page, and every other value opens the
                // second; both go to ActivePageActivity with all_url set to true.
                String channel = appInfo.metaData.getString("UMENG_CHANNEL");
                if (channel.equals("huawei") || channel.equals("honor")) {
                    Intent intent = new Intent(RegisterActivity.this, ActivePageActivity.class);
                    intent.putExtra("3", TGConsts.host("https://www.school.example/items/policy1/index.html", "/items/policy1/index.html"));
                    intent.putExtra("all_url", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RegisterActivity.this, ActivePageActivity.class);
                    intent.putExtra("3", TGConsts.host("http://www.school.example/items/policy/", "/items/policy/"));
                    intent.putExtra("all_url", true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_clear:
                // Clearing the text fires the phone watcher, which hides this icon and disables
                // the code request again.
                etPhone.setText("");
                break;
            case R.id.tv_send_again:
                // This is the only place phone is assigned. A successful request comes back
                // through showData, which starts the countdown.
                phone = etPhone.getText().toString();
                tgRegisterPresenter.getYanZhengMa(phone);
                break;
        }
    }

    @Override
    public void showProgress() {
        customProgress.show(this, getString(R.string.progress_sending), false, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showData(TGSMSCode bean) {
        // The countdown starts only when the presenter delivers the code response, so a failed
        // request leaves the resend control usable.
        timer.start();
    }

    @Override
    public void checkSMSCode(TGSMSCode loginBeen) {
        // The result is compared as the string "true". Otherwise errCode "110" opens the
        // already-registered dialog, and any other code shows the server message as a toast.
        if (loginBeen.getResult().equals("true")) {
            Intent intent = new Intent(RegisterActivity.this, PasswordSettingActivity.class);
            intent.putExtra("RegisterPhone", phone);
            intent.putExtra("ActiveID", mActiveID);
            startActivity(intent);
            // Finishing removes this screen, so going back from password setting does not return
            // here.
            finish();
        } else if (loginBeen.geterrCode().equals("110")) {
            hasRegister();
        } else {
            showError(loginBeen.getMessage());
        }
    }

    @Override
    public void showInfo(String info) {
        ToastUtil.showShortoastBottom(context, info);
    }


    /**
     * 提示已注册
     */
    public void hasRegister() {
        // The dialog has cancel and login buttons, but only login gets a listener here. That
        // listener opens LoginActivity with the same ActiveID, then dismisses the dialog and
        // closes this screen.
        CustomDialog.Builder builder = new CustomDialog.Builder(RegisterActivity.this, 2);
        CustomDialog clearCache = builder.setBody(getString(R.string.phone_exist))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("ActiveID", mActiveID);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                }).setCancleText("取消").setOKText("登录").creatDialog();
        clearCache.show();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The null check and reset make repeated cleanup harmless and drop the timer's hold on
        // tvSendAgain.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
