/*
 * Binds the activity's fields to views found by id and routes clicks on the play image, consult
 * and feedback buttons to the activity's onClick through ButterKnife. The single-argument
 * constructor binds against the window's decor view; unbind clears the fields and listeners and
 * can run only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.media.view.VideoPlayView;

public class FreeClassDetailActivity_ViewBinding implements Unbinder {
  private FreeClassDetailActivity target;

  private View ivPlayView;

  private View btnReferView;

  private View btnFeedbackView;

  /**
   * Needs the content view set first, so the decor view already holds the bound ids.
   */
  public FreeClassDetailActivity_ViewBinding(FreeClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeClassDetailActivity_ViewBinding(final FreeClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
    target.listViewVedio = Utils.findRequiredViewAsType(source, R.id.list_view_vedio, "field 'listViewVedio'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // The debouncing listener drops clicks that arrive too close together before calling the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refer, "method 'onClick'");
    btnReferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onClick'");
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FreeClassDetailActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemView = null;
    target.tvName = null;
    target.tvTeachers = null;
    target.listViewVedio = null;
    target.ivPlay = null;
    target.layoutButton = null;

    // Listeners are removed so the views no longer call back into the activity.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    btnReferView.setOnClickListener(null);
    btnReferView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
  }
}
