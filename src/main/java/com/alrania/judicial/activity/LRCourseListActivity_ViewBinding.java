/*
 * Connects the course list screen's seven views to fields on LRCourseListActivity and routes
 * back-button taps to onBack through a debounced listener. The views are found under the window's
 * decor view, so the layout must already be set. unbind nulls every bound field and removes the
 * click listener, and a second call throws because the target reference is already cleared.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRCourseListActivity_ViewBinding implements Unbinder {
  private LRCourseListActivity target;

  /**
   * Kept so that unbind can remove the back-button listener from the view it was set on.
   */
  private View view7f090160;

  @UiThread
  public LRCourseListActivity_ViewBinding(LRCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LRCourseListActivity_ViewBinding(final LRCourseListActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup fails with an exception if the id is missing from the layout or the view
    // has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", Button.class);
    // Looked up as a plain View with no cast, because the activity only changes its visibility.
    target.defaultView = Utils.findRequiredView(source, R.id.layout_default, "field 'defaultView'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    view7f090160 = view;
    // A debouncing listener drops rapid repeated taps, so onBack runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LRCourseListActivity target = this.target;
    // Reading and then nulling target makes this check reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.defaultView = null;

    view7f090160.setOnClickListener(null);
    view7f090160 = null;
  }
}
