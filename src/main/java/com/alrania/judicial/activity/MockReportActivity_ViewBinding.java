/*
 * Binds the mock-report screen's views from a root view into the activity's fields and routes
 * clicks on the back and check-list buttons to the activity's onClick(View), which switches on the
 * view id. Both buttons use DebouncingOnClickListener, and both views are kept so their listeners
 * can be removed later. The one-argument constructor uses the window's decor view as the root.
 * Every lookup throws when an id is missing or has the wrong type. unbind nulls each bound field,
 * detaches both listeners and throws IllegalStateException if it is called a second time.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.CircleProgressView;
import com.alrania.judicial.customView.TGHistogramView;

public class MockReportActivity_ViewBinding implements Unbinder {
  private MockReportActivity target;

  /**
   * Both clickable views are stored here because unbind nulls the activity's fields before it
   * detaches their listeners.
   */
  private View btnBackView;

  private View btnCheckListView;

  public MockReportActivity_ViewBinding(MockReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MockReportActivity_ViewBinding(final MockReportActivity target, View source) {
    this.target = target;

    View view;
    // The histogram, circle progress and text views need no listeners, so each is looked up and
    // cast in one call.
    target.activityExaminationHistogramView = Utils.findRequiredViewAsType(source, R.id.activity_examination_histogram_view, "field 'activityExaminationHistogramView'", TGHistogramView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed along so the activity's switch on getId can tell the two
        // buttons apart.
        target.onClick(clicked);
      }
    });
    // The check-list button gets its own listener instance; both listeners forward to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_check_list, "field 'btnCheckList' and method 'onClick'");
    target.btnCheckList = Utils.castView(view, R.id.btn_check_list, "field 'btnCheckList'", Button.class);
    btnCheckListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cir_pro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cir_pro'", CircleProgressView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMockTitle = Utils.findRequiredViewAsType(source, R.id.tv_mock_title, "field 'tvMockTitle'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.tv_beat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tv_beat'", TextView.class);
    target.tvTopScore = Utils.findRequiredViewAsType(source, R.id.tv_top_score, "field 'tvTopScore'", TextView.class);
    target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tvAverageScore'", TextView.class);
    target.tvMyRanking = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking, "field 'tvMyRanking'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MockReportActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityExaminationHistogramView = null;
    target.btnBack = null;
    target.btnCheckList = null;
    target.cir_pro = null;
    target.tvTitle = null;
    target.tvMockTitle = null;
    target.tvMyScore = null;
    target.tv_beat = null;
    target.tvTopScore = null;
    target.tvAverageScore = null;
    target.tvMyRanking = null;
    target.flContent = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCheckListView.setOnClickListener(null);
    btnCheckListView = null;
  }
}
