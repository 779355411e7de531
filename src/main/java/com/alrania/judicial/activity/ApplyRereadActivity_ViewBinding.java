/*
 * Connects ApplyRereadActivity's fields and click handling to the views under a root view, and
 * undoes that in unbind. The constructor looks up each required view, stores it in the matching
 * activity field, and routes the apply, back, course-picker and upload items to the activity's
 * single onClick. It keeps the four clickable views so unbind can detach their listeners after
 * clearing the activity's fields. unbind may run once, and a second call throws.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class ApplyRereadActivity_ViewBinding implements Unbinder {
  private ApplyRereadActivity target;

  /**
   * Each view… field keeps one clickable view, so unbind can remove its listener without looking
   * the view up again.
   */
  private View view7f0900be;

  private View view7f0900c0;

  private View view7f0901ba;

  private View view7f0901d6;

  public ApplyRereadActivity_ViewBinding(ApplyRereadActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRereadActivity_ViewBinding(final ApplyRereadActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type stops binding with an exception. The quoted text
    // names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvClassReread = Utils.findRequiredViewAsType(source, R.id.tv_class_reread, "field 'tvClassReread'", TextView.class);
    target.tvUploadExaminationResults = Utils.findRequiredViewAsType(source, R.id.tv_upload_examination_results, "field 'tvUploadExaminationResults'", TextView.class);
    target.ivUploadExaminationResults = Utils.findRequiredViewAsType(source, R.id.iv_upload_examination_results, "field 'ivUploadExaminationResults'", ImageView.class);
    target.tvMainlyExplain = Utils.findRequiredViewAsType(source, R.id.tv_mainly_explain, "field 'tvMainlyExplain'", TextView.class);
    // btn_apply is both a field and a click target. The other three click targets are not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    view7f0900be = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the activity's
    // switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etClassAdviser = Utils.findRequiredViewAsType(source, R.id.et_class_adviser, "field 'etClassAdviser'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_class_reread, "method 'onClick'");
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_upload_examination_results, "method 'onClick'");
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyRereadActivity target = this.target;
    // A null target means unbind already ran, so repeating it is reported as an error instead of
    // being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the activity's layout.
    target.tvTitle = null;
    target.tvUserName = null;
    target.tvClassReread = null;
    target.tvUploadExaminationResults = null;
    target.ivUploadExaminationResults = null;
    target.tvMainlyExplain = null;
    target.btnApply = null;
    target.flContent = null;
    target.etRealName = null;
    target.etIdCard = null;
    target.etClassAdviser = null;
    target.etRemark = null;

    // Removing the listeners drops their references back to the activity held by the retained
    // views.
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
  }
}
