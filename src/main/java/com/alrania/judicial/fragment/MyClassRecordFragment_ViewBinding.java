/*
 * Binds the views in MyClassRecordFragment's layout to its fields and routes clicks on the default
 * button to its onClick method; unbind later clears those fields and that listener.
 */
package com.alrania.judicial.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

public class MyClassRecordFragment_ViewBinding implements Unbinder {
  private MyClassRecordFragment target;

  /**
   * Keeps the button so unbind can remove its click listener.
   */
  private View view2131296461;

  public MyClassRecordFragment_ViewBinding(final MyClassRecordFragment target, View source) {
    this.target = target;

    View view;
    target.record_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'record_recyclerview'", XRecyclerView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the message names both the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    view2131296461 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so onClick runs once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyClassRecordFragment target = this.target;
    // Unbinding twice throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_recyclerview = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.tvDefaultTitle = null;

    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
