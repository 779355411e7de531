/*
 * Wires a MyClassPlayBackFragment to its layout. The constructor finds the list, two text views
 * and the default button by id, storing each in the fragment, and routes button clicks to the
 * fragment's onClick. unbind nulls those fields and the listener, and it throws
 * IllegalStateException if called after target has already been cleared.
 */
package com.alrania.judicial.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

/**
 * 回放界面
 * */
public class MyClassPlayBackFragment_ViewBinding implements Unbinder {
  private MyClassPlayBackFragment target;

  private View btnDefaultView;

  public MyClassPlayBackFragment_ViewBinding(final MyClassPlayBackFragment target, View source) {
    this.target = target;

    target.live_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'live_recyclerview'", XRecyclerView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // A missing view makes findRequiredView throw, naming the field and method in its message.
    View view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    // The button is kept here so unbind can detach its click listener after the fragment field is
    // nulled.
    btnDefaultView = view;
    btnDefaultView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyClassPlayBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_recyclerview = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.tvDefaultTitle = null;

    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
  }
}
