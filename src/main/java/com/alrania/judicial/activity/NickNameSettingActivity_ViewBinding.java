/*
 * Attaches NickNameSettingActivity's fields and its onClick handler to views found in a layout,
 * and releases them in unbind. btn_back, iv_clear_phone and btn_to_class_room each become a typed
 * field and get a debouncing listener that calls target.onClick, which dispatches on the view id.
 * tv_title and et_nick_name are looked up as fields only.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class NickNameSettingActivity_ViewBinding implements Unbinder {
  private NickNameSettingActivity target;

  private View view2131296448;

  private View view2131296738;

  private View view2131296498;

  public NickNameSettingActivity_ViewBinding(NickNameSettingActivity target) {
    // Uses the window's decor view as root, so ids anywhere in the content view are found.
    this(target, target.getWindow().getDecorView());
  }

  public NickNameSettingActivity_ViewBinding(final NickNameSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when btn_back is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView fails unless btn_back is an ImageView, matching the field's declared type.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // Held so unbind can remove the click listener from this same view.
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_class_room, "field 'btnToClassRoom' and method 'onClick'");
    target.btnToClassRoom = Utils.castView(view, R.id.btn_to_class_room, "field 'btnToClassRoom'", Button.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NickNameSettingActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from the bound layout.
    target.btnBack = null;
    target.tvTitle = null;
    target.etNickName = null;
    target.ivClearPhone = null;
    target.btnToClassRoom = null;

    // Clearing each listener stops the views from reaching the activity through onClick after
    // unbinding.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
  }
}
