/*
 * Binds a RecommendActivity's title, image, hint text and content frame to its fields. Clicks on
 * the back and share buttons, which get no fields, go to the activity's onClick. The one-argument
 * constructor binds against the window's decor view, so it must follow setContentView. unbind()
 * nulls the four fields and removes both listeners, and calling it twice throws
 * IllegalStateException.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View view2131296448;

  private View view2131296493;

  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // Only a method is bound for this button, so the view is kept in a private field just so
    // unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendActivity target = this.target;
    // The local copy keeps the activity reachable while its fields are cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDetails = null;
    target.tvMsg = null;
    target.fl_content = null;

    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
