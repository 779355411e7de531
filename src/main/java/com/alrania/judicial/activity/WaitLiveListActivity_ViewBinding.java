/*
 * Finds the wait-live list's back button, title and XRecyclerView by id under a root view and
 * stores them in the activity's fields. Back-button clicks are debounced and sent to the
 * activity's no-argument onClick. unbind() clears these fields and the listener, and it may be
 * called only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

public class WaitLiveListActivity_ViewBinding implements Unbinder {
  private WaitLiveListActivity target;

  private View btnBackView;

  /**
   * Searches from the decor view, so the activity's content layout must already be set.
   */
  public WaitLiveListActivity_ViewBinding(WaitLiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitLiveListActivity_ViewBinding(final WaitLiveListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    WaitLiveListActivity target = this.target;
    // A second unbind() call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerview = null;

    // Removes the listener, which holds a reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
