/*
 * Binds the activity's view fields to views looked up by id under a source view, and routes
 * back-button clicks to the activity's OnClick handler. The constructor fills every field; unbind
 * nulls them, detaches the listener, and may run only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.RadarView;

public class DataRecordNewActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; becoming null marks the binding as already
   * cleared.
   */
  private DataRecordNewActivity target;

  /**
   * Holds the back-button view so unbind can still remove its click listener after target.btn_back
   * has been nulled.
   */
  private View view7f0900c0;

  public DataRecordNewActivity_ViewBinding(DataRecordNewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DataRecordNewActivity_ViewBinding(final DataRecordNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'OnClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    view7f0900c0 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks and passes each accepted click
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Each call both finds and casts the view, so a missing id or a view of a different type
    // throws here; the layout and field types must agree.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_zhengquelv = Utils.findRequiredViewAsType(source, R.id.tv_zhengquelv, "field 'tv_zhengquelv'", TextView.class);
    target.tv_count_des = Utils.findRequiredViewAsType(source, R.id.tv_count_des, "field 'tv_count_des'", TextView.class);
    target.tv_keep_des = Utils.findRequiredViewAsType(source, R.id.tv_keep_des, "field 'tv_keep_des'", TextView.class);
    target.tv_accuracy_rate_des = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_rate_des, "field 'tv_accuracy_rate_des'", TextView.class);
    target.radar_view = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'radar_view'", RadarView.class);
    target.rlv_data_report = Utils.findRequiredViewAsType(source, R.id.rlv_data_report, "field 'rlv_data_report'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DataRecordNewActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.tv_zhengquelv = null;
    target.tv_count_des = null;
    target.tv_keep_des = null;
    target.tv_accuracy_rate_des = null;
    target.radar_view = null;
    target.rlv_data_report = null;
    target.fl_content = null;
    target.ll_content = null;

    // Detaching the listener first means the view no longer holds the activity through the
    // anonymous listener.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
