/*
 * Wires LearningRecordActivity's title, tab layout, view pager and back button from a root view
 * for ButterKnife, and routes back-button clicks to the activity's onClick. unbind nulls those
 * fields and the listener, and can run only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrania.judicial.R;

public class LearningRecordActivity_ViewBinding implements Unbinder {
  private LearningRecordActivity target;

  private View btnBackView;

  public LearningRecordActivity_ViewBinding(LearningRecordActivity target) {
    // Uses the decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LearningRecordActivity_ViewBinding(final LearningRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and throws if the id is missing or the
    // view has another type. Note the field vp_rcord is bound from the id vp_record.
    target.tv_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'tv_datika_title'", TextView.class);
    target.tab_record = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tab_record'", TabLayout.class);
    target.vp_rcord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vp_rcord'", ViewPager.class);
    // The back button's view is kept in a field because unbind needs it to remove the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearningRecordActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_datika_title = null;
    target.tab_record = null;
    target.vp_rcord = null;
    target.mBtnBack = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
