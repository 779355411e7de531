/*
 * Connects ExportNotesActivity's annotated fields and its back-button handler to views in the
 * layout, and undoes the connection in unbind. The one-argument constructor searches the window's
 * decor view. Every lookup is required, so a missing id fails while binding.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class ExportNotesActivity_ViewBinding implements Unbinder {
  private ExportNotesActivity target;

  private View view7f0900c0;

  public ExportNotesActivity_ViewBinding(ExportNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExportNotesActivity_ViewBinding(final ExportNotesActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_notes, "field 'rlv'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0900c0 = view;
    // Back clicks reach the activity's onClick through a debouncing listener, which drops rapid
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExportNotesActivity target = this.target;
    // unbind may run only once, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlv = null;
    target.fl_content = null;
    target.ll_progress = null;

    // Removing the listener means the back view no longer holds a reference to the activity.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
