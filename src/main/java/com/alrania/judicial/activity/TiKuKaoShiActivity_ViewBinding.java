/*
 * Looks up the exam activity's views by resource id inside a given root view, stores them in the
 * activity's fields, and sends clicks on btn_datika_back, iv_datika, iv_tuya, iv_more and
 * tv_tijiao to the activity's single onClick(View). All lookups and listener setup happen in the
 * constructor. unbind() reverses both: it nulls the activity's fields, detaches the five
 * listeners, and may be called only once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

/**
 * The activity keeps this as its Unbinder; it holds the target and every clickable view so that
 * unbind() can undo the bindings.
 */
public class TiKuKaoShiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null value marks the bindings as cleared, so a
   * second unbind() throws.
   */
  private TiKuKaoShiActivity target;

  /**
   * The clickable views are kept here as plain Views so unbind() can remove their listeners
   * without going through the activity's fields.
   */
  private View mBtnBackView;

  private View ivDatikaView;

  private View ivTuyaView;

  private View ivMoreView;

  /**
   * tv_tijiao has no field on the activity, so this is the only reference used to detach its
   * listener.
   */
  private View tvTijiaoView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content layout is
   * found; the activity's content must already be set.
   */
  public TiKuKaoShiActivity_ViewBinding(TiKuKaoShiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiKuKaoShiActivity_ViewBinding(final TiKuKaoShiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    mBtnBackView = view;
    // Clicks go through a debouncing listener rather than straight to the activity, so rapid
    // repeat clicks are not all forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so the one onClick(View) must tell the five
        // sources apart by the view's id.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    // Bound as a plain View with no cast, because the field only needs the View type.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mVpTikukaoshiContent = Utils.findRequiredViewAsType(source, R.id.vp_tikukaoshi_content, "field 'mVpTikukaoshiContent'", ViewPager.class);
    target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rlc_datika = Utils.findRequiredViewAsType(source, R.id.rlc_datika, "field 'rlc_datika'", RecyclerView.class);
    target.tv_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_datika_des, "field 'tv_datika_des'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.kaoshi_title = Utils.findRequiredViewAsType(source, R.id.kaoshi_title, "field 'kaoshi_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
    target.iv_datika = Utils.castView(view, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
    ivDatikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tuya, "field 'iv_tuya' and method 'onClick'");
    target.iv_tuya = Utils.castView(view, R.id.iv_tuya, "field 'iv_tuya'", ImageView.class);
    ivTuyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", RelativeLayout.class);
    target.iv_question_mask = Utils.findRequiredViewAsType(source, R.id.iv_question_mask, "field 'iv_question_mask'", ImageView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.flTiKuKaoShi = Utils.findRequiredViewAsType(source, R.id.fl_ti_ku_kao_shi, "field 'flTiKuKaoShi'", FrameLayout.class);
    target.title_line = Utils.findRequiredView(source, R.id.v_title_line, "field 'title_line'");
    // Bound only for its click; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "method 'onClick'");
    tvTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TiKuKaoShiActivity target = this.target;
    // Guards against clearing twice, for example if unbind() is called from two lifecycle paths.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() call hits the guard above.
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.mBottomLine = null;
    target.mVpTikukaoshiContent = null;
    target.layoutDatika = null;
    target.ll_content = null;
    target.rlc_datika = null;
    target.tv_datika_des = null;
    target.tv_total_time = null;
    target.kaoshi_title = null;
    target.iv_datika = null;
    target.tv_special_titile = null;
    target.iv_tuya = null;
    target.iv_more = null;
    target.ll_top = null;
    target.iv_question_mask = null;
    target.fl_content = null;
    target.flTiKuKaoShi = null;
    target.title_line = null;

    // Listeners are detached because each anonymous listener holds the activity; nulling the
    // fields alone would leave the views pointing back to it.
    mBtnBackView.setOnClickListener(null);
    mBtnBackView = null;
    ivDatikaView.setOnClickListener(null);
    ivDatikaView = null;
    ivTuyaView.setOnClickListener(null);
    ivTuyaView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvTijiaoView.setOnClickListener(null);
    tvTijiaoView = null;
  }
}
