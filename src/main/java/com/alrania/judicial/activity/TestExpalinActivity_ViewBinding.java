/*
 * Connects the explanation screen's fields to views found under a root view, and sends taps on
 * five views to the activity's onClick. The constructor looks up each required view by id, casts
 * it to the field's type and assigns it. For each clickable view it also keeps the view in a
 * private field, so that unbind can later detach that view's listener. unbind clears every field
 * and listener it set. A second call to unbind throws IllegalStateException, because target has
 * already been set to null.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class TestExpalinActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It becomes null in unbind, which is how a repeated
     * unbind is detected.
     */
    private TestExpalinActivity target;

    /**
     * Views kept only so unbind can remove the click listener placed on them; each listener
     * forwards the tap to target.onClick.
     */
    private View view2131297319;

    private View view2131297472;

    private View view2131296462;

    private View view2131300384;

    private View view2131298040;

    /**
     * Uses the window's decor view as the search root, so each id must exist somewhere in the
     * activity's current content, which means setContentView must already have run.
     */
    public TestExpalinActivity_ViewBinding(TestExpalinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing or the view has
     * another type; the quoted description names the field or method in that error.
     */
    public TestExpalinActivity_ViewBinding(final TestExpalinActivity target, View source) {
        this.target = target;

        target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
        target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mVpJiexiContent = Utils.findRequiredViewAsType(source, R.id.vp_jiexi_content, "field 'mVpJiexiContent'", ViewPager.class);
        target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
        // The view is looked up once and used for both the field and the listener, so the handler
        // always fires for the same instance the activity holds.
        View view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
        target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);

        view2131297319 = view;

        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // dispatched, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
        target.iv_datika = Utils.castView(view1, R.id.iv_datika, "field 'iv_datika'", ImageView.class);

        view2131297472 = view1;

        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlc_datika = Utils.findRequiredViewAsType(source, R.id.rlc_datika, "field 'rlc_datika'", RecyclerView.class);
        target.tv_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_datika_des, "field 'tv_datika_des'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view2, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);

        view2131296462 = view2;

        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
        target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_correct, "field 'iv_correct' and method 'onClick'");
        target.iv_correct = Utils.castView(view3, R.id.iv_correct, "field 'iv_correct'", ImageView.class);

        view2131300384 = view3;

        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_tijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tv_tijiao'", TextView.class);
        // This view gets a click handler only; no activity field refers to it, so unbind only has
        // to clear its listener.
        View view4 = Utils.findRequiredView(source, R.id.tv_soucang, "method 'onClick'");

        view2131298040 = view4;

        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Copies target to a local and then nulls the field, so a second call fails fast; the local is
     * still used to clear each activity field.
     */
    public void unbind() {
        TestExpalinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ll_jiexi = null;
        target.mTvCurrentNum = null;
        target.mTvTotalNum = null;
        target.mVpJiexiContent = null;
        target.tv_total_time = null;
        target.iv_shoucang = null;
        target.tv_special_titile = null;
        target.fl_content = null;
        target.iv_datika = null;
        target.rlc_datika = null;
        target.tv_datika_des = null;
        target.mBtnBack = null;
        target.mTvTitle = null;
        target.layoutDatika = null;
        target.iv_correct = null;
        target.tv_tijiao = null;

        // Removing the listeners drops the anonymous classes, which capture the activity, so the
        // held views no longer keep it reachable.
        view2131297319.setOnClickListener(null);

        view2131297319 = null;

        view2131297472.setOnClickListener(null);

        view2131297472 = null;

        view2131296462.setOnClickListener(null);

        view2131296462 = null;

        view2131300384.setOnClickListener(null);

        view2131300384 = null;

        view2131298040.setOnClickListener(null);

        view2131298040 = null;
    }
}
