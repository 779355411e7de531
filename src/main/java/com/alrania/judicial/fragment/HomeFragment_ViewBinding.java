/*
 * Connects HomeFragment's annotated fields and click method to the views of its layout. The
 * constructor looks up each view in the given root, stores it in the matching fragment field, and
 * gives each of the seven clickable ids a listener that forwards to onViewClicked. unbind may run
 * only once: it nulls the fragment's view fields and removes the listeners, using the view
 * references this binding keeps in its own fields.
 */
package com.alrania.judicial.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.AdapterViewFlipper2;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener later; the
   * numeric names match no field of the fragment.
   */
  private View view2131296558;

  private View view2131297001;

  private View view2131297185;

  private View view2131297188;

  private View view2131297192;

  private View view2131297075;

  private View view2131296551;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception whose message includes the quoted field description if
    // the id is absent or the view has another type, so a layout change surfaces here at bind
    // time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.tvShipinke = Utils.findRequiredViewAsType(source, R.id.tv_shipinke, "field 'tvShipinke'", TextView.class);
    target.rvClasses = Utils.findRequiredViewAsType(source, R.id.rv_classes, "field 'rvClasses'", RecyclerView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    target.tvExamCountdownBai = Utils.findRequiredViewAsType(source, R.id.tv_exam_countdown_bai, "field 'tvExamCountdownBai'", TextView.class);
    target.tvExamCountdownShi = Utils.findRequiredViewAsType(source, R.id.tv_exam_countdown_shi, "field 'tvExamCountdownShi'", TextView.class);
    target.tvExamCountdownGe = Utils.findRequiredViewAsType(source, R.id.tv_exam_countdown_ge, "field 'tvExamCountdownGe'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", AdapterViewFlipper2.class);
    // The local view is reused for each click target; its reference is copied into a field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    view2131296558 = view;
    // The debouncing listener ignores a repeat click that arrives right after one just handled, so
    // a double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhineng, "method 'onViewClicked'");
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhangjie, "method 'onViewClicked'");
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhenti, "method 'onViewClicked'");
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodeshoucang, "method 'onViewClicked'");
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_free, "method 'onViewClicked'");
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zixun, "method 'onViewClicked'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which makes any later unbind call hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.homeBanner = null;
    target.tvShipinke = null;
    target.rvClasses = null;
    target.tvExamTime = null;
    target.tvExamCountdownBai = null;
    target.tvExamCountdownShi = null;
    target.tvExamCountdownGe = null;
    target.viewFlipper = null;

    // Removing each listener drops its reference to the fragment, so the views no longer keep it
    // reachable.
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
  }
}
