/*
 * Connects TreeListActivity's @BindView fields and its back-button @OnClick to views found in a
 * source view, and unbind undoes both. The one-argument constructor searches the window's decor
 * view, so it must run after the activity's layout is set. findRequiredViewAsType fails if an id
 * is missing or has the wrong type.
 */
package com.alrania.judicial.ui.question.tree;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TreeListActivity_ViewBinding implements Unbinder {
  private TreeListActivity target;

  private View btnDatikaBack;

  public TreeListActivity_ViewBinding(TreeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TreeListActivity_ViewBinding(final TreeListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_tree_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_tree_list, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    btnDatikaBack = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TreeListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first. The fields are nulled and
    // the click listener removed so the views no longer refer to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.fl_content = null;
    target.mRefreshLayout = null;
    target.rv = null;

    btnDatikaBack.setOnClickListener(null);
    btnDatikaBack = null;
  }
}
