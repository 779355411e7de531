/*
 * Links the fragment's annotated fields to views looked up in the given root view, and sends
 * clicks on the instructions text to the fragment's onClick through a debouncing listener. Each
 * lookup is required, so a layout missing any of these ids fails while binding. unbind nulls the
 * fields and removes the click listener; calling it a second time throws IllegalStateException.
 */
package com.alrania.judicial.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

public class RedEnvelopesFragment_ViewBinding implements Unbinder {
  private RedEnvelopesFragment target;

  /**
   * Keeps the instructions view that has the click listener, so unbind can detach the listener
   * after the fragment's field is cleared.
   */
  private View view7f090421;

  public RedEnvelopesFragment_ViewBinding(final RedEnvelopesFragment target, View source) {
    this.target = target;

    View view;
    target.red_recyclerview = Utils.findRequiredViewAsType(source, R.id.red_recyclerview, "field 'red_recyclerview'", XRecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // One lookup fills both the field and the click target, so the cast and the listener apply to
    // the same view.
    view = Utils.findRequiredView(source, R.id.tv_Instructions, "field 'tv_Instructions' and method 'onClick'");
    target.tv_Instructions = Utils.castView(view, R.id.tv_Instructions, "field 'tv_Instructions'", TextView.class);
    view7f090421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_suoming = Utils.findRequiredViewAsType(source, R.id.rl_suoming, "field 'rl_suoming'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RedEnvelopesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.red_recyclerview = null;
    target.fl_content = null;
    target.tv_Instructions = null;
    target.rl_suoming = null;

    view7f090421.setOnClickListener(null);
    view7f090421 = null;
  }
}
