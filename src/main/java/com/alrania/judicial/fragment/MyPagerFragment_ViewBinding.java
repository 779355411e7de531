/*
 * Connects the my-page fragment's layout to its fields and click handling using ButterKnife. The
 * constructor looks up each view by resource id, stores sixteen of them in the fragment's fields,
 * and attaches a debouncing click listener to fifteen row or button views. Every one of those
 * listeners forwards to the single target.onViewClicked(v), so that method has to tell the rows
 * apart by the clicked view. The fifteen clickable views are also kept in this object, because
 * unbind() needs them to remove the listeners. unbind() reverses the constructor and may be called
 * only once.
 */
package com.alrania.judicial.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.CircleImageView;

/**
 * Holds the fragment until unbind() clears it, and each clickable view until its listener is
 * removed, since the fragment does not keep some of those views itself.
 */
public class MyPagerFragment_ViewBinding implements Unbinder {
  private MyPagerFragment target;

  private View itemDingdanView;

  private View itemWodekechengView;

  private View itemHuancunView;

  private View myPersonalCenterView;

  private View myPersonalCenterTwoView;

  private View itemMyMockExamView;

  private View btnSettingView;

  private View itemFeedbackView;

  private View itemCustomerServiceView;

  private View itemMyRedPacketView;

  private View itemStudentServicesView;

  private View itemRecommendView;

  private View itemStageTestView;

  private View itemMyAgreementView;

  private View itemApplyRereadView;

  /**
   * Expects source to be the inflated root of the fragment's layout. A missing id makes the lookup
   * throw, and the quoted description names the field or method in that error. A view of the wrong
   * class makes the cast throw.
   */
  public MyPagerFragment_ViewBinding(final MyPagerFragment target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: it is looked up, cast into a fragment
    // field where there is one, kept in a binding field, and then given its listener.
    View view;
    target.group = Utils.findRequiredViewAsType(source, R.id.iv_my_red_packet, "field 'group'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_my_red_packet, "field 'type'", TextView.class);
    target.myOrderForGoods = Utils.findRequiredViewAsType(source, R.id.iv_my_order_form, "field 'myOrderForGoods'", ImageView.class);
    target.myOrderFrom = Utils.findRequiredViewAsType(source, R.id.tv_my_order_from, "field 'myOrderFrom'", TextView.class);
    // One lookup serves both a field and a click handler here, so the same view object is cast
    // into itemDingdan and also receives the listener.
    view = Utils.findRequiredView(source, R.id.item_my_order_form, "field 'itemDingdan' and method 'onViewClicked'");
    target.itemDingdan = Utils.castView(view, R.id.item_my_order_form, "field 'itemDingdan'", RelativeLayout.class);
    itemDingdanView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, so
    // onViewClicked does not run again for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myCurriculum = Utils.findRequiredViewAsType(source, R.id.iv_my_class, "field 'myCurriculum'", ImageView.class);
    target.itemKecheng = Utils.findRequiredViewAsType(source, R.id.tv_my_class, "field 'itemKecheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_my_class, "field 'itemWodekecheng' and method 'onViewClicked'");
    target.itemWodekecheng = Utils.castView(view, R.id.item_my_class, "field 'itemWodekecheng'", RelativeLayout.class);
    itemWodekechengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cache = Utils.findRequiredViewAsType(source, R.id.iv_cache_download, "field 'cache'", ImageView.class);
    target.itemJiangyiHuancun = Utils.findRequiredViewAsType(source, R.id.tv_cache_download, "field 'itemJiangyiHuancun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_cache_download, "field 'itemHuancun' and method 'onViewClicked'");
    target.itemHuancun = Utils.castView(view, R.id.item_cache_download, "field 'itemHuancun'", RelativeLayout.class);
    itemHuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both personal-centre views are bound to fields and are clickable, and both route to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.my_personal_center, "field 'myPersonalCenter' and method 'onViewClicked'");
    target.myPersonalCenter = Utils.castView(view, R.id.my_personal_center, "field 'myPersonalCenter'", RelativeLayout.class);
    myPersonalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_personal_center_two, "field 'myPersonalCenterTwo' and method 'onViewClicked'");
    target.myPersonalCenterTwo = Utils.castView(view, R.id.my_personal_center_two, "field 'myPersonalCenterTwo'", RelativeLayout.class);
    myPersonalCenterTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views only show the user's name, avatar and VIP badge. They get no listener.
    target.myPersonalCenterNameTv = Utils.findRequiredViewAsType(source, R.id.my_personal_center_name_tv, "field 'myPersonalCenterNameTv'", TextView.class);
    target.myPersonalCenterNameIv = Utils.findRequiredViewAsType(source, R.id.my_personal_center_name_iv, "field 'myPersonalCenterNameIv'", CircleImageView.class);
    target.fragmentMyPaperVipIv = Utils.findRequiredViewAsType(source, R.id.fragment_my_paper_vip_iv, "field 'fragmentMyPaperVipIv'", ImageView.class);
    // From here on the views are click targets only. The fragment has no field for them, so this
    // object holds the sole reference needed to detach the listener later.
    view = Utils.findRequiredView(source, R.id.item_my_mock_exam, "method 'onViewClicked'");
    itemMyMockExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onViewClicked'");
    itemFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_customer_service, "method 'onViewClicked'");
    itemCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The red-packet row is clickable, while its icon and label were bound earlier to the fields
    // group and type.
    view = Utils.findRequiredView(source, R.id.item_my_red_packet, "method 'onViewClicked'");
    itemMyRedPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_student_services, "method 'onViewClicked'");
    itemStudentServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_recommend, "method 'onViewClicked'");
    itemRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_stage_test, "method 'onViewClicked'");
    itemStageTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_agreement, "method 'onViewClicked'");
    itemMyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_apply_reread, "method 'onViewClicked'");
    itemApplyRereadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a second call hit the null check and throw
   * IllegalStateException, instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    MyPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field set in the constructor, so the fragment stops holding views from
    // a destroyed layout.
    target.group = null;
    target.type = null;
    target.myOrderForGoods = null;
    target.myOrderFrom = null;
    target.itemDingdan = null;
    target.myCurriculum = null;
    target.itemKecheng = null;
    target.itemWodekecheng = null;
    target.cache = null;
    target.itemJiangyiHuancun = null;
    target.itemHuancun = null;
    target.myPersonalCenter = null;
    target.myPersonalCenterTwo = null;
    target.myPersonalCenterNameTv = null;
    target.myPersonalCenterNameIv = null;
    target.fragmentMyPaperVipIv = null;

    // Each listener captures target, so removing it stops the view from keeping the fragment
    // reachable. The stored view reference is then dropped as well.
    itemDingdanView.setOnClickListener(null);
    itemDingdanView = null;
    itemWodekechengView.setOnClickListener(null);
    itemWodekechengView = null;
    itemHuancunView.setOnClickListener(null);
    itemHuancunView = null;
    myPersonalCenterView.setOnClickListener(null);
    myPersonalCenterView = null;
    myPersonalCenterTwoView.setOnClickListener(null);
    myPersonalCenterTwoView = null;
    itemMyMockExamView.setOnClickListener(null);
    itemMyMockExamView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    itemFeedbackView.setOnClickListener(null);
    itemFeedbackView = null;
    itemCustomerServiceView.setOnClickListener(null);
    itemCustomerServiceView = null;
    itemMyRedPacketView.setOnClickListener(null);
    itemMyRedPacketView = null;
    itemStudentServicesView.setOnClickListener(null);
    itemStudentServicesView = null;
    itemRecommendView.setOnClickListener(null);
    itemRecommendView = null;
    itemStageTestView.setOnClickListener(null);
    itemStageTestView = null;
    itemMyAgreementView.setOnClickListener(null);
    itemMyAgreementView = null;
    itemApplyRereadView.setOnClickListener(null);
    itemApplyRereadView = null;
  }
}
