/*
 * Resets a forgotten password in two server steps. A tap on the resend text checks the phone
 * number format and asks the presenter to send a code, and a successful send starts a 60-second
 * countdown on that text. Submit checks that a code was requested and entered and that the
 * passwords pass checkPassWord, then asks the presenter to verify the code. When the code is
 * right, checkSMSCode starts a separate password-change presenter that reports to the inner
 * passwordChangeView. The phone and both passwords are kept in fields because the change runs in
 * that later callback, not during the click.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.TGSMSCode;
import com.alrania.judicial.contract.TGFindPasswordContract;
import com.alrania.judicial.contract.TGPasswordChangeContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGFindPasswordPresenter;
import com.alrania.judicial.presenter.TGPasswordChangePresenter;
import com.alrania.judicial.utils.CountDownTimerUtils;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

/**
 * 找回密码：发送短信验证码，校验验证码后设置新密码
 */
public class FindPasswordActivity extends BaseActivity implements TGFindPasswordContract.IFindPasswordView, View.OnClickListener {

    private EditText etPhone;
    private EditText etMsgCode;
    private EditText etPassword;
    private EditText etPasswordAffirm;
    private TextView tvSendAgain;

    private Context context;
    private TGCustomProgress customProgress;
    private TGFindPasswordPresenter mPresenter;
    private CountDownTimerUtils timer;
    /**
     * The phone the code was sent to; the code is checked and the password changed for it.
     */
    private String phone;
    /**
     * Set by the latest submit and read in checkSMSCode, so the change request sends the values
     * that passed checkPassWord rather than whatever the inputs hold when the code check answers.
     */
    private String password, passwordAffirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_find_password);
        etPhone = findViewById(R.id.et_phone);
        etMsgCode = findViewById(R.id.et_msg_code);
        etPassword = findViewById(R.id.et_password);
        etPasswordAffirm = findViewById(R.id.et_password_affirm);
        tvSendAgain = findViewById(R.id.tv_send_again);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        tvSendAgain.setOnClickListener(this);

        customProgress = new TGCustomProgress(this);
        mPresenter = new TGFindPasswordPresenter(this);
        // The countdown runs for 60000 ms in 1000 ms ticks on the resend text. Only showData
        // starts it, so it begins after the presenter reports that the code was sent, not on the
        // tap.
        timer = new CountDownTimerUtils(tvSendAgain, 60000, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_send_again:
                String input = etPhone.getText().toString().trim();
                if (!TGCommonUtils.isMobileNO(input)) {
                    ToastUtil.showShortoastBottom(context, "请输入正确的手机号");
                    return;
                }
                // phone is set before the request returns, so it holds the last number that passed
                // the format check whether or not the send succeeded. Submit verifies the code and
                // changes the password for this number, not for the current text of the input.
                phone = input;
                mPresenter.getYanZhengMa(phone);
                break;
            case R.id.btn_submit:
                String code = etMsgCode.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                passwordAffirm = etPasswordAffirm.getText().toString().trim();
                // The checks run in order and stop at the first failure, each with its own toast.
                // The code goes to the server only when every check passes.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShortoastBottom(context, "请先获取验证码");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortoastBottom(context, "请输入验证码");
                } else if (checkPassWord(password, passwordAffirm)) {
                    mPresenter.getCheckCode(phone, code);
                }
                break;
        }
    }

    // Same rules as PasswordSettingActivity.
    private boolean checkPassWord(String password, String passwordAffirm) {
        // Example: "abc12" has 5 characters and fails the length check, while "abc123" with the
        // confirmation "abc124" fails the equality check. The caller trims both inputs, so leading
        // and trailing spaces never count toward the 6 to 16 characters.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortoastBottom(context, "请输入密码");
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showShortoastBottom(context, "请输入6-16位中英文字符");
            return false;
        } else if (TextUtils.isEmpty(passwordAffirm)) {
            ToastUtil.showShortoastBottom(context, "请再次输入密码");
            return false;
        } else if (!password.equals(passwordAffirm)) {
            ToastUtil.showShortoastBottom(context, "两次密码输入不一致");
            return false;
        }
        return true;
    }

    @Override
    public void showData(TGSMSCode data) {
        // Called when the code has been sent. The returned data is not used; only the countdown
        // starts.
        timer.start();
    }

    @Override
    public void checkSMSCode(TGSMSCode code) {
        // The code is right: set the new password for the same phone.
        new TGPasswordChangePresenter(passwordChangeView, phone, password, passwordAffirm).changePassword();
    }

    @Override
    public void showInfo(String msg) {
        ToastUtil.showShortoastBottom(context, msg);
    }

    @Override
    public void showProgress() {
        // passwordChangeView forwards its progress calls here, so one dialog serves both the code
        // presenter and the password-change presenter.
        customProgress.show(this, getString(R.string.progress_sending), false, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    /**
     * View of the password change; its showData means the password was changed.
     */
    private final TGPasswordChangeContract.IPasswordChangeView passwordChangeView = new TGPasswordChangeContract.IPasswordChangeView() {
        @Override
        public void showProgress() {
            FindPasswordActivity.this.showProgress();
        }

        @Override
        public void hideProgress() {
            FindPasswordActivity.this.hideProgress();
        }

        @Override
        public void showData(TGSMSCode code) {
            // Closing the page returns to the screen that opened it, and onDestroy then cancels
            // the countdown.
            ToastUtil.showShortoastBottom(context, "密码修改成功");
            finish();
        }

        @Override
        public void showInfo(String msg) {
            FindPasswordActivity.this.showInfo(msg);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from updating the resend text after the page is gone. The
        // null check together with the reset means a repeated call does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
