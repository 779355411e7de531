/*
 * Wires LauncherActivity's three views for ButterKnife. The constructor finds each view by id in a
 * root view, casts it into the activity's field, and attaches a debounced click listener that
 * forwards to the activity's single onClick. unbind clears the fields and listeners, and works
 * only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View tvSkipView;
  private View btnStartView;
  private View ivAdvertisingView;

  /**
   * Uses the window's decor view as the root, so it must be called after setContentView or the
   * lookups below will fail.
   */
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    tvSkipView = view;
    // The debouncing listener drops clicks that arrive before the previously accepted click has
    // been posted back, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'ivAdvertising' and method 'onClick'");
    target.ivAdvertising = Utils.castView(view, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
    ivAdvertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    // A second call throws, which is why the activity must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_skip = null;
    target.btnStart = null;
    target.ivAdvertising = null;

    // Removing the listeners stops the views from keeping the destroyed activity reachable through
    // target.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    ivAdvertisingView.setOnClickListener(null);
    ivAdvertisingView = null;
  }
}
