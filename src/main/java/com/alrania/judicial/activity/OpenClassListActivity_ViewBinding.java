/*
 * Connects OpenClassListActivity's annotated fields and its onClick handler to the views of a
 * layout. The constructor looks up each required view by id, casts it and stores it in the
 * activity's field. For the four clickable ids it attaches a DebouncingOnClickListener that
 * forwards to target.onClick and keeps those views so that unbind can detach them. unbind clears
 * the fields and listeners and may run once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class OpenClassListActivity_ViewBinding implements Unbinder {
  private OpenClassListActivity target;

  private View btnBackView;
  private View liveCollectDataView;
  private View liveCollectCloseView;
  private View itemMyclassView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public OpenClassListActivity_ViewBinding(OpenClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenClassListActivity_ViewBinding(final OpenClassListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view and is used in the
    // error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_collect_data, "field 'liveCollectData' and method 'onClick'");
    target.liveCollectData = Utils.castView(view, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
    liveCollectDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_collect_close, "field 'liveCollectClose' and method 'onClick'");
    target.liveCollectClose = Utils.castView(view, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
    liveCollectCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveCollectDataRl = Utils.findRequiredViewAsType(source, R.id.live_collect_data_rl, "field 'liveCollectDataRl'", RelativeLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // item_myclass has no field in the activity, so only its click listener is attached and the
    // view is held here for unbind.
    view = Utils.findRequiredView(source, R.id.item_myclass, "method 'onClick'");
    itemMyclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenClassListActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.liveCollectData = null;
    target.liveCollectClose = null;
    target.liveCollectDataRl = null;
    target.fl_content = null;

    // The stored views are needed here because the activity's fields were just nulled, and
    // item_myclass never had one.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    liveCollectDataView.setOnClickListener(null);
    liveCollectDataView = null;
    liveCollectCloseView.setOnClickListener(null);
    liveCollectCloseView = null;
    itemMyclassView.setOnClickListener(null);
    itemMyclassView = null;
  }
}
