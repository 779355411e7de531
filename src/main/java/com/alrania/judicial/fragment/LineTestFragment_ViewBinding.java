/*
 * Copies the tab strip, pager and search icon from the inflated view into the fragment's fields.
 * It also routes clicks on the search icon to the fragment's onClick. unbind clears those fields
 * and removes the click listener.
 */
package com.alrania.judicial.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrania.judicial.R;
import com.alrania.judicial.customView.IsSlideViewPager;

public class LineTestFragment_ViewBinding implements Unbinder {
  private LineTestFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View tvSearchView;

  public LineTestFragment_ViewBinding(final LineTestFragment target, View source) {
    this.target = target;

    target.tablayoutLineTest = Utils.findRequiredViewAsType(source, R.id.tablayout_line_test, "field 'tablayoutLineTest'", SlidingTabLayout.class);
    target.vpLineTestContainer = Utils.findRequiredViewAsType(source, R.id.vp_line_test_container, "field 'vpLineTestContainer'", IsSlideViewPager.class);
    // findRequiredView throws if the id is missing. castView then checks the type before assigning
    // the field.
    View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", AppCompatImageView.class);
    tvSearchView = view;
    // A debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LineTestFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutLineTest = null;
    target.vpLineTestContainer = null;
    target.tv_search = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
