/*
 * Fills ClassCacheActivity's thirteen view fields from a root view, and keeps the four clickable
 * views so unbind() can detach their listeners. All four share onClick(View), so the activity
 * tells them apart by the view it is passed. unbind() may be called once; after it, every bound
 * field is null.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

/**
 * Binds the cache list, the storage bar, the edit bar and the empty page of ClassCacheActivity.
 * Back, edit, select-all and delete go to onClick.
 */
public class ClassCacheActivity_ViewBinding implements Unbinder {
  private ClassCacheActivity target;

  /**
   * These four hold the looked-up views themselves. unbind still uses them after it has nulled the
   * target's fields.
   */
  private View btnBackView;

  private View btnCompileView;

  private View tvAllView;

  private View tvClearView;

  public ClassCacheActivity_ViewBinding(ClassCacheActivity target) {
    // The decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassCacheActivity_ViewBinding(final ClassCacheActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_compile, "field 'btnCompile' and method 'onClick'");
    target.btnCompile = Utils.castView(view, R.id.btn_compile, "field 'btnCompile'", TextView.class);
    btnCompileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvStorageSpaceSize = Utils.findRequiredViewAsType(source, R.id.tv_storage_space_size, "field 'tvStorageSpaceSize'", TextView.class);
    target.layoutStorage = Utils.findRequiredViewAsType(source, R.id.layout_storage, "field 'layoutStorage'", LinearLayout.class);
    // The four empty-page views are bound as plain fields with no listener here.
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", Button.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete bar container is bound without a listener; its two buttons above have their own.
    target.itemClear = Utils.findRequiredViewAsType(source, R.id.item_clear, "field 'itemClear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassCacheActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnCompile = null;
    target.listview = null;
    target.tvStorageSpaceSize = null;
    target.layoutStorage = null;
    target.btnDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.ivDefault = null;
    target.tvAll = null;
    target.tvClear = null;
    target.itemClear = null;

    // Removing the listeners drops the references to the activity that each listener holds.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCompileView.setOnClickListener(null);
    btnCompileView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
