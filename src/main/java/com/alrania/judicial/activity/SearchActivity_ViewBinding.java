/*
 * Binds SearchActivity's views from a root view into the activity's fields, and sends clicks on
 * the back icon and the search text to the activity's onClick. The one-argument constructor uses
 * the window's decor view as that root. Every lookup is required, so a missing id fails at bind
 * time with a message naming the field. unbind clears the fields and the two click listeners, and
 * it works only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null, and that null marks the bindings as
   * cleared.
   */
  private SearchActivity target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view2131297135;

  private View view2131297493;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_back, "field 'search_back' and method 'onClick'");
    target.search_back = Utils.castView(view, R.id.search_back, "field 'search_back'", ImageView.class);
    view2131297135 = view;
    // The debouncing listener drops quick repeat taps, so only the first one reaches
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These four views are bound as fields only, with no listeners, so unbind has no listener to
    // clear for them.
    target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.search_xrecyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.rl_default = Utils.findRequiredViewAsType(source, R.id.rl_default, "field 'rl_default'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here and never
    // touches the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_back = null;
    target.tv_search = null;
    target.fl_search = null;
    target.recyclerview = null;
    target.rl_default = null;
    target.et_search = null;

    // Removing the listeners drops the anonymous callbacks, and with them their hold on the
    // activity.
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
  }
}
