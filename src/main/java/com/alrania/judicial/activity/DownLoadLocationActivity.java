/*
 * Lets the user choose between phone storage and a storage card for downloads. Each choice is a
 * radio option labelled with its total and free space. The card option appears only when
 * TGCommonUtils reports a card path. Submit stores the choice through TGConfig.setExternalStorage
 * and closes the screen.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.customView.TgRadioButton;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

/**
 * 下载位置管理
 */
public class DownLoadLocationActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_location);
        ButterKnife.bind(this);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("下载位置管理");
        initRadioButton();
    }

    /**
     * 初始化RadioButton和分割线View
     */
    private void initRadioButton() {
        // The phone option is always added first, so it sits at child index 0 of the group.
        RadioButton rb1 = new TgRadioButton(context);
        String name = "手机存储";
        String size = getStorageSize();
        String str = name + "：" + size;
        rb1.setText(str);
        radioGroup.addView(rb1);
        // With no card path there is a single option, and it is preselected.
        if (TextUtils.isEmpty(TGCommonUtils.getSDCardPath())) {
            rb1.setChecked(true);
        } else {
            // The divider takes child index 1 and the card option index 2; the submit handler
            // depends on these positions.
            View line0 = new View(context);
            line0.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.5f)));
            line0.setBackgroundColor(getResources().getColor(R.color.color_dcdee2));
            radioGroup.addView(line0);
            RadioButton rb2 = new TgRadioButton(context);
            name = "存储卡";
            size = getSDcardStorageSize();
            str = name + "：" + size;
            rb2.setText(str);
            radioGroup.addView(rb2);
            // Preselects whichever option TGConfig currently stores.
            if (TGConfig.getExternalStorage()) {
                rb2.setChecked(true);
            } else {
                rb1.setChecked(true);
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // RadioGroup assigns generated ids to children added without one, so the checked
                // id is matched against the ids at child positions 0 and 2.
                if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(0).getId()) {
                    TGConfig.setExternalStorage(false);
                } else if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(2).getId()) {
                    TGConfig.setExternalStorage(true);
                }
                // The screen closes whether or not an option matched; with no match the stored
                // setting is left unchanged.
                finish();
                break;
        }
    }

    /**
     * 获取SD卡空间大小
     *
     * @return str
     */
    private String getStorageSize() {
        // The phone label's sizes come from getSDcardSize and getSDcardAvailaleSize, read as
        // megabytes.
        long total = TGCommonUtils.getSDcardSize();
        long free = TGCommonUtils.getSDcardAvailaleSize();
        String totalStr;
        String freeStr;
        // A size of at least 1024 is shown in G to one decimal, e.g. 30720 becomes "30.0G".
        // Smaller values keep M, e.g. 512 becomes "512M".
        if (total / 1024 > 0) {
            totalStr = String.format("%.1fG", (float) total / 1024);
        } else {
            totalStr = total + "M";
        }
        if (free / 1024 > 0) {
            freeStr = String.format("%.1fG", (float) free / 1024);
        } else {
            freeStr = free + "M";
        }
        String str = "总共" + totalStr + "，可用" + freeStr;
        return str;
    }

    /**
     * 获取外置存储卡空间大小
     *
     * @return str
     */
    private String getSDcardStorageSize() {
        long total = TGCommonUtils.getExternalSize();
        long free = TGCommonUtils.getExternalAvailaleSize();
        String str;
        String totalStr;
        String freeStr;
        // A zero total returns just "0", so the label reads "存储卡：0" with no free-space part.
        if (total == 0) {
            totalStr = "" + total;
            return totalStr;
        }
        // A missing card path also yields "0", even when a total was reported.
        if (TextUtils.isEmpty(TGCommonUtils.getSDCardPath())) {
            return "0";
        }
        if (total / 1024 > 0) {
            totalStr = String.format("%.1fG", (float) total / 1024);
        } else {
            totalStr = total + "M";
        }
        // Free space uses the same 1024 threshold as the total, so the two can end up in different
        // units, e.g. "总共1.5G，可用800M".
        if (free / 1024 > 0) {
            freeStr = String.format("%.1fG", (float) free / 1024);
        } else {
            freeStr = free + "M";
        }
        str = "总共" + totalStr + "，可用" + freeStr;
        return str;
    }
}
