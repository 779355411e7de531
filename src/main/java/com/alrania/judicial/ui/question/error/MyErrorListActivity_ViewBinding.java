/*
 * Finds the error list screen's content frame, title views, refresh layout and list in a root view
 * and assigns them to the activity's fields. The back and right-icon views are also cast to
 * ImageView fields, and each gets a debouncing click listener that calls the activity's onClick,
 * which tells them apart by view ID. unbind nulls every bound field and detaches both listeners.
 */
package com.alrania.judicial.ui.question.error;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyErrorListActivity_ViewBinding implements Unbinder {
  private MyErrorListActivity target;

  private View ivTitleBackView;

  private View ivTitleRightView;

  public MyErrorListActivity_ViewBinding(MyErrorListActivity target) {
    // Uses the window's decor view as the root, so every ID lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MyErrorListActivity_ViewBinding(final MyErrorListActivity target, View source) {
    this.target = target;

    View view;
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // The view is fetched first and cast afterwards because it serves both as a field and as a
    // click source; the raw View is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'ivTitleBack' and method 'onClick'");
    target.ivTitleBack = Utils.castView(view, R.id.btn_back, "field 'ivTitleBack'", ImageView.class);
    ivTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Same pattern as the back button: bound as ivTitleRight, and its click reaches onClick, where
    // the ID selects the tip dialog branch.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_share, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_my_error_list, "field 'refresh'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_my_error_list, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyErrorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.fl_content = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.refresh = null;
    target.rv = null;

    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
  }
}
