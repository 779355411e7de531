/*
 * Wires RegisterActivity's view fields and click handling. The constructor looks up each view by
 * id under the given root and assigns it to the activity's field. For the five clickable views it
 * also installs a listener that forwards to RegisterActivity.onClick. Each clickable view is kept
 * in its own field so unbind can later detach its listener. unbind may run only once: it clears
 * the activity's fields and listeners, and a second call throws IllegalStateException.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296443;

  private View view2131296738;

  private View view2131297022;

  private View view2131296347;

  private View view2131296413;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The single-argument form uses the window's decor view as the root, so every lookup searches
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has a different type. The
    // description string names the field in that failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'etMsgCode'", EditText.class);
    // Each clickable view is found once, cast for its field, stored for unbind and then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296443 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. doClick then hands the view to
    // onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_again, "field 'tvSendAgain' and method 'onClick'");
    target.tvSendAgain = Utils.castView(view, R.id.tv_send_again, "field 'tvSendAgain'", TextView.class);
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no listener here; its state is read only when register is clicked.
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_market_car_selection, "field 'cbRegister'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target doubles as the bound flag, where null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etMsgCode = null;
    target.ivClear = null;
    target.tvAgreement = null;
    target.tvSendAgain = null;
    target.btnRegister = null;
    target.cbRegister = null;
    target.btnBack = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
