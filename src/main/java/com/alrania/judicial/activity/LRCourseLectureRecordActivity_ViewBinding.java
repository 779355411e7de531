/*
 * Connects the lecture-record screen's views to its activity. The constructor finds the tab strip
 * and the view pager by id and stores them in the activity's fields. It also routes taps on the
 * back icon to onViewClicked through a debounced listener. unbind undoes all of this, and it
 * throws if it is called a second time.
 */
package com.alrania.judicial.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.tabview.SlidingTabLayout;

public class LRCourseLectureRecordActivity_ViewBinding implements Unbinder {
  private LRCourseLectureRecordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view7f090171;

  @UiThread
  public LRCourseLectureRecordActivity_ViewBinding(LRCourseLectureRecordActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LRCourseLectureRecordActivity_ViewBinding(final LRCourseLectureRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.courseLectureRecodeTab = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab, "field 'courseLectureRecodeTab'", SlidingTabLayout.class);
    target.courseLectureRecodeTabViewpager = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab_viewpager, "field 'courseLectureRecodeTabViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_course_lecture_recode_back, "method 'onViewClicked'");
    view7f090171 = view;
    // A debouncing listener drops rapid repeated taps, so onViewClicked does not fire twice from
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LRCourseLectureRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes the check above reject any later unbind.
    this.target = null;

    target.courseLectureRecodeTab = null;
    target.courseLectureRecodeTabViewpager = null;

    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
