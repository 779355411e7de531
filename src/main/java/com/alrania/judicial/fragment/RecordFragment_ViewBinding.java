/*
 * Connects the record fragment's list and content container to its fields; the constructor throws
 * if either id is missing or has the wrong type.
 */
package com.alrania.judicial.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  public RecordFragment_ViewBinding(RecordFragment target, View source) {
    this.target = target;

    target.record_recyclerview = Utils.findRequiredViewAsType(source, R.id.record_recyclerview, "field 'record_recyclerview'", XRecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  /**
   * Throws on a second call, because target is cleared before the two fields are nulled.
   */
  @Override
  public void unbind() {
    RecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_recyclerview = null;
    target.fl_content = null;
  }
}
