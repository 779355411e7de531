/*
 * Connects a ReceivingAddressActivity to its layout views through ButterKnife. The constructor
 * looks up each required view under a root view and stores it in the activity's fields. Clicks on
 * the back button, the add-address row and the default button all go to the activity's single
 * OnClick method. The one-argument constructor uses the window's decor view as that root, so it
 * must run after the content view is set. unbind() reverses the binding by nulling the activity
 * fields and detaching the three click listeners, and it may run only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class ReceivingAddressActivity_ViewBinding implements Unbinder {
  private ReceivingAddressActivity target;

  /**
   * Keeps a separate reference to the back button so unbind() can still clear its click listener
   * after the activity's own field has been nulled; the other two view fields serve the same
   * purpose for their clickable views.
   */
  private View view2131296448;

  private View view2131296623;

  private View view2131296489;

  public ReceivingAddressActivity_ViewBinding(ReceivingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceivingAddressActivity_ViewBinding(final ReceivingAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in its message, if the id is absent under source,
    // and castView throws if the view has another type, so a layout mismatch fails here at bind
    // time instead of as a null later.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'OnClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296448 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them, so a quick
    // double tap is not delivered to OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_receiving_address, "field 'add_receiving_address' and method 'OnClick'");
    target.add_receiving_address = Utils.castView(view, R.id.add_receiving_address, "field 'add_receiving_address'", LinearLayout.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views that take no clicks are found and cast in one step and need no saved reference for
    // unbind().
    target.rv_receiving_address = Utils.findRequiredViewAsType(source, R.id.rv_receiving_address, "field 'rv_receiving_address'", RecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'OnClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReceivingAddressActivity target = this.target;
    // A second unbind() throws because target was already cleared; the local copy lets the method
    // keep using the activity after the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.add_receiving_address = null;
    target.rv_receiving_address = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.ll_content = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, from the
    // views.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
