/*
 * Binds the test-report screen's views from a root view into the activity's fields and routes
 * clicks on the back and buy buttons to the activity's onClick(View), which switches on the view
 * id. Both buttons use DebouncingOnClickListener, and their views are stored so unbind can detach
 * those listeners. The one-argument constructor uses the window's decor view as the root. Any
 * missing id or wrong view type makes the lookup throw. unbind nulls every bound field and throws
 * IllegalStateException on a second call.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.CircleProgressView;

public class MockTestReportActivity_ViewBinding implements Unbinder {
  private MockTestReportActivity target;

  /**
   * Both clickable views are kept because unbind nulls the activity's fields before detaching
   * their listeners.
   */
  private View btnBackView;

  private View btnBuyView;

  public MockTestReportActivity_ViewBinding(MockTestReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MockTestReportActivity_ViewBinding(final MockTestReportActivity target, View source) {
    this.target = target;

    View view;
    target.cirPro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cirPro'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is forwarded so the activity's switch on getId can tell back from buy.
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvModelTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_model_test_title, "field 'tvModelTestTitle'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.tvFullScore = Utils.findRequiredViewAsType(source, R.id.tv_full_score, "field 'tvFullScore'", TextView.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_used_time, "field 'tvUsedTime'", TextView.class);
    target.tvStipulatedTime = Utils.findRequiredViewAsType(source, R.id.tv_stipulated_time, "field 'tvStipulatedTime'", TextView.class);
    // The buy button is looked up as a plain View and cast separately because it is both the
    // btnBuy field and a click source.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MockTestReportActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cirPro = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvModelTestTitle = null;
    target.tvMyScore = null;
    target.tvFullScore = null;
    target.tvUsedTime = null;
    target.tvStipulatedTime = null;
    target.btnBuy = null;
    target.flContent = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    // Detaching this listener drops its reference to the activity, as for the back button.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
