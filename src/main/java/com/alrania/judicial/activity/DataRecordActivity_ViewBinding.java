/*
 * Connects DataRecordActivity to its layout. It looks up each required view by id, casts it to the
 * field's type and assigns it to the activity, and routes clicks on the back and share views to
 * the activity's OnClick. The two clickable views are kept so unbind can detach their listeners
 * after nulling every view field. unbind must run at most once, because a second call finds no
 * target and throws.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.CircleProgressView;
import com.alrania.judicial.customView.RadarView;

public class DataRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private DataRecordActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on the back view.
   */
  private View btnBackView;

  private View ivShareView;

  public DataRecordActivity_ViewBinding(DataRecordActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public DataRecordActivity_ViewBinding(final DataRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_back is missing from the layout, and the quoted description names the field
    // and method in the error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'OnClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores a second tap that arrives while a click is still being
    // handled, then calls the activity's OnClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'OnClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.cir_pro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cir_pro'", CircleProgressView.class);
    target.tv_count_des = Utils.findRequiredViewAsType(source, R.id.tv_count_des, "field 'tv_count_des'", TextView.class);
    target.tv_keep_des = Utils.findRequiredViewAsType(source, R.id.tv_keep_des, "field 'tv_keep_des'", TextView.class);
    target.tv_accuracy_rate_des = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_rate_des, "field 'tv_accuracy_rate_des'", TextView.class);
    target.radar_view = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'radar_view'", RadarView.class);
    target.rlv_data_report = Utils.findRequiredViewAsType(source, R.id.rlv_data_report, "field 'rlv_data_report'", RecyclerView.class);
    target.common_titile = Utils.findRequiredViewAsType(source, R.id.common_titile, "field 'common_titile'", RelativeLayout.class);
    // bottom_line is only needed as a plain View, so it is found without a type cast.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DataRecordActivity target = this.target;
    // Guards against a double unbind. The target is cleared before the fields so that a repeat
    // call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.iv_share = null;
    target.cir_pro = null;
    target.tv_count_des = null;
    target.tv_keep_des = null;
    target.tv_accuracy_rate_des = null;
    target.radar_view = null;
    target.rlv_data_report = null;
    target.common_titile = null;
    target.bottom_line = null;
    target.fl_content = null;
    target.ll_content = null;

    // Removes the listeners so the views no longer hold callbacks that point to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
