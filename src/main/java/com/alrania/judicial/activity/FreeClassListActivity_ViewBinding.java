/*
 * Links FreeClassListActivity's annotated fields to the views in its layout and sends clicks on
 * four of those views to its onClick. The constructor looks up each id under the given root view
 * and fails with a message naming the field if a view is missing or has the wrong type. It keeps a
 * reference to each clickable view so that unbind can detach its listener. unbind then clears
 * every field and can run only once per binding.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FreeClassListActivity_ViewBinding implements Unbinder {
  private FreeClassListActivity target;

  private View btnBackView;
  private View btnDefaultView;
  private View btnScreenView;
  private View maskView;

  public FreeClassListActivity_ViewBinding(FreeClassListActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView;
    // otherwise the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  public FreeClassListActivity_ViewBinding(final FreeClassListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Taps are filtered for quick repeats here before being passed on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_screen, "field 'btnScreen' and method 'onClick'");
    target.btnScreen = Utils.castView(view, R.id.btn_screen, "field 'btnScreen'", TextView.class);
    btnScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_maskView, "field 'viewMaskView' and method 'onClick'");
    // The mask view is stored as a plain View, so no cast step is needed.
    target.viewMaskView = view;
    maskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, since its id is not in the onClick list.
    target.lvMune = Utils.findRequiredViewAsType(source, R.id.lv_mune, "field 'lvMune'", ListView.class);
  }

  @Override
  public void unbind() {
    FreeClassListActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.mRefreshLayout = null;
    target.gridView = null;
    target.btnScreen = null;
    target.viewMaskView = null;
    target.lvMune = null;

    // The listeners are removed so that the views no longer reference the activity through their
    // click callbacks.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    btnScreenView.setOnClickListener(null);
    btnScreenView = null;
    maskView.setOnClickListener(null);
    maskView = null;
  }
}
