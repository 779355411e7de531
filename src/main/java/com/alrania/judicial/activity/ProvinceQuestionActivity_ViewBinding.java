/*
 * Looks up ProvinceQuestionActivity's views by id and stores them in its fields. It also sends
 * back-button clicks to onClick through a debouncing listener. unbind nulls the fields and removes
 * that listener.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

public class ProvinceQuestionActivity_ViewBinding implements Unbinder {
    private ProvinceQuestionActivity target;
    private View btnBackView;

    public ProvinceQuestionActivity_ViewBinding(ProvinceQuestionActivity activity) {
        // Uses the window's decor view as the root when searching for views.
        this(activity, activity.getWindow().getDecorView());
    }

    public ProvinceQuestionActivity_ViewBinding(final ProvinceQuestionActivity target, View source) {
        this.target = target;
        // Throws if the view is missing; the text names the field and method in the error message.
        View view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
        // Kept so that unbind can later remove the click listener.
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_question_set, "field 'rlv'", XRecyclerView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProvinceQuestionActivity target = this.target;
        // A second unbind throws, so unbinding must happen exactly once, as in the activity's
        // onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBtnBack = null;
        target.mTvTitle = null;
        target.rlv = null;
        target.fl_content = null;
        target.ll_progress = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
