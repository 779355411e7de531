/*
 * Collects feedback text and one of three categories and sends them through TGFeedBackPresenter.
 * The chosen category lives in selected; change sets it, onCreate starts it at 1, and it is sent
 * as the type id. The text watcher caps input at MAX_NUM, keeps the counter current and enables
 * submit from MIN_NUM characters up. On submit, a user who is not logged in is sent to the login
 * screen. A successful send opens FeedbackSucceedActivity and finishes this screen.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.contract.TGFeedBackContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGFeedBackPresenter;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

public class FeedbackActivity extends BaseActivity implements TGFeedBackContract.IFeedBackView {

    @BindView(R.id.btn_back)ImageView btnBack;
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.iv_kecheng)View ivKecheng;
    @BindView(R.id.tv_kecheng)TextView tvKecheng;
    @BindView(R.id.iv_gongneng)View ivGongneng;
    @BindView(R.id.tv_gongneng)TextView tvGongneng;
    @BindView(R.id.tv_kadun)TextView tvKadun;
    @BindView(R.id.iv_kadun)View ivKadun;
    @BindView(R.id.et_yijian)EditText etYijian;
    @BindView(R.id.btn_submit)TextView btnSubmit;
    @BindView(R.id.tv_zishu)TextView tvZishu;

    private Context context;
    /**
     * -1 means no category chosen yet. Because onCreate calls change(1), the value sent is one of
     * 1 to 3.
     */
    private int selected = -1;//1kecheng 2gongneng 3kadun

    private TGFeedBackPresenter presenter;
    private TGCustomProgress progress;

    /**
     * Upper limit enforced by the watcher. The counter text uses a literal 200 rather than this
     * field.
     */
    private int MAX_NUM = 200;
    /**
     * Submit stays disabled below this length. onClick repeats the check with a literal 5.
     */
    private int MIN_NUM = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);//设置当前activity状态栏背景色为白色
        StatusBarCompat.StatusBarLightMode(this);//设置当前activity状态栏字体色为黑色
        initView();
        change(1);
    }

    private void initView() {
        tvTitle.setText("反馈意见");
        etYijian.addTextChangedListener(watcher);

        progress = new TGCustomProgress(context);

        String userPhone = TGConfig.getUserPhone();
        // The phone passed to the presenter at creation. onClick sets it again before each send,
        // so a login made later is picked up.
        userPhone = TextUtils.isEmpty(userPhone)?"anonymous":userPhone;

        presenter = new TGFeedBackPresenter(this,userPhone);
    }

    @OnClick({R.id.btn_back,R.id.btn_submit})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.btn_back://返回
                finish();
                break;
            case R.id.btn_submit://提交
                String content = etYijian.getText().toString();
                // Short text is rejected even when the button is enabled; 4 characters, for
                // example, return here.
                if (TextUtils.isEmpty(content) || content.length() < 5){
                    return;
                }
                // A user who is not logged in is sent to the login screen and this submission is
                // dropped. The typed text stays in the field.
                if(!TGConfig.getIsLogin()){
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                String userTel = TGConfig.getUserPhone();

                userTel = TextUtils.isEmpty(userTel)?"anonymous":userTel;
                presenter.setUserTel(userTel);
                presenter.setContent(content);
                // The category code is sent as a string, for example "2" after the second category
                // button is chosen.
                presenter.setTypeID(String.valueOf(selected));
                presenter.sendYiJian();
                break;
        }
    }

    @OnClick({R.id.btn_kecheng_jianyi,R.id.btn_gongneng_jianyi,R.id.btn_kadun_bengkui})
    public void choose(View v){
        switch (v.getId()){
            case R.id.btn_kecheng_jianyi:
                change(1);
                break;
            case R.id.btn_gongneng_jianyi:
                change(2);
                break;
            case R.id.btn_kadun_bengkui:
                change(3);
                break;
        }
    }

    private void change(int code){
        // Choosing the current category again changes nothing. Because selected starts at -1, the
        // first call always applies.
        if (selected == code){
            return;
        }
        // Leaves exactly one indicator visible and one label in tg_color1. Codes outside 1 to 3
        // change no views but are still stored in selected.
        switch (code){
            case 1:
                ivKecheng.setVisibility(View.VISIBLE);
                ivGongneng.setVisibility(View.INVISIBLE);
                ivKadun.setVisibility(View.INVISIBLE);

                tvKecheng.setTextColor(getResources().getColor(R.color.tg_color1));
                tvGongneng.setTextColor(getResources().getColor(R.color.color_999999));
                tvKadun.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case 2:
                ivKecheng.setVisibility(View.INVISIBLE);
                ivGongneng.setVisibility(View.VISIBLE);
                ivKadun.setVisibility(View.INVISIBLE);

                tvKecheng.setTextColor(getResources().getColor(R.color.color_999999));
                tvGongneng.setTextColor(getResources().getColor(R.color.tg_color1));
                tvKadun.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case 3:
                ivKecheng.setVisibility(View.INVISIBLE);
                ivGongneng.setVisibility(View.INVISIBLE);
                ivKadun.setVisibility(View.VISIBLE);

                tvKecheng.setTextColor(getResources().getColor(R.color.color_999999));
                tvGongneng.setTextColor(getResources().getColor(R.color.color_999999));
                tvKadun.setTextColor(getResources().getColor(R.color.tg_color1));
                break;
        }
        this.selected = code;

    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, 4 characters disable submit and 5 enable it.
            if (s.length() < MIN_NUM) {
                btnSubmit.setEnabled(false);
            } else {
                //发送按钮变为可用状态
                btnSubmit.setEnabled(true);
            }
            // Trims text past MAX_NUM. Editing s here runs this watcher again on the shorter text,
            // so a 205-character paste ends at 200 and the counter shows "200/200".
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }

            tvZishu.setText(String.valueOf(s.length()+"/"+200));
        }
    };

    @Override
    public void showProgress() {
        progress.show(this,this.getString(R.string.progress_sending),false,null);
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    /**
     * The result's content is not read, so any call to this method counts as success.
     */
    @Override
    public void showData(BaseResult result) {
        Intent intent = new Intent(context, FeedbackSucceedActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showInfo(String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }
}
