/*
 * Connects MyAgreementActivity to its layout for ButterKnife. It stores the title, tab layout and
 * pager in the activity's fields. It sends btn_back clicks to the activity's onClick through a
 * debouncing listener, and unbind undoes all of this once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrania.judicial.R;

public class MyAgreementActivity_ViewBinding implements Unbinder {
  private MyAgreementActivity target;

  /**
   * Kept only so that unbind can detach the back button's listener.
   */
  private View view7f0900c0;

  public MyAgreementActivity_ViewBinding(MyAgreementActivity target) {
    // With the decor view as root, tv_title, tab_playlist_layout, vp_playlist and btn_back must
    // all be in the activity's layout, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public MyAgreementActivity_ViewBinding(final MyAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabPlaylistLayout = Utils.findRequiredViewAsType(source, R.id.tab_playlist_layout, "field 'tabPlaylistLayout'", TabLayout.class);
    target.vpPlaylist = Utils.findRequiredViewAsType(source, R.id.vp_playlist, "field 'vpPlaylist'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAgreementActivity target = this.target;
    // Guards against a second unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabPlaylistLayout = null;
    target.vpPlaylist = null;

    // Detaching the listener releases the reference to the activity that the anonymous listener
    // holds through the final target.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
