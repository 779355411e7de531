/*
 * Connects the views of a LiveNewActivity layout to the activity's fields and routes clicks on
 * nine of them to the activity's onClick method. The constructor looks up every id under one root
 * view and fails at once if a view is missing or of the wrong type. It also keeps each clickable
 * view in its own field. unbind is the single teardown step: it clears the activity's fields and
 * detaches the nine listeners, and it can run only once per binding.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.alrania.judicial.R;
import com.alrania.judicial.customView.EmotionKeyBoard.EmotionEditText;

public class LiveNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, which also marks the binding
   * as spent.
   */
  private LiveNewActivity target;

  /**
   * Each of the nine fields like this keeps one clickable view so unbind can remove the listener
   * set on it. The target's own field for the same view is cleared separately.
   */
  private View view7f0900c0;

  private View view7f0900ed;

  private View view7f0900d2;

  private View view7f0900c5;

  private View view7f0901ed;

  private View view7f0900ca;

  private View view7f090278;

  private View view7f090277;

  private View view7f0900ba;

  /**
   * Uses the window's decor view as the search root. It must therefore run after the activity's
   * content view is set, or every required lookup fails.
   */
  public LiveNewActivity_ViewBinding(LiveNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source is the root searched for every id. A required lookup throws IllegalStateException
   * naming the quoted field when the id is absent, and castView throws when the view is not the
   * stated type. A layout mismatch therefore fails here rather than as a later
   * NullPointerException.
   */
  public LiveNewActivity_ViewBinding(final LiveNewActivity target, View source) {
    this.target = target;

    View view;
    target.gsDocView = Utils.findRequiredViewAsType(source, R.id.gs_doc_view, "field 'gsDocView'", GSDocViewGx.class);
    target.gsVideoView = Utils.findRequiredViewAsType(source, R.id.gs_video_view, "field 'gsVideoView'", GSVideoView.class);
    // Clickable views are first found as a plain View. The same reference is then cast into the
    // target field and kept locally for listener removal. The message names both field and method
    // for error reporting.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view7f0900c0 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending. It
    // forwards to the activity's single onClick, which must tell the buttons apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full, "field 'btnFull' and method 'onClick'");
    target.btnFull = Utils.castView(view, R.id.btn_full, "field 'btnFull'", ImageView.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ImageView.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step. They need no local copy
    // because unbind detaches nothing from them.
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.appVideoCenterBox = Utils.findRequiredViewAsType(source, R.id.app_video_center_box, "field 'appVideoCenterBox'", FrameLayout.class);
    target.viewSuperPlayerCenter = Utils.findRequiredViewAsType(source, R.id.view_super_player_center, "field 'viewSuperPlayerCenter'", RelativeLayout.class);
    target.listViewChat = Utils.findRequiredViewAsType(source, R.id.list_view_chat, "field 'listViewChat'", ListView.class);
    target.emotionEditText = Utils.findRequiredViewAsType(source, R.id.emotion_edit_text, "field 'emotionEditText'", EmotionEditText.class);
    target.ll_char = Utils.findRequiredViewAsType(source, R.id.ll_char, "field 'll_char'", LinearLayout.class);
    target.defautlGuiGUi = Utils.findRequiredViewAsType(source, R.id.default_guigui, "field 'defautlGuiGUi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_default_back, "field 'ivDefaultBack' and method 'onClick'");
    target.ivDefaultBack = Utils.castView(view, R.id.iv_default_back, "field 'ivDefaultBack'", ImageView.class);
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDefaultGuiGui = Utils.findRequiredViewAsType(source, R.id.iv_default_guigui, "field 'ivDefaultGuiGui'", ImageView.class);
    target.tvDefaultMessage = Utils.findRequiredViewAsType(source, R.id.tv_default_message, "field 'tvDefaultMessage'", TextView.class);
    // Bound without a cast, so any View subclass with this id is accepted.
    target.vedioNotReady = Utils.findRequiredView(source, R.id.vedio_not_ready, "field 'vedioNotReady'");
    target.layoutMax = Utils.findRequiredViewAsType(source, R.id.layout_max, "field 'layoutMax'", FrameLayout.class);
    target.layoutMin = Utils.findRequiredViewAsType(source, R.id.layout_min, "field 'layoutMin'", FrameLayout.class);
    // Also uncast, like vedioNotReady. The target field receives whatever View the layout holds.
    target.viewMin = Utils.findRequiredView(source, R.id.view_min, "field 'viewMin'");
    view = Utils.findRequiredView(source, R.id.btn_consult, "field 'btnConsult' and method 'onClick'");
    target.btnConsult = Utils.castView(view, R.id.btn_consult, "field 'btnConsult'", ImageView.class);
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_collect_data, "field 'liveCollectData' and method 'onClick'");
    target.liveCollectData = Utils.castView(view, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_collect_close, "field 'liveCollectClose' and method 'onClick'");
    target.liveCollectClose = Utils.castView(view, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liveCollectDataRl = Utils.findRequiredViewAsType(source, R.id.live_collect_data_rl, "field 'liveCollectDataRl'", RelativeLayout.class);
    target.tv_students = Utils.findRequiredViewAsType(source, R.id.tv_students, "field 'tv_students'", TextView.class);
    target.locVideoGroup = Utils.findRequiredViewAsType(source, R.id.locVideoGroup, "field 'locVideoGroup'", FrameLayout.class);
    target.localVideoViewEx = Utils.findRequiredViewAsType(source, R.id.localvideoview, "field 'localVideoViewEx'", LocalTextureVideoView.class);
    // The same find, cast, remember and listen sequence as the earlier buttons. The close control
    // for the local video group is the ninth view wired to onClick.
    view = Utils.findRequiredView(source, R.id.btnCloseLocalVideo, "field 'btnCloseLocalVideo' and method 'onClick'");
    target.btnCloseLocalVideo = Utils.castView(view, R.id.btnCloseLocalVideo, "field 'btnCloseLocalVideo'", ImageView.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_guide_mask = Utils.findRequiredViewAsType(source, R.id.iv_guide_mask, "field 'iv_guide_mask'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first. A second unbind call then hits the null
    // check and throws instead of clearing twice.
    LiveNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views from the activity. Any later use of these
    // fields by the activity sees null.
    target.gsDocView = null;
    target.gsVideoView = null;
    target.btnBack = null;
    target.btnShare = null;
    target.btnFull = null;
    target.btnChange = null;
    target.videoVolumeIcon = null;
    target.videoVolume = null;
    target.videoVolumeBox = null;
    target.videoBrightness = null;
    target.videoBrightnessBox = null;
    target.appVideoCenterBox = null;
    target.viewSuperPlayerCenter = null;
    target.listViewChat = null;
    target.emotionEditText = null;
    target.ll_char = null;
    target.defautlGuiGUi = null;
    target.ivDefaultBack = null;
    target.ivDefaultGuiGui = null;
    target.tvDefaultMessage = null;
    target.vedioNotReady = null;
    target.layoutMax = null;
    target.layoutMin = null;
    target.viewMin = null;
    target.btnConsult = null;
    target.liveCollectData = null;
    target.liveCollectClose = null;
    target.liveCollectDataRl = null;
    target.tv_students = null;
    target.locVideoGroup = null;
    target.localVideoViewEx = null;
    target.btnCloseLocalVideo = null;
    target.iv_guide_mask = null;

    // Clearing each listener drops the anonymous listener, which holds the activity, before the
    // stored view reference itself is released.
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
