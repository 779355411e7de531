/*
 * Connects the views of a MyGradeActivity to its fields, ButterKnife style. The constructor looks
 * up each required id under the given root view and stores it in the target, typed where a type is
 * needed. The back and share views also get a listener that forwards to target.OnClick. unbind
 * clears every field and those two listeners, and it may run only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.CircleProgressView;
import com.alrania.judicial.customView.HistogramView;

/**
 * Binds the progress chart, the figures and the header of MyGradeActivity. Back and share go to
 * OnClick.
 */
public class MyGradeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any further unbind call throw.
   */
  private MyGradeActivity target;

  /**
   * This and ivShareView are kept only so unbind can remove their click listeners.
   */
  private View btnBackView;

  private View ivShareView;

  public MyGradeActivity_ViewBinding(MyGradeActivity target) {
    // The root is the window's decor view, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyGradeActivity_ViewBinding(final MyGradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text only feeds that message.
    target.chat_bar = Utils.findRequiredViewAsType(source, R.id.chat_bar, "field 'chat_bar'", HistogramView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_TotalVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_TotalVideoCount, "field 'tv_TotalVideoCount'", TextView.class);
    target.tv_WatchVideoLength = Utils.findRequiredViewAsType(source, R.id.tv_WatchVideoLength, "field 'tv_WatchVideoLength'", TextView.class);
    target.tv_TodayPercent = Utils.findRequiredViewAsType(source, R.id.tv_TodayPercent, "field 'tv_TodayPercent'", TextView.class);
    target.cir_pro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cir_pro'", CircleProgressView.class);
    target.common_titile = Utils.findRequiredViewAsType(source, R.id.common_titile, "field 'common_titile'", RelativeLayout.class);
    // The back button is found untyped so it can be stored and given a listener, then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'OnClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    // Rapid repeat clicks are filtered out before OnClick, which receives the clicked view and
    // must tell back and share apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // bottom_line is bound as a plain View, so no type check is made.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'OnClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local first lets this.target be nulled before the fields are
    // cleared.
    MyGradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chat_bar = null;
    target.tv_des = null;
    target.tv_TotalVideoCount = null;
    target.tv_WatchVideoLength = null;
    target.tv_TodayPercent = null;
    target.cir_pro = null;
    target.common_titile = null;
    target.btn_back = null;
    target.tv_title = null;
    target.bottom_line = null;
    target.iv_share = null;
    target.fl_content = null;
    target.ll_content = null;

    // Removing the listeners drops the views' references to the target through the anonymous
    // listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
