/*
 * Lets the user edit a nickname and send it to the server through the presenter, which reports
 * back through this view's callbacks. onCreate fills the field from the caller's "name" extra. The
 * iv_share click sends the stored user table id and the trimmed text. A reply with msgCode "001"
 * and non-null info saves the returned nickname in TGConfig, returns the edited text to the caller
 * as a RESULT_OK "name" extra and finishes the screen. Any other reply shows its error message,
 * and progress, info and logout callbacks drive the progress dialog, toasts and a login prompt.
 */
package com.alrania.judicial.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.PostNickNameBean;
import com.alrania.judicial.contract.TGPostNickNameContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGPostNickNamePresenter;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;

/**
 * 修改昵称
 */

public class ModifyNickNameActivity extends BaseActivity implements TGPostNickNameContract.IPostNickNameView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_modify_nick_name_et)
    EditText activityModifyNickNameEt;
    /**
     * Shared by showProgress and hideProgress; it is created in onCreate before the presenter, so
     * presenter callbacks can use it.
     */
    private TGCustomProgress mProgress;
    private TGPostNickNamePresenter mTGPostNickNamePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
        // Binding must come after setContentView so the views exist, and before tvTitle and the
        // edit text are used below.
        ButterKnife.bind(this);
        mProgress = new TGCustomProgress(this);
        tvTitle.setText(R.string.modify_name);
        Bundle b = getIntent().getExtras();
        // The caller is expected to pass a "name" extra; if the key is absent, getString returns
        // null and the field starts empty.
        String isName = b.getString("name");
        activityModifyNickNameEt.setText(isName);
        activityModifyNickNameEt.requestFocus();
        // The presenter is built last and receives this activity as its view, so its replies
        // arrive through the callbacks below.
        mTGPostNickNamePresenter = new TGPostNickNamePresenter(this);
    }

    @OnClick({R.id.btn_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_share:
                // TGConfig keeps the user id as a string, and it is parsed here; Integer.parseInt
                // throws NumberFormatException unless the string is a decimal integer.
                int id = Integer.parseInt(TGConfig.getUserTableId());
                String nickName = activityModifyNickNameEt.getText().toString().trim();
                mTGPostNickNamePresenter.PostNickName(id, nickName);
                break;
        }
    }

    @Override
    public void showPostNickNameData(PostNickNameBean bean) {
        if ("001".equals(bean.getMsgCode()) && bean.getInfo() != null) {
            //保存昵称
            TGConfig.setNickName(bean.getInfo().getNickName());
            ToastUtil.showShortToastCenter(this, "修改成功");
            Intent intent = new Intent();
            // The result carries the text currently in the field, not the nickname the server
            // returned and that was saved just above.
            intent.putExtra("name", activityModifyNickNameEt.getText().toString().trim());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.showShortToastCenter(this, bean.getErrMsg());
        }
    }

    @Override
    public void showInfo(String msg) {
        ToastUtil.showShortToastCenter(this, msg);
    }

    @Override
    public void exitLogin(String msg) {
        //如果登录状态，给个弹框 去手动登录
        if (TGConfig.getIsLogin()) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(this, 2);

            customBuilder.setBody(msg).setCancleText("取消")
                    .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setOKText("立即登录").setOkOnClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(ModifyNickNameActivity.this, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                }
            }).creatDialog().show();

        }
        TGConfig.exitToLogin(this, msg, 1);
    }

    @Override
    public void showProgress() {
        mProgress.show(this, "正在加载...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
