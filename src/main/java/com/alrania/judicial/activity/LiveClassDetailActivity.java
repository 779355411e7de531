/*
 * Hosts the replays of one live class. The title comes from the PARAS_TITLE extra, and the class
 * id from PARAS_ClassId is handed to a new MyClassPlayBackFragment in the container. The back
 * button only finishes the activity.
 */
package com.alrania.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.fragment.MyClassPlayBackFragment;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

/**
 * 直播课详情: the replays of one live class of a bought package, in MyClassPlayBackFragment
 * (extras PARAS_TITLE and PARAS_ClassId, as for RecordClassDetailActivity).
 */
public class LiveClassDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_class_detail);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("PARAS_TITLE"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A recreated activity gets the fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The fragment receives the id under the key classID, not under the activity's extra
            // name. A missing extra puts null under that key.
            args.putString("classID", getIntent().getStringExtra("PARAS_ClassId"));
            MyClassPlayBackFragment fragment = MyClassPlayBackFragment.newInstance();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_live_class_detail, fragment)
                    .commit();
        }
    }
}
