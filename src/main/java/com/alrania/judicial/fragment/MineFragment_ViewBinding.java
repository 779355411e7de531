/*
 * ButterKnife binding for MineFragment. The constructor writes three found views into the
 * fragment's fields and wires eight clickable views, each through a DebouncingOnClickListener, to
 * the fragment's one onViewClicked handler, which gets the clicked view and so can tell the
 * entries apart. The clickable views are kept in fields only so unbind can clear their listeners.
 * unbind may run once; a second call throws.
 */
package com.alrania.judicial.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

/**
 * View bindings for MineFragment: the avatar, name and phone fields, and the eight entries that
 * all go to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as released.
   */
  private MineFragment target;

  private View llStudyUtilsView;

  private View ivSettingView;

  private View tvWodecuotiView;

  private View tvReportView;

  private View llPersonalDataView;

  private View tvFulibaoView;

  private View tvDatijiluView;

  private View llFankuiView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.ivMyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_my_photo, "field 'ivMyPhoto'", ImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tv_my_phone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tv_my_phone'", TextView.class);
    // Click-only views are found untyped and never stored in the fragment.
    view = Utils.findRequiredView(source, R.id.ll_study_utils, "method 'onViewClicked'");
    llStudyUtilsView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wodecuoti, "method 'onViewClicked'");
    tvWodecuotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_data, "method 'onViewClicked'");
    llPersonalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fulibao, "method 'onViewClicked'");
    tvFulibaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_datijilu, "method 'onViewClicked'");
    tvDatijiluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fankui, "method 'onViewClicked'");
    llFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields read null, so fragment code that runs later must check them.
    target.ivMyPhoto = null;
    target.tvMyName = null;
    target.tv_my_phone = null;

    // Removing the listeners releases the anonymous classes, which hold the fragment through the
    // captured target.
    llStudyUtilsView.setOnClickListener(null);
    llStudyUtilsView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvWodecuotiView.setOnClickListener(null);
    tvWodecuotiView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    llPersonalDataView.setOnClickListener(null);
    llPersonalDataView = null;
    tvFulibaoView.setOnClickListener(null);
    tvFulibaoView = null;
    tvDatijiluView.setOnClickListener(null);
    tvDatijiluView = null;
    llFankuiView.setOnClickListener(null);
    llFankuiView = null;
  }
}
