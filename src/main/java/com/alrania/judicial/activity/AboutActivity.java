/*
 * Sets up the about screen: a white status bar, the installed version shown with a "V" prefix, and
 * a customer-service line built by formatting one string resource with another. Taps on the phone
 * line, the user agreement and the privacy policy each go to an IntentUtils helper, and the back
 * button closes the screen.
 */
package com.alrania.judicial.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.utils.IntentUtils;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_about);
        // Stays empty if the package lookup fails, so the version row then shows only "V".
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText("V" + versionName);
        ((TextView) findViewById(R.id.tv_kefu_tel)).setText(getString(R.string.about_kefu, getString(R.string.kefutel)));

        // The activity is the listener for all four views, and onClick tells them apart by view
        // id.
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_kefu_tel).setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In this file only the four views registered in onCreate use this listener, so the switch
        // has no default branch.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_kefu_tel:
                IntentUtils.dialKFPhone(this);
                break;
            case R.id.tv_user_agreement:
                IntentUtils.goUserAgreements(this);
                break;
            case R.id.tv_privacy_policy:
                IntentUtils.goAgreePage(this);
                break;
        }
    }
}
