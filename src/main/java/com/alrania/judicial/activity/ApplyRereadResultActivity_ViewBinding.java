/*
 * Binds ApplyRereadResultActivity's title and content views and its back button, and clears them
 * on unbind. The constructors resolve tv_title and fl_content into the activity's fields and
 * attach a debouncing listener to btn_back that calls the no-argument onViewClicked. unbind sets
 * the target, the fields and the listener to null.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class ApplyRereadResultActivity_ViewBinding implements Unbinder {
  private ApplyRereadResultActivity target;

  private View view7f0900c0;

  @UiThread
  public ApplyRereadResultActivity_ViewBinding(ApplyRereadResultActivity target) {
    // The decor view is the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRereadResultActivity_ViewBinding(final ApplyRereadResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onViewClicked without the view, matching the activity's method that takes no
        // parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyRereadResultActivity target = this.target;
    // A repeated unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flContent = null;

    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
