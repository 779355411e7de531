/*
 * Looks up the six fields PasswordSettingActivity declares with @BindView and wires four views to
 * its onClick. Three of those are bound controls, and the fourth, btn_back, has no field. A
 * reference to each clickable view is kept so unbind can clear both the activity's fields and the
 * listeners, and unbind may run only once.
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

public class PasswordSettingActivity_ViewBinding implements Unbinder {
  private PasswordSettingActivity target;

  private View viewIvClearPassword;

  private View viewIvClearPasswordAffirm;

  private View viewBtnRegisterOk;

  private View viewBtnBack;

  /**
   * The decor view of the activity's window is the root for every lookup below.
   */
  public PasswordSettingActivity_ViewBinding(PasswordSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordSettingActivity_ViewBinding(final PasswordSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent or the view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // A view that is both a field and a click target is found once, cast, remembered in its own
    // field, and then given a debouncing listener that calls onClick.
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'onClick'");
    target.ivClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    viewIvClearPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.et_password_affirm, "field 'etPasswordAffirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_password_affirm, "field 'ivClearPasswordAffirm' and method 'onClick'");
    target.ivClearPasswordAffirm = Utils.castView(view, R.id.iv_clear_password_affirm, "field 'ivClearPasswordAffirm'", ImageView.class);
    viewIvClearPasswordAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_ok, "field 'btnRegisterOk' and method 'onClick'");
    target.btnRegisterOk = Utils.castView(view, R.id.btn_register_ok, "field 'btnRegisterOk'", Button.class);
    viewBtnRegisterOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back has no field in the activity, so viewBtnBack is the only reference used to detach
    // its listener later.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordSettingActivity target = this.target;
    // target is nulled right after this check, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, then the listeners on all four retained views are
    // removed.
    target.tvTitle = null;
    target.etPassword = null;
    target.ivClearPassword = null;
    target.etPasswordAffirm = null;
    target.ivClearPasswordAffirm = null;
    target.btnRegisterOk = null;

    viewIvClearPassword.setOnClickListener(null);
    viewIvClearPassword = null;
    viewIvClearPasswordAffirm.setOnClickListener(null);
    viewIvClearPasswordAffirm = null;
    viewBtnRegisterOk.setOnClickListener(null);
    viewBtnRegisterOk = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
