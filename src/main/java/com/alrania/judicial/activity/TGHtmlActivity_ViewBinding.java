/*
 * Connects TGHtmlActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view. Each id is
 * looked up as required, so a missing or mistyped view fails when binding. Clicks on btn_back and
 * btn_finish go through debouncing listeners to onBack and onFinish.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.CustomWebView;

public class TGHtmlActivity_ViewBinding implements Unbinder {
  private TGHtmlActivity target;

  private View btnBackView;
  private View btnFinishView;

  public TGHtmlActivity_ViewBinding(TGHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TGHtmlActivity_ViewBinding(final TGHtmlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // btn_finish has no field on the activity; only its view is kept here so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinish'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  /**
   * Nulls the target first so a second call throws; then it clears the activity's view fields and
   * detaches both click listeners.
   */
  @Override
  public void unbind() {
    TGHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.progressBar = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
