/*
 * Connects BelongClassFirstActivity's title and two level lists to their views under a root view,
 * and sends back-button clicks to the activity's onClick(View) through a debounced listener.
 * unbind() nulls those fields and detaches the listener; it can be called only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

/**
 * Binds the title and the two level lists of BelongClassFirstActivity. Back is bound as a method
 * only.
 */
public class BelongClassFirstActivity_ViewBinding implements Unbinder {
  private BelongClassFirstActivity target;

  private View btnBackView;

  public BelongClassFirstActivity_ViewBinding(BelongClassFirstActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BelongClassFirstActivity_ViewBinding(final BelongClassFirstActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvLevel1 = Utils.findRequiredViewAsType(source, R.id.rv_level1, "field 'rvLevel1'", RecyclerView.class);
    target.rvLevel2 = Utils.findRequiredViewAsType(source, R.id.rv_level2, "field 'rvLevel2'", RecyclerView.class);
    // Back is looked up only for its listener. It is stored in btnBackView so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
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
    BelongClassFirstActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvLevel1 = null;
    target.rvLevel2 = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
