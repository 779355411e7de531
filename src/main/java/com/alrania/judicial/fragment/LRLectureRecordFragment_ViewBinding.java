/*
 * Copies the refresh layout and record list from the inflated view into the fragment's fields, and
 * clears them again on unbind.
 */
package com.alrania.judicial.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRLectureRecordFragment_ViewBinding implements Unbinder {
  private LRLectureRecordFragment target;

  public LRLectureRecordFragment_ViewBinding(LRLectureRecordFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lecture_record, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LRLectureRecordFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
