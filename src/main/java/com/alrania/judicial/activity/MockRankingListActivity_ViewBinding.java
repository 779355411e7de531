/*
 * Binds the ranking-list screen's views from a root view into the activity's fields and sends
 * back-button clicks to the activity's no-argument onClick through a debouncing listener; unbind
 * later reverses both steps. The one-argument constructor uses the window's decor view as that
 * root, so it can run only after the content view is set. Each lookup goes through
 * Utils.findRequired*, which throws when an id is missing or has the wrong type. unbind may run
 * once: it clears target first, so a second call throws IllegalStateException.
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

public class MockRankingListActivity_ViewBinding implements Unbinder {
  private MockRankingListActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been set to null.
   */
  private View btnBackView;

  public MockRankingListActivity_ViewBinding(MockRankingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MockRankingListActivity_ViewBinding(final MockRankingListActivity target, View source) {
    this.target = target;

    View view;
    // The back button is looked up as a plain View and cast separately because the same view is
    // both the btnBack field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.xRecyclerview = Utils.findRequiredViewAsType(source, R.id.x_recyclerview, "field 'xRecyclerview'", XRecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MockRankingListActivity target = this.target;
    // Reading target into a local and clearing the field before the nulling makes a repeated
    // unbind fail fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvRanking = null;
    target.tvScore = null;
    target.xRecyclerview = null;
    target.flContent = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
