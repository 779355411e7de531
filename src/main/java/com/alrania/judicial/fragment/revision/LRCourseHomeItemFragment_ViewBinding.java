/*
 * Connects the fragment's annotated view fields and its click handler to views in an inflated
 * layout, and undoes that on unbind. The constructor finds each required view by id and assigns it
 * to the fragment. It then gives five buttons a debouncing listener that forwards the click to
 * onViewClicked, and keeps those buttons so their listeners can be removed later. unbind runs
 * once: it nulls the fragment fields and the kept buttons, and a second call throws
 * IllegalStateException.
 */
package com.alrania.judicial.fragment.revision;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.LRExpandableListView;
import com.alrania.judicial.customView.MultipleStatusView;
import com.alrania.judicial.customView.cardview.LRCustomCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRCourseHomeItemFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value is what marks the bindings as already cleared.
   */
  private LRCourseHomeItemFragment target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View offlineView;

  private View listenRecordView;

  private View collectionView;

  private View liveView;

  private View lasttimeContinueView;

  /**
   * Each lookup is required and checked against its type, so a missing id or wrong view class
   * makes binding fail instead of leaving a null field.
   */
  public LRCourseHomeItemFragment_ViewBinding(final LRCourseHomeItemFragment target, View source) {
    this.target = target;

    View view;
    target.tvCourseHomeItemListenTime = Utils.findRequiredViewAsType(source, R.id.tv_course_home_item_listen_time, "field 'tvCourseHomeItemListenTime'", TextView.class);
    target.tvCourseHomeLasttimeContent = Utils.findRequiredViewAsType(source, R.id.tv_course_home_lasttime_content, "field 'tvCourseHomeLasttimeContent'", TextView.class);
    target.elvCourseHomeList = Utils.findRequiredViewAsType(source, R.id.elv_course_home_list, "field 'elvCourseHomeList'", LRExpandableListView.class);
    target.multCourseHomeList = Utils.findRequiredViewAsType(source, R.id.mult_course_home_list, "field 'multCourseHomeList'", MultipleStatusView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardv_course_home_last_time, "field 'cardView'", LRCustomCardView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_home_item, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_home_offline, "method 'onViewClicked'");
    offlineView = view;
    // The debouncing listener drops a click that comes right after another, so one quick double
    // tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_listen_record, "method 'onViewClicked'");
    listenRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_collection, "method 'onViewClicked'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_live, "method 'onViewClicked'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_lasttime_continue, "method 'onViewClicked'");
    lasttimeContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LRCourseHomeItemFragment target = this.target;
    // A repeated unbind is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseHomeItemListenTime = null;
    target.tvCourseHomeLasttimeContent = null;
    target.elvCourseHomeList = null;
    target.multCourseHomeList = null;
    target.cardView = null;
    target.mSmartRefreshLayout = null;

    // Removing each listener stops a button that outlives the binding from calling back into the
    // fragment.
    offlineView.setOnClickListener(null);
    offlineView = null;
    listenRecordView.setOnClickListener(null);
    listenRecordView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    lasttimeContinueView.setOnClickListener(null);
    lasttimeContinueView = null;
  }
}
