/*
 * Connects the mock exam screen of MockExamsActivity to its layout with ButterKnife's helpers. The
 * constructor finds each required view in the source tree and casts it into a field of the target.
 * For the six clickable views it also keeps the view and installs a debouncing listener that
 * forwards to target.onClick. unbind clears the target's fields and removes those six listeners,
 * and it can run only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

/**
 * Binds the mock exam page of MockExamsActivity. Back, sign-up, report, the floating "my mock
 * exams" button, purchase and share go to onClick.
 */
public class MockExamsActivity_ViewBinding implements Unbinder {
  private MockExamsActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view. The other five View fields
   * below serve the same purpose for their views.
   */
  private View ivFloatView;

  private View btnBackView;

  private View tvMockSingUpView;

  private View tvMockReportView;

  private View tvPurchaseView;

  private View tvShareView;

  public MockExamsActivity_ViewBinding(MockExamsActivity target) {
    // Binds against the window's decor view, so the target's setContentView has to have run
    // already, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MockExamsActivity_ViewBinding(final MockExamsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the tree, and the quoted text names the field
    // and method in that error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_float, "field 'iv_float' and method 'onClick'");
    target.iv_float = Utils.castView(view, R.id.iv_float, "field 'iv_float'", ImageView.class);
    ivFloatView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share target.onClick, which has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click method are looked up and type-checked in a single call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_model_test_title = Utils.findRequiredViewAsType(source, R.id.tv_model_test_title, "field 'tv_model_test_title'", TextView.class);
    target.tv_model_test_time = Utils.findRequiredViewAsType(source, R.id.tv_model_test_time, "field 'tv_model_test_time'", TextView.class);
    target.iv_model_test_bottom = Utils.findRequiredViewAsType(source, R.id.iv_model_test_bottom, "field 'iv_model_test_bottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mock_sing_up, "field 'tv_mock_sing_up' and method 'onClick'");
    target.tv_mock_sing_up = Utils.castView(view, R.id.tv_mock_sing_up, "field 'tv_mock_sing_up'", TextView.class);
    tvMockSingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shoud_know = Utils.findRequiredViewAsType(source, R.id.tv_shoud_know, "field 'tv_shoud_know'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mock_report, "field 'tv_mock_report' and method 'onClick'");
    target.tv_mock_report = Utils.castView(view, R.id.tv_mock_report, "field 'tv_mock_report'", TextView.class);
    tvMockReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_joincount = Utils.findRequiredViewAsType(source, R.id.tv_joincount, "field 'tv_joincount'", TextView.class);
    target.tv_purchase_des = Utils.findRequiredViewAsType(source, R.id.tv_purchase_des, "field 'tv_purchase_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase' and method 'onClick'");
    target.tv_purchase = Utils.castView(view, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    tvPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MockExamsActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any code in it that reads them must not
    // run after unbind.
    target.iv_float = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.fl_content = null;
    target.ll_content = null;
    target.tv_model_test_title = null;
    target.tv_model_test_time = null;
    target.iv_model_test_bottom = null;
    target.tv_mock_sing_up = null;
    target.tv_shoud_know = null;
    target.tv_mock_report = null;
    target.tv_joincount = null;
    target.tv_purchase_des = null;
    target.tv_purchase = null;
    target.tv_share = null;

    // Each removed listener holds the target, so clearing them keeps the views from reaching the
    // activity after unbind.
    ivFloatView.setOnClickListener(null);
    ivFloatView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvMockSingUpView.setOnClickListener(null);
    tvMockSingUpView = null;
    tvMockReportView.setOnClickListener(null);
    tvMockReportView = null;
    tvPurchaseView.setOnClickListener(null);
    tvPurchaseView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
