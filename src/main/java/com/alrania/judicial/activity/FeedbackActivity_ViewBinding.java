/*
 * Wires FeedbackActivity's annotated views and its two click handlers. btn_back and btn_submit go
 * to onClick, and the three category buttons go to choose. Every lookup is required, so a missing
 * id fails while binding. Each clickable view is kept in a field so unbind can remove its
 * listener, and unbind clears every field and throws on a second call.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f0900c0;

  private View view7f0900f1;

  private View view7f0900d8;

  private View view7f0900d3;

  private View view7f0900d7;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // This view is both stored in btnBack and given the onClick listener. castView checks that it
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The three category indicators are bound as plain Views with no type check, since the
    // activity only changes their visibility.
    target.ivKecheng = Utils.findRequiredView(source, R.id.iv_kecheng, "field 'ivKecheng'");
    target.tvKecheng = Utils.findRequiredViewAsType(source, R.id.tv_kecheng, "field 'tvKecheng'", TextView.class);
    target.ivGongneng = Utils.findRequiredView(source, R.id.iv_gongneng, "field 'ivGongneng'");
    target.tvGongneng = Utils.findRequiredViewAsType(source, R.id.tv_gongneng, "field 'tvGongneng'", TextView.class);
    target.tvKadun = Utils.findRequiredViewAsType(source, R.id.tv_kadun, "field 'tvKadun'", TextView.class);
    target.ivKadun = Utils.findRequiredView(source, R.id.iv_kadun, "field 'ivKadun'");
    target.etYijian = Utils.findRequiredViewAsType(source, R.id.et_yijian, "field 'etYijian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZishu = Utils.findRequiredViewAsType(source, R.id.tv_zishu, "field 'tvZishu'", TextView.class);
    // The category buttons have no field in the activity. They are kept only here so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_kecheng_jianyi, "method 'choose'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gongneng_jianyi, "method 'choose'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kadun_bengkui, "method 'choose'");
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second unbind, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.ivKecheng = null;
    target.tvKecheng = null;
    target.ivGongneng = null;
    target.tvGongneng = null;
    target.tvKadun = null;
    target.ivKadun = null;
    target.etYijian = null;
    target.btnSubmit = null;
    target.tvZishu = null;

    // Removes all five click listeners so none of those views keeps a reference to the activity.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
