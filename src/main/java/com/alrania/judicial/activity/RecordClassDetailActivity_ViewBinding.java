/*
 * Connects RecordClassDetailActivity's annotated fields to views of its layout by id, and sends
 * clicks on the back and default buttons to its onClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. unbind clears every field and both listeners and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

public class RecordClassDetailActivity_ViewBinding implements Unbinder {
  private RecordClassDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two buttons.
   */
  private View view7f0900c0;

  private View view7f0900cd;

  public RecordClassDetailActivity_ViewBinding(RecordClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordClassDetailActivity_ViewBinding(final RecordClassDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the quoted text names the field and
    // method in its message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view7f0900c0 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not finish or retry twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordClassDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;

    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
  }
}
