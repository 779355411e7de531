/*
 * Binds the report screen's ten view fields under a root view and attaches debounced click
 * listeners to four views, each of which calls the activity's onClick. Of those four, only
 * btn_datika_back also fills a field; the other three are kept just here, so unbind can detach
 * them. unbind nulls every field and listener, and throws if it is called again.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class TestReportActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    private TestReportActivity target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View view2131296462;

    private View view2131297335;

    private View view2131297366;

    private View view2131297334;

    /**
     * Searches the decor view, so the activity's content view must already be set.
     */
    public TestReportActivity_ViewBinding(TestReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or the view has another type; the quoted text names
     * the field or method in that error.
     */
    public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
        target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);

        view2131296462 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_report_title = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tv_report_title'", TextView.class);
        target.tv_ring_des = Utils.findRequiredViewAsType(source, R.id.tv_ring_des, "field 'tv_ring_des'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        // The tv_ring_num view goes into the field tv_num.
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_ring_num, "field 'tv_num'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rlv_result = Utils.findRequiredViewAsType(source, R.id.rlv_result, "field 'rlv_result'", RecyclerView.class);
        target.rlv_situation = Utils.findRequiredViewAsType(source, R.id.rlv_situation, "field 'rlv_situation'", RecyclerView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.lst_assessment = Utils.findRequiredViewAsType(source, R.id.lst_assessment, "field 'lst_assessment'", ListView.class);
        // This view has no field on the activity, so the held reference is the only way unbind can
        // reach it.
        View view2 = Utils.findRequiredView(source, R.id.tv_consultation, "method 'onClick'");

        view2131297366 = view2;

        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_baogao_jiexi, "method 'onClick'");

        view2131297335 = view3;

        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_baogao_all_jiexi, "method 'onClick'");

        view2131297334 = view4;

        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls target first so a second call fails, then uses the local copy to clear each field.
     */
    public void unbind() {
        TestReportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.btn_datika_back = null;
        target.tv_report_title = null;
        target.tv_ring_des = null;
        target.tv_unit = null;
        target.tv_num = null;
        target.tv_title = null;
        target.rlv_result = null;
        target.rlv_situation = null;
        target.fl_content = null;
        target.lst_assessment = null;

        // Clears the listeners, whose anonymous classes capture the activity, so the views no
        // longer reference it.
        view2131296462.setOnClickListener(null);

        view2131296462 = null;

        view2131297366.setOnClickListener(null);

        view2131297366 = null;

        view2131297335.setOnClickListener(null);

        view2131297335 = null;

        view2131297334.setOnClickListener(null);

        view2131297334 = null;
    }
}
