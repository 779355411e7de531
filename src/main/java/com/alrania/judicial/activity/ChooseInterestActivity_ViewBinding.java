/*
 * Looks up the title text and list in the activity's view tree, stores them on the activity's
 * fields, and sends back-button taps to target.onClick() through a debouncing listener; unbind
 * undoes all of this once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class ChooseInterestActivity_ViewBinding implements Unbinder {
  private ChooseInterestActivity target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View view7f0900c0;

  public ChooseInterestActivity_ViewBinding(ChooseInterestActivity target) {
    // With no explicit root, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseInterestActivity_ViewBinding(final ChooseInterestActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listViewIntersted = Utils.findRequiredViewAsType(source, R.id.list_view_intersted, "field 'listViewIntersted'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseInterestActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listViewIntersted = null;

    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
