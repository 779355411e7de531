/*
 * Binds the order-list activity's fields to views found by id, and sends clicks on both the back
 * button and the placeholder button to the activity's single onClick. That method tells the two
 * apart by view id. unbind nulls the fields, detaches both listeners, and may run only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

public class DingdanListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value makes any later unbind throw.
   */
  private DingdanListActivity target;

  /**
   * Holds the back button so its listener can be removed in unbind.
   */
  private View view7f0900c0;

  /**
   * Holds the placeholder button for the same reason.
   */
  private View view7f0900cd;

  public DingdanListActivity_ViewBinding(DingdanListActivity target) {
    // Looks views up under the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DingdanListActivity_ViewBinding(final DingdanListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field must be an XRecyclerView; a plain RecyclerView in the layout would fail the type
    // check here and throw.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // Both buttons use the same handler, so onClick has to switch on the view id to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DingdanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;

    // Listeners are removed so the views stop referencing the activity through them.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
  }
}
