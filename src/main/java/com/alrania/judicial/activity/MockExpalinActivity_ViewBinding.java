/*
 * Connects MockExpalinActivity to its layout: it looks up each annotated view by id and stores it
 * in the matching activity field. The collect icon, the collect label and the back button each get
 * a click listener that forwards to the activity's onClick. unbind reverses all of this. It nulls
 * the fields and detaches the three listeners. A second call throws, because the target is cleared
 * on the first.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class MockExpalinActivity_ViewBinding implements Unbinder {
  private MockExpalinActivity target;

  private View ivShoucangView;
  private View tvSoucangView;
  private View btnDatikaBackView;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public MockExpalinActivity_ViewBinding(MockExpalinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MockExpalinActivity_ViewBinding(final MockExpalinActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // text names the field for that error.
    target.tv_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'tv_datika_title'", TextView.class);
    target.vp_mockjiexi_content = Utils.findRequiredViewAsType(source, R.id.vp_mockjiexi_content, "field 'vp_mockjiexi_content'", ViewPager.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
    View view;
    // The view is looked up and cast in separate steps because the same reference also receives a
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    ivShoucangView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, then hands
    // each accepted click to the activity's onClick with the clicked view, whose id picks the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
    target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
    tvSoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    btnDatikaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MockExpalinActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_datika_title = null;
    target.vp_mockjiexi_content = null;
    target.fl_content = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.ll_jiexi = null;
    target.iv_shoucang = null;
    target.tv_special_titile = null;
    target.tv_soucang = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    ivShoucangView.setOnClickListener(null);
    ivShoucangView = null;
    tvSoucangView.setOnClickListener(null);
    tvSoucangView = null;
    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
  }
}
