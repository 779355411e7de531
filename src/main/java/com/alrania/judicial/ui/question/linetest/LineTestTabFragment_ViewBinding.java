/*
 * Binds LineTestTabFragment's views from its root view and routes four shortcut clicks to its
 * onClick. The constructor looks up each required view, casts it into the fragment's field, and
 * keeps the clickable ones in fields so unbind can detach their listeners. unbind then clears the
 * fragment's view fields and works only once.
 */
package com.alrania.judicial.ui.question.linetest;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.youth.banner.Banner;

public class LineTestTabFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the null check there detects a second call.
   */
  private LineTestTabFragment target;

  /**
   * Kept so unbind can remove its listener. This one holds the tv_cuoti view.
   */
  private View view7f09046b;

  /**
   * Holds the tv_report view for listener removal.
   */
  private View view7f0904fe;

  /**
   * Holds the tv_record view for listener removal.
   */
  private View view7f0904fb;

  /**
   * Holds the tv_shoucang view for listener removal.
   */
  private View view7f090516;

  public LineTestTabFragment_ViewBinding(final LineTestTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_cuoti, "field 'mTvCuoti' and method 'onClick'");
    target.mTvCuoti = Utils.castView(view, R.id.tv_cuoti, "field 'mTvCuoti'", TextView.class);
    view7f09046b = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, then
    // forwards the view to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onClick'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    view7f0904fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'mTvRecord' and method 'onClick'");
    target.mTvRecord = Utils.castView(view, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    view7f0904fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlvXingce = Utils.findRequiredViewAsType(source, R.id.rlv_xingce, "field 'mRlvXingce'", RecyclerView.class);
    target.content_xingce = Utils.findRequiredViewAsType(source, R.id.content_xingce, "field 'content_xingce'", NestedScrollView.class);
    target.tiku_banner = Utils.findRequiredViewAsType(source, R.id.tiku_banner, "field 'tiku_banner'", Banner.class);
    target.vp_menu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vp_menu'", ViewPager.class);
    // tv_shoucang has no field in the fragment, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_shoucang, "method 'onClick'");
    view7f090516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LineTestTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target was detached above, so any later unbind throws. Fragment fields are nulled before
    // the listeners are removed.
    target.mTvCuoti = null;
    target.tv_report = null;
    target.mTvRecord = null;
    target.mRlvXingce = null;
    target.content_xingce = null;
    target.tiku_banner = null;
    target.vp_menu = null;

    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
    view7f0904fb.setOnClickListener(null);
    view7f0904fb = null;
    view7f090516.setOnClickListener(null);
    view7f090516 = null;
  }
}
