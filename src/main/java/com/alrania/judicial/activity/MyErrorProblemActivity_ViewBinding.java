/*
 * Binds MyErrorProblemActivity's views for ButterKnife: each required view is found in the source
 * view and put into the activity's fields. The back button gets a debounced click listener, and
 * unbind clears the fields and that listener.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class MyErrorProblemActivity_ViewBinding implements Unbinder {
  private MyErrorProblemActivity target;

  /**
   * Holds the back button so unbind can detach its click listener.
   */
  private View view7f0900cc;

  public MyErrorProblemActivity_ViewBinding(MyErrorProblemActivity target) {
    // This overload searches the window's decor view, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MyErrorProblemActivity_ViewBinding(final MyErrorProblemActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_mep = Utils.findRequiredViewAsType(source, R.id.rlv_mep, "field 'rlv_mep'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    view7f0900cc = view;
    // Clicks are debounced by ButterKnife before the activity's onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyErrorProblemActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_mep = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.fl_content = null;

    // Detaching the listener releases the button's reference back to the activity.
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
