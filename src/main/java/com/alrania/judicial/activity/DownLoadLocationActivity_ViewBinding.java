/*
 * Fills DownLoadLocationActivity's back button, title, storage radio group and submit button from
 * a root view. Back and submit get debounced listeners that both call onClick(View), and the two
 * views are kept here so unbind() can remove those listeners after nulling the activity's fields.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

/**
 * Binds the storage choice group of DownLoadLocationActivity. Back and submit go to onClick.
 */
public class DownLoadLocationActivity_ViewBinding implements Unbinder {
  private DownLoadLocationActivity target;

  private View btnBackView;

  private View btnSubmitView;

  public DownLoadLocationActivity_ViewBinding(DownLoadLocationActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DownLoadLocationActivity_ViewBinding(final DownLoadLocationActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and cast to ImageView; the cast throws if the view has another type.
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
    // The radio group is bound as a plain field with no listener here.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownLoadLocationActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.radioGroup = null;
    target.btnSubmit = null;

    // Removing the listeners drops the references to the activity they hold.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
