/*
 * Binds LoginActivity's views from a layout root: each found view is written into a field of the
 * activity, and six of them also get click listeners that call the activity's handlers. The
 * one-argument constructor uses the window's decor view as that root. The six clickable views are
 * also kept in this object's fields so that unbind can remove their listeners later. unbind clears
 * the activity's view fields and those listeners, and it may run only once per binding.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the binding as already cleared.
   */
  private LoginActivity target;

  private View lostClickView;

  private View registerClickView;

  private View loginClickView;

  private View clearPhoneClickView;

  private View clearPasswordClickView;

  private View backClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type, and the quoted description names the field in that message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The view is looked up once and then used both for the tvLost field and for the listener; the
    // description names both uses so a lookup failure reports each.
    View view = Utils.findRequiredView(source, R.id.tv_lost, "field 'tvLost' and method 'gotoLost'");
    target.tvLost = Utils.castView(view, R.id.tv_lost, "field 'tvLost'", TextView.class);
    lostClickView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until the main thread re-enables it,
    // so a quick double tap reaches gotoLost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLost();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'gotoRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // Both clear icons route to the same clear method, so the activity must tell them apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'clear'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    clearPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView before passing it to clear; a view of
        // another type throws IllegalStateException naming parameter 0 of clear.
        target.clear(Utils.castParam(p0, "doClick", 0, "clear", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'clear'");
    target.ivClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    clearPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(Utils.castParam(p0, "doClick", 0, "clear", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'close'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // These four views are bound as fields only, with no listener, so unbind has nothing to detach
    // for them.
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", FrameLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", FrameLayout.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a second
    // unbind call hits the null check and throws IllegalStateException.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets it drop its references to the layout once unbinding
    // is done.
    target.etPhone = null;
    target.etPassword = null;
    target.tvLost = null;
    target.tvRegister = null;
    target.btnLogin = null;
    target.ivClearPhone = null;
    target.ivClearPassword = null;
    target.btnBack = null;
    target.llPhone = null;
    target.llPassword = null;
    target.tvAgreement = null;
    target.cb_agreement = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it; the stored view is then nulled too.
    lostClickView.setOnClickListener(null);
    lostClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    clearPhoneClickView.setOnClickListener(null);
    clearPhoneClickView = null;
    clearPasswordClickView.setOnClickListener(null);
    clearPasswordClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
