/*
 * Looks up FulibaoActivity's four header views by id under a root view and assigns them to its
 * fields. A lookup fails with the field's name if a view is absent or has the wrong type. No click
 * listeners are set, so unbind only clears the fields.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class FulibaoActivity_ViewBinding implements Unbinder {
  private FulibaoActivity target;

  public FulibaoActivity_ViewBinding(FulibaoActivity target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FulibaoActivity_ViewBinding(FulibaoActivity target, View source) {
    this.target = target;

    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // bottom_line is declared as a plain View, so no type is checked for it.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.common_titile = Utils.findRequiredViewAsType(source, R.id.common_titile, "field 'common_titile'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FulibaoActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tvTitle = null;
    target.bottom_line = null;
    target.common_titile = null;
  }
}
