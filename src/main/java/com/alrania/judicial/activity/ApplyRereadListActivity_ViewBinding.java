/*
 * Binds ApplyRereadListActivity's views and clicks, and undoes that on unbind. The constructors
 * look up tv_title, answer_recyclerview and fl_content into the activity's fields. They also
 * attach debouncing listeners to btn_back and btn_apply, and both listeners forward the clicked
 * view to onViewClicked, which switches on its id. unbind clears the fields and listeners and can
 * succeed only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class ApplyRereadListActivity_ViewBinding implements Unbinder {
  private ApplyRereadListActivity target;

  private View view7f0900c0;

  private View view7f0900be;

  @UiThread
  public ApplyRereadListActivity_ViewBinding(ApplyRereadListActivity target) {
    // The window's decor view is the search root, so the layout must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRereadListActivity_ViewBinding(final ApplyRereadListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.answerRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer_recyclerview, "field 'answerRecyclerview'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyRereadListActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.answerRecyclerview = null;
    target.flContent = null;

    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
  }
}
