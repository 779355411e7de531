/*
 * Binds InformationCollectionActivity's back button, title and image fields to views found in the
 * source view and forwards back-button clicks to its onClick. unbind clears the three fields and
 * removes the back button's listener, and it throws if called a second time.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class InformationCollectionActivity_ViewBinding implements Unbinder {
  private InformationCollectionActivity target;

  private View btnBackView;

  /**
   * With only the activity given, the window's decor view is searched, so the content view must
   * already be set.
   */
  public InformationCollectionActivity_ViewBinding(InformationCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformationCollectionActivity_ViewBinding(final InformationCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Only the back button gets a listener; the long press on the image is set up by the activity
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_wx_code = Utils.findRequiredViewAsType(source, R.id.iv_wx_code, "field 'iv_wx_code'", ImageView.class);
  }

  @Override
  public void unbind() {
    InformationCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.iv_wx_code = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
