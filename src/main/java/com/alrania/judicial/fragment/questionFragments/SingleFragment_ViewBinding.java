/*
 * Connects a SingleFragment to its layout. The constructor resolves each required id into the
 * fragment's view fields and casts each view to the declared type. It gives the three clickable
 * views debouncing listeners that all call the fragment's onClick. unbind clears those fields and
 * listeners and drops its own reference to the fragment, so it can run only once; a second call
 * throws IllegalStateException.
 */
package com.alrania.judicial.fragment.questionFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.AutoSplitTextView;

/**
 * 单项选择
 */

public class SingleFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; once it is null, the binding counts as cleared.
   */
  private SingleFragment target;

  /**
   * These views are kept only so that unbind can remove the listeners attached to them.
   */
  private View ivShoucangClickView;
  private View tvSoucangClickView;
  private View btnDatikaBackClickView;

  public SingleFragment_ViewBinding(final SingleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has another type, so
    // every id here must exist in the layout.
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.tv_stem = Utils.findRequiredViewAsType(source, R.id.tv_single_question_content, "field 'tv_stem'", AutoSplitTextView.class);
    target.iv_single_stem_image = Utils.findRequiredViewAsType(source, R.id.iv_single_stem_image, "field 'iv_single_stem_image'", ImageView.class);
    target.rlv_single = Utils.findRequiredViewAsType(source, R.id.rlv_single, "field 'rlv_single'", RecyclerView.class);
    target.tv_single_right_answer = Utils.findRequiredViewAsType(source, R.id.tv_single_right_answer, "field 'tv_single_right_answer'", TextView.class);
    target.tv_single_use = Utils.findRequiredViewAsType(source, R.id.tv_single_use, "field 'tv_single_use'", TextView.class);
    target.tv_single_rate = Utils.findRequiredViewAsType(source, R.id.tv_single_rate, "field 'tv_single_rate'", TextView.class);
    target.rlv_single_jiexi = Utils.findRequiredViewAsType(source, R.id.rlv_single_jiexi, "field 'rlv_single_jiexi'", RecyclerView.class);
    // Views that are both fields and click sources are found once and then cast, which avoids a
    // second lookup.
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    ivShoucangClickView = view;
    // All three listeners call the same onClick, which branches on the view id. The debouncing
    // base drops repeat clicks until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
    target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
    tvSoucangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is stored in a field as well as getting a listener, so unbind must null it
    // too.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
    btnDatikaBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleFragment target = this.target;
    // Nulling target before releasing anything makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_special_titile = null;
    target.tv_stem = null;
    target.iv_single_stem_image = null;
    target.rlv_single = null;
    target.tv_single_right_answer = null;
    target.tv_single_use = null;
    target.tv_single_rate = null;
    target.rlv_single_jiexi = null;
    target.iv_shoucang = null;
    target.tv_soucang = null;
    target.btn_datika_back = null;

    // Removing each listener breaks its link to the fragment, so stray clicks on the old views no
    // longer reach it.
    ivShoucangClickView.setOnClickListener(null);
    ivShoucangClickView = null;
    tvSoucangClickView.setOnClickListener(null);
    tvSoucangClickView = null;
    btnDatikaBackClickView.setOnClickListener(null);
    btnDatikaBackClickView = null;
  }
}
