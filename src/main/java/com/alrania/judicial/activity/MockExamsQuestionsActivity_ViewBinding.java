/*
 * Connects the views of a MockExamsQuestionsActivity to its fields, ButterKnife style. The
 * constructor looks up each required id under the given root view, checks its type and writes it
 * into the target field. Six of these views also get a click listener that forwards to
 * target.onClick. Those six views are kept in this binder so that unbind can later clear the
 * target's fields and remove the listeners. unbind works only once.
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
 * Binds the exam bar, the question pager and the answer card of MockExamsQuestionsActivity. Back,
 * answer card, draft paper, more, closing the card and hand-in go to onClick.
 */
public class MockExamsQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a second call finds it null and throws.
   */
  private MockExamsQuestionsActivity target;

  /**
   * This and the five View fields below are kept only so unbind can remove the click listener each
   * view was given.
   */
  private View btnDatikaBackView;

  private View btnMockDesdatikaBackView;

  private View tvMockTijiaoView;

  private View ivDatikaView;

  private View ivTuyaView;

  private View ivMoreView;

  public MockExamsQuestionsActivity_ViewBinding(MockExamsQuestionsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MockExamsQuestionsActivity_ViewBinding(final MockExamsQuestionsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source. The quoted text is used only in
    // that error message.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.iv_question_mask = Utils.findRequiredViewAsType(source, R.id.iv_question_mask, "field 'iv_question_mask'", ImageView.class);
    // A clickable view is found untyped first and then cast. The view is stored for unbind, and
    // the error text names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    btnDatikaBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. All six views
    // share target.onClick, which must tell them apart by the id of the view it is handed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second back-style button is routed to the same onClick as the first.
    view = Utils.findRequiredView(source, R.id.btn_mock_desdatika_back, "field 'btn_mock_desdatika_back' and method 'onClick'");
    target.btn_mock_desdatika_back = Utils.castView(view, R.id.btn_mock_desdatika_back, "field 'btn_mock_desdatika_back'", ImageView.class);
    btnMockDesdatikaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
    target.rlc_mock_datika = Utils.findRequiredViewAsType(source, R.id.rlc_mock_datika, "field 'rlc_mock_datika'", RecyclerView.class);
    target.tv_mock_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_mock_datika_title, "field 'tv_mock_datika_title'", TextView.class);
    target.tv_mock_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_mock_datika_des, "field 'tv_mock_datika_des'", TextView.class);
    // The hand-in text view is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_mock_tijiao, "field 'tv_mock_tijiao' and method 'onClick'");
    target.tv_mock_tijiao = Utils.castView(view, R.id.tv_mock_tijiao, "field 'tv_mock_tijiao'", TextView.class);
    tvMockTijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mock_total_time = Utils.findRequiredViewAsType(source, R.id.tv_mock_total_time, "field 'tv_mock_total_time'", TextView.class);
    // The question pager is bound here; its adapter and page changes are left to the activity.
    target.vp_mockQuestions_content = Utils.findRequiredViewAsType(source, R.id.vp_mockQuestions_content, "field 'vp_mockQuestions_content'", ViewPager.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    // The answer-card, draft-paper and more icons below follow the same find, cast, store and
    // listen pattern.
    view = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
    target.iv_datika = Utils.castView(view, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
    ivDatikaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.kaoshi_title = Utils.findRequiredViewAsType(source, R.id.kaoshi_title, "field 'kaoshi_title'", RelativeLayout.class);
    target.ll_mokao_top = Utils.findRequiredViewAsType(source, R.id.ll_mokao_top, "field 'll_mokao_top'", RelativeLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local lets this.target be nulled first, so a repeated call throws
    // before touching anything.
    MockExamsQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding its views after the binding ends.
    target.mBottomLine = null;
    target.iv_question_mask = null;
    target.mBtnBack = null;
    target.btn_mock_desdatika_back = null;
    target.mTvTitle = null;
    target.tv_total_time = null;
    target.tv_special_titile = null;
    target.layoutDatika = null;
    target.rlc_mock_datika = null;
    target.tv_mock_datika_title = null;
    target.tv_mock_datika_des = null;
    target.tv_mock_tijiao = null;
    target.tv_mock_total_time = null;
    target.vp_mockQuestions_content = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.iv_datika = null;
    target.iv_tuya = null;
    target.iv_more = null;
    target.kaoshi_title = null;
    target.ll_mokao_top = null;
    target.fl_content = null;
    target.ll_content = null;

    // Each anonymous listener holds a reference to the target, so it is detached before the stored
    // view reference is dropped.
    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
    btnMockDesdatikaBackView.setOnClickListener(null);
    btnMockDesdatikaBackView = null;
    tvMockTijiaoView.setOnClickListener(null);
    tvMockTijiaoView = null;
    ivDatikaView.setOnClickListener(null);
    ivDatikaView = null;
    ivTuyaView.setOnClickListener(null);
    ivTuyaView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
