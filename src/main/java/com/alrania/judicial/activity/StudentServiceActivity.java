/*
 * Shows the titled student service page, where back closes the page and the class adviser row
 * opens MyClassAdviserActivity.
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
 * 学员服务: leads to the student's class adviser.
 */
public class StudentServiceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_service);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("学员服务");
        // The activity is the listener for both views, and onClick tells them apart by view id;
        // other ids fall through and do nothing.
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.item_class_adviser).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_class_adviser:// 我的班主任
                readyGo(MyClassAdviserActivity.class);
                break;
        }
    }
}
