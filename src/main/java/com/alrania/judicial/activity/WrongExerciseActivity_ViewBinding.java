/*
 * Connects the views of the wrong-exercise layout to the activity's fields and routes clicks on
 * four of them to its onClick. The constructor looks up each id under a root view, casts it to the
 * field's type and keeps the clickable views so unbind can detach their listeners. unbind then
 * nulls every field and can run only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class WrongExerciseActivity_ViewBinding implements Unbinder {
  private WrongExerciseActivity target;

  private View btnBackView;
  private View ivShoucangView;
  private View ivDatikaView;
  private View tvBackWrongExerciseView;

  /**
   * Uses the window's decor view as the root, so the content view has to be set before binding.
   */
  public WrongExerciseActivity_ViewBinding(WrongExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WrongExerciseActivity_ViewBinding(final WrongExerciseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mVpTikukaoshiContent = Utils.findRequiredViewAsType(source, R.id.vp_tikukaoshi_content, "field 'mVpTikukaoshiContent'", ViewPager.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.kaoshi_title = Utils.findRequiredViewAsType(source, R.id.kaoshi_title, "field 'kaoshi_title'", RelativeLayout.class);
    // Same pattern as the back arrow: the view is kept for unbind and its clicks go to onClick.
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    ivShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_datika, "field 'mIvDaTiKa' and method 'onClick'");
    target.mIvDaTiKa = Utils.castView(view, R.id.iv_datika, "field 'mIvDaTiKa'", ImageView.class);
    ivDatikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_commit_answers = Utils.findRequiredViewAsType(source, R.id.layout_commit_answers, "field 'layout_commit_answers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_wrong_exercise, "field 'tv_back_wrong_exercise' and method 'onClick'");
    target.tv_back_wrong_exercise = Utils.castView(view, R.id.tv_back_wrong_exercise, "field 'tv_back_wrong_exercise'", TextView.class);
    tvBackWrongExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.tv_soucang = Utils.findRequiredViewAsType(source, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
  }

  @Override
  public void unbind() {
    WrongExerciseActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is destroyed.
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.mBottomLine = null;
    target.mVpTikukaoshiContent = null;
    target.fl_content = null;
    target.ll_content = null;
    target.tv_total_time = null;
    target.kaoshi_title = null;
    target.iv_shoucang = null;
    target.mIvDaTiKa = null;
    target.layout_commit_answers = null;
    target.tv_back_wrong_exercise = null;
    target.tv_special_titile = null;
    target.tv_soucang = null;

    // Listeners are cleared through the kept views, because the fields above are already null.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivShoucangView.setOnClickListener(null);
    ivShoucangView = null;
    ivDatikaView.setOnClickListener(null);
    ivDatikaView = null;
    tvBackWrongExerciseView.setOnClickListener(null);
    tvBackWrongExerciseView = null;
  }
}
