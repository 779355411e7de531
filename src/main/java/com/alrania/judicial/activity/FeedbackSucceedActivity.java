/*
 * Shows the page that confirms a feedback was sent, with a white status bar and dark icons, a
 * fixed title and two buttons. The activity itself listens to both buttons, and because each of
 * them only closes the page, onClick needs no switch on the view id.
 */
package com.alrania.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

/**
 * 意见反馈提交成功
 */
public class FeedbackSucceedActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_succeed);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_feedback_succeed);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_finish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both close the page; FeedbackActivity has already finished.
        finish();
    }
}
