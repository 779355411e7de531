/*
 * Registration step where the user sets a password twice and submits it. initData takes the phone
 * number and ActiveID from the intent and reads the UMENG_CHANNEL manifest meta-data. A shared
 * TextWatcher shows each clear icon only when its field has text, and it enables the submit button
 * only when both fields have text. On submit, checkPassWord validates the trimmed input, and only
 * then are the progress dialog and presenter created and the request started. The presenter
 * reports back through showProgress, hideProgress, showData and showInfo; on success the user is
 * sent to LoginActivity and this screen finishes.
 */
package com.alrania.judicial.activity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.RegisterResult;
import com.alrania.judicial.contract.TGPasswordSettingContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGPasswordSettingPresenter;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

public class PasswordSettingActivity extends BaseActivity implements TGPasswordSettingContract.IPasswordSettingView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.et_password_affirm)
    EditText etPasswordAffirm;
    @BindView(R.id.iv_clear_password_affirm)
    ImageView ivClearPasswordAffirm;
    @BindView(R.id.btn_register_ok)
    Button btnRegisterOk;
    private TGCustomProgress mCustomProgress;
    private TGPasswordSettingPresenter mPasswordSettingPresenter;
    private String userName;
    private String mActiveID;
    //渠道号
    private String umeng_channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        // setContentView must come before bind so the ids exist, and initView must come after bind
        // because it touches the bound views.
        ButterKnife.bind(this);
        //沉浸式代码
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // userName and mActiveID are both passed to the presenter, and mActiveID is also forwarded
        // to LoginActivity on success.
        userName = intent.getStringExtra("RegisterPhone");
        mActiveID = intent.getStringExtra("ActiveID");
        //拿到manifest清单列表的值
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The channel value read from the manifest is later sent with the registration request.
        umeng_channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
    }

    private void initView() {
        tvTitle.setText(R.string.title_password_setting);
        //一开始设置button的点击不可用
        btnRegisterOk.setEnabled(false);
        //隐藏密码清空图标
        ivClearPassword.setVisibility(View.GONE);
        ivClearPasswordAffirm.setVisibility(View.GONE);
        //给密码设置edittext设置监听对象
        EditChangedListener listener = new EditChangedListener();
        etPassword.addTextChangedListener(listener);
        etPasswordAffirm.addTextChangedListener(listener);
    }

    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //动态设置清除图标
            //确认密码
            if (etPasswordAffirm.getText().toString().equals("")) {
                ivClearPasswordAffirm.setVisibility(View.GONE);
            } else {
                ivClearPasswordAffirm.setVisibility(View.VISIBLE);
            }
            //输入密码
            if (etPassword.getText().toString().equals("")) {
                ivClearPassword.setVisibility(View.GONE);
            } else {
                ivClearPassword.setVisibility(View.VISIBLE);
            }
            // This checks the raw, untrimmed text, so "   " enables the button. After trimming on
            // click it becomes empty and triggers the "请输入密码" toast.
            if (!etPasswordAffirm.getText().toString().equals("") && !etPassword.getText().toString().equals("")) {
                btnRegisterOk.setEnabled(true);
            } else {
                btnRegisterOk.setEnabled(false);
            }


        }
    }

    @OnClick({R.id.btn_back, R.id.iv_clear_password, R.id.iv_clear_password_affirm, R.id.btn_register_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_clear_password:
                etPassword.setText("");
                break;
            case R.id.iv_clear_password_affirm:
                etPasswordAffirm.setText("");
                break;
            case R.id.btn_register_ok:
                // Trimming happens before validation: " abc123 " becomes "abc123", which at 6
                // characters passes the length check.
                String password = etPassword.getText().toString().trim();
                String passwordAffirm = etPasswordAffirm.getText().toString().trim();
                //做校验
                boolean isCheck = checkPassWord(password, passwordAffirm);
                if (isCheck) {
                    //初始化进度条自定义对象
                    mCustomProgress = new TGCustomProgress(this);
                    //创建P层对象
                    mPasswordSettingPresenter = new TGPasswordSettingPresenter(this, userName, password, "1019", umeng_channel,mActiveID);
                    //联网请求
                    mPasswordSettingPresenter.getPasswordSetting();
                }
                break;
        }
    }

    //校验数据
    private boolean checkPassWord(String password, String passwordAffirm) {

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            Toast.makeText(this, "请输入6-16位中英文字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(passwordAffirm)) {
            Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (passwordAffirm.length() < 6 || passwordAffirm.length() > 16) {
            Toast.makeText(this, "请输入6-16位中英文字符", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!password.equals(passwordAffirm)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    //P层回调显示的进度条
    @Override
    public void showProgress() {
        mCustomProgress.show(this, getString(R.string.progress_registing), true, null);
    }

    //P层回调隐藏的进度条
    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    //注册成功返回
    @Override
    public void showData(RegisterResult registerResult) {
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("ActiveID",mActiveID);
        intent.putExtra("goToPageType",1);
        startActivity(intent);
        finish();
    }

    //显示提示信息
    @Override
    public void showInfo(String errorInfo) {
        Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
    }


}
