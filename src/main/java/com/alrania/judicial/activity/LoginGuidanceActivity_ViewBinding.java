/*
 * Binds LoginGuidanceActivity's three buttons from a layout root, stores them in the activity's
 * fields and routes every click to the activity's single onClick method. That method then picks
 * the action from the view id. The one-argument constructor uses the window's decor view as the
 * root. unbind may run only once: it clears the activity's fields and detaches the three listeners
 * kept here.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class LoginGuidanceActivity_ViewBinding implements Unbinder {
  private LoginGuidanceActivity target;

  private View loginClickView;

  private View registerClickView;

  private View lookAroundClickView;

  public LoginGuidanceActivity_ViewBinding(LoginGuidanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginGuidanceActivity_ViewBinding(final LoginGuidanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and castView throws
    // when the view is not the stated type; the description string names the field and method in
    // either message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginClickView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, then passes
    // the clicked view unchanged so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_around, "field 'btnLookAround' and method 'onClick'");
    // The look-around control is bound as a TextView, while the other two are bound as Buttons.
    target.btnLookAround = Utils.castView(view, R.id.btn_look_around, "field 'btnLookAround'", TextView.class);
    lookAroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a repeated unbind throws
    // instead of clearing twice.
    LoginGuidanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegister = null;
    target.btnLookAround = null;

    // Removing the listeners drops their captured reference to the activity before the stored
    // views are nulled.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    lookAroundClickView.setOnClickListener(null);
    lookAroundClickView = null;
  }
}
