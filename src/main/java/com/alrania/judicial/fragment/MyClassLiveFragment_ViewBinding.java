/*
 * Connects a MyClassLiveFragment to its layout. The constructor finds four views by id in the
 * source view, stores them in the fragment's fields and sends clicks on the default button to the
 * fragment's onClick. unbind undoes all of this and can succeed once per instance, because it
 * nulls target and a second call throws IllegalStateException.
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
 * 直播界面
 * */
public class MyClassLiveFragment_ViewBinding implements Unbinder {
  private MyClassLiveFragment target;

  private View btnDefaultView;

  public MyClassLiveFragment_ViewBinding(final MyClassLiveFragment target, View source) {
    this.target = target;

    target.live_detail_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_detail_recyclerview, "field 'live_detail_recyclerview'", XRecyclerView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // The button is kept in btnDefaultView so unbind can still detach its listener after the
    // fragment's btnDefault field has been nulled.
    View view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled.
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
    MyClassLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_detail_recyclerview = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.tvDefaultTitle = null;

    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
  }
}
