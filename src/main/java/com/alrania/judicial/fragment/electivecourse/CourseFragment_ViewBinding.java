/*
 * Wires CourseFragment's two bound fields to views found in the inflated layout, failing if a view
 * is missing or of the wrong type, and clears them again on unbind.
 */
package com.alrania.judicial.fragment.electivecourse;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    target.course_recyclerview = Utils.findRequiredViewAsType(source, R.id.course_recyclerview, "field 'course_recyclerview'", XRecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // unbind may run only once; a second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_recyclerview = null;
    target.fl_content = null;
  }
}
