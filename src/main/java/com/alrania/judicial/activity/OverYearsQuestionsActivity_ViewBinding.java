/*
 * Looks up the activity's views by id with Butter Knife's helpers and stores them in its fields.
 * It also forwards clicks on the back button to the activity's onClick. unbind undoes both, and it
 * can run only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

public class OverYearsQuestionsActivity_ViewBinding implements Unbinder {
  private OverYearsQuestionsActivity target;

  private View viewBtnBack;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public OverYearsQuestionsActivity_ViewBinding(OverYearsQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverYearsQuestionsActivity_ViewBinding(final OverYearsQuestionsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description text names the field and method in
    // that message.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    viewBtnBack = view;
    // The debouncing listener keeps a burst of rapid taps from all reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_overyears, "field 'rlv'", XRecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OverYearsQuestionsActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.rlv = null;
    target.fl_content = null;

    // The view is kept in its own field so its listener can still be removed after target.mBtnBack
    // has been cleared.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
