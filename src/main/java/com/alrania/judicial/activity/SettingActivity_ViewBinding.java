/*
 * Looks up SettingActivity's views by id, stores them in the activity's fields and sends their
 * clicks to the activity's onClick. The constructor finds each view, checks its type and assigns
 * it; clickable views are also kept in this object. unbind uses those stored views to clear the
 * activity's fields and take the listeners off again. unbind may run only once per binding.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.suke.widget.SwitchButton;

/**
 * Binds the settings rows and switches, and routes the nine clickable rows to
 * SettingActivity.onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private SettingActivity target;

  /**
   * These nine fields keep the clickable views, so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View btnBackView;

  private View itemDownloadLocationView;

  private View itemClearCacheView;

  private View itemCheckUpgradeView;

  private View itemAboutView;

  private View btnLogoutView;

  private View llLogoutView;

  private View item4gDownloadView;

  private View item4gPlayView;

  /**
   * Searches the whole window's decor view for the ids, so the activity must have set its content
   * view before this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that quotes this field-and-method text when the id
    // is missing. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener drops clicks on any view using it until the main thread gets to
    // its next message, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are fetched and cast in one step and not kept here, since
    // unbind has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNeedUpgrade = Utils.findRequiredViewAsType(source, R.id.iv_need_upgrade, "field 'ivNeedUpgrade'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_download_location, "field 'itemDownloadLocation' and method 'onClick'");
    target.itemDownloadLocation = Utils.castView(view, R.id.item_download_location, "field 'itemDownloadLocation'", LinearLayout.class);
    itemDownloadLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_clear_cache, "field 'itemClearCache' and method 'onClick'");
    target.itemClearCache = Utils.castView(view, R.id.item_clear_cache, "field 'itemClearCache'", LinearLayout.class);
    itemClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_check_upgrade, "field 'itemCheckUpgrade' and method 'onClick'");
    target.itemCheckUpgrade = Utils.castView(view, R.id.item_check_upgrade, "field 'itemCheckUpgrade'", LinearLayout.class);
    itemCheckUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "field 'itemAbout' and method 'onClick'");
    target.itemAbout = Utils.castView(view, R.id.item_about, "field 'itemAbout'", LinearLayout.class);
    itemAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLogout, "field 'llLogout' and method 'onClick'");
    // Assigned without castView, so the activity's llLogout field takes the plain View.
    target.llLogout = view;
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_4g_download, "field 'item4gDownload' and method 'onClick'");
    target.item4gDownload = Utils.castView(view, R.id.item_4g_download, "field 'item4gDownload'", LinearLayout.class);
    item4gDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchButtonDownload = Utils.findRequiredViewAsType(source, R.id.switch_button_download, "field 'switchButtonDownload'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.item_4g_play, "field 'item4gPlay' and method 'onClick'");
    target.item4gPlay = Utils.castView(view, R.id.item_4g_play, "field 'item4gPlay'", LinearLayout.class);
    item4gPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.switchButtonPlay = Utils.findRequiredViewAsType(source, R.id.switch_button_play, "field 'switchButtonPlay'", SwitchButton.class);
  }

  /**
   * The stored target is swapped for null first, so a second call throws instead of touching the
   * fields again. Then the activity's fields are nulled, and last the listeners are removed.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.ivNeedUpgrade = null;
    target.itemDownloadLocation = null;
    target.itemClearCache = null;
    target.tvVersion = null;
    target.itemCheckUpgrade = null;
    target.itemAbout = null;
    target.btnLogout = null;
    target.tvCacheSize = null;
    target.llLogout = null;
    target.item4gDownload = null;
    target.switchButtonDownload = null;
    target.item4gPlay = null;
    target.switchButtonPlay = null;

    // Each listener holds the final target, so clearing them lets the views stop referring to the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    itemDownloadLocationView.setOnClickListener(null);
    itemDownloadLocationView = null;
    itemClearCacheView.setOnClickListener(null);
    itemClearCacheView = null;
    itemCheckUpgradeView.setOnClickListener(null);
    itemCheckUpgradeView = null;
    itemAboutView.setOnClickListener(null);
    itemAboutView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    item4gDownloadView.setOnClickListener(null);
    item4gDownloadView = null;
    item4gPlayView.setOnClickListener(null);
    item4gPlayView = null;
  }
}
