package com.alrania.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.fragment.electivecourse.ElectiveCourseFragment;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

/**
 * 选课: hosts ElectiveCourseFragment, whose back button finishes this screen.
 */
public class ElectiveCourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elective_course);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        // A recreated activity gets the fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_elective_course, ElectiveCourseFragment.newInsteance())
                    .commit();
        }
    }
}
