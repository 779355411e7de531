/*
 * Binds SearchDetailActivity's frame layout field from a root view, the window's decor view by
 * default. The lookup is required, so a missing id fails at bind time. unbind clears the field and
 * works only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class SearchDetailActivity_ViewBinding implements Unbinder {
  private SearchDetailActivity target;

  public SearchDetailActivity_ViewBinding(SearchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDetailActivity_ViewBinding(SearchDetailActivity target, View source) {
    this.target = target;

    target.fl_search_detail = Utils.findRequiredViewAsType(source, R.id.fl_search_detail, "field 'fl_search_detail'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_search_detail = null;
  }
}
