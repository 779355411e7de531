/*
 * Connects ElectiveCourseFragment to its layout: it fills the three bound fields, routes clicks on
 * item_myclass to onClick and clicks on xuanke_back to onClickBack. It keeps the clicked views so
 * unbind can detach their listeners.
 */
package com.alrania.judicial.fragment.electivecourse;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrania.judicial.R;

public class ElectiveCourseFragment_ViewBinding implements Unbinder {
  private ElectiveCourseFragment target;

  private View itemMyclassView;

  private View xuankeBackView;

  public ElectiveCourseFragment_ViewBinding(final ElectiveCourseFragment target, View source) {
    this.target = target;

    View view;
    // Found untyped first because the same view both fills itemMyclass and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.item_myclass, "field 'itemMyclass' and method 'onClick'");
    target.itemMyclass = Utils.castView(view, R.id.item_myclass, "field 'itemMyclass'", TextView.class);
    itemMyclassView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ta_eletive = Utils.findRequiredViewAsType(source, R.id.ta_eletive, "field 'ta_eletive'", TabLayout.class);
    target.vp_elective = Utils.findRequiredViewAsType(source, R.id.vp_elective, "field 'vp_elective'", ViewPager.class);
    // xuanke_back gets only a listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.xuanke_back, "method 'onClickBack'");
    xuankeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ElectiveCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMyclass = null;
    target.ta_eletive = null;
    target.vp_elective = null;

    // Listeners are removed so the views no longer call into the released fragment.
    itemMyclassView.setOnClickListener(null);
    itemMyclassView = null;
    xuankeBackView.setOnClickListener(null);
    xuankeBackView = null;
  }
}
