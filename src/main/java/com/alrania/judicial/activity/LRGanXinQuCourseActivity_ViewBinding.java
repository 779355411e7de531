/*
 * Connects the activity's annotated view fields and click handler to views found under a given
 * root. Each field is looked up by id and type, and the lookup fails with the quoted description
 * if the view is missing. The submit and close buttons get debouncing listeners that forward to
 * target.onClick. unbind clears the fields and listeners and may run once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.AutoHeightViewPager;
import com.alrania.judicial.tabview.SlidingTabLayout;

public class LRGanXinQuCourseActivity_ViewBinding implements Unbinder {
    private LRGanXinQuCourseActivity target;

    /**
     * The views are kept so unbind can remove the listeners set on them.
     */
    private View view2131296531;
    private View view2131297203;

    public LRGanXinQuCourseActivity_ViewBinding(LRGanXinQuCourseActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public LRGanXinQuCourseActivity_ViewBinding(final LRGanXinQuCourseActivity target, View source) {
        this.target = target;

        View view;
        target.rvMyBuy = Utils.findRequiredViewAsType(source, R.id.rvMyBuy, "field 'rvMyBuy'", RecyclerView.class);
        target.tvBuyCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvBuyCourseTitle, "field 'tvBuyCourseTitle'", TextView.class);
        target.slCourse = Utils.findRequiredViewAsType(source, R.id.slCourse, "field 'slCourse'", SlidingTabLayout.class);
        target.vpSelect = Utils.findRequiredViewAsType(source, R.id.vpSelect, "field 'vpSelect'", AutoHeightViewPager.class);
        target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rlBuy, "field 'rlBuy'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.select_commit, "method 'onClick'");
        view2131297203 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap on submit starts one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_ganxinqu, "method 'onClick'");
        view2131296531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LRGanXinQuCourseActivity target = this.target;
        // target also serves as the bound flag. Nulling it before clearing makes a second unbind
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyBuy = null;
        target.tvBuyCourseTitle = null;
        target.slCourse = null;
        target.vpSelect = null;
        target.rlBuy = null;

        view2131297203.setOnClickListener(null);
        view2131297203 = null;
        view2131296531.setOnClickListener(null);
        view2131296531 = null;
    }
}
