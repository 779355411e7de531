/*
 * Connects ModifyNickNameActivity to its layout for ButterKnife. The constructor finds the title
 * and nickname views under the given root and stores them in the activity's fields. It also routes
 * btn_back and iv_share clicks to the activity's onClick through debouncing listeners. unbind
 * clears those fields and listeners so the views stop pointing back at the activity.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  /**
   * Holds the btn_back view so that unbind can remove its listener.
   */
  private View view7f0900c0;

  /**
   * Holds the iv_share view so that unbind can remove its listener.
   */
  private View view7f09022e;

  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the activity's
    // content; otherwise findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activityModifyNickNameEt = Utils.findRequiredViewAsType(source, R.id.activity_modify_nick_name_et, "field 'activityModifyNickNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view7f09022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    // Bindings can be cleared only once; a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.activityModifyNickNameEt = null;

    // Removing each listener drops the anonymous class's reference to the final target captured in
    // the constructor.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f09022e.setOnClickListener(null);
    view7f09022e = null;
  }
}
