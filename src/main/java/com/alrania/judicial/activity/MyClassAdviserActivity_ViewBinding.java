/*
 * Connects MyClassAdviserActivity to its layout for ButterKnife. It stores nine display views in
 * the activity's fields through typed lookups. btn_copy and tv_teacher_bottom_tips2 are each both
 * a field and a click target, while btn_back is only a click target. All three clicks go through
 * debouncing listeners to the activity's single onClick, which switches on the view id. unbind
 * nulls every field and listener once.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class MyClassAdviserActivity_ViewBinding implements Unbinder {
  private MyClassAdviserActivity target;

  /**
   * The back button view, kept so that unbind can remove its listener.
   */
  private View view7f0900c0;

  /**
   * The copy button view, kept so that unbind can remove its listener.
   */
  private View view7f0900cb;

  /**
   * The hotline text view, kept so that unbind can remove its listener.
   */
  private View view7f090530;

  public MyClassAdviserActivity_ViewBinding(MyClassAdviserActivity target) {
    // Uses the decor view as root, so every id bound below must be in the activity's layout, or
    // the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MyClassAdviserActivity_ViewBinding(final MyClassAdviserActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'ivTeacherHead'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name_value, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherName2 = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name2_value, "field 'tvTeacherName2'", TextView.class);
    target.tvTeacherWechat = Utils.findRequiredViewAsType(source, R.id.tv_teacher_wechat_value, "field 'tvTeacherWechat'", TextView.class);
    target.tvTeacherPhone = Utils.findRequiredViewAsType(source, R.id.tv_teacher_phone_value, "field 'tvTeacherPhone'", TextView.class);
    target.tvTeacherEmail = Utils.findRequiredViewAsType(source, R.id.tv_teacher_email_value, "field 'tvTeacherEmail'", TextView.class);
    target.tvSendWord = Utils.findRequiredViewAsType(source, R.id.tv_teacher_send_word_value, "field 'tvSendWord'", TextView.class);
    target.tvTeacherPersonal = Utils.findRequiredViewAsType(source, R.id.tv_teacher_personal_value, "field 'tvTeacherPersonal'", TextView.class);
    // One lookup serves both the btnCopy field and the click handler; castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onClick'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hotline view is both a field, which shows the coloured number, and a click target that
    // leads to the dialer in onClick.
    view = Utils.findRequiredView(source, R.id.tv_teacher_bottom_tips2, "field 'tvTeacherPhoneTips2' and method 'onClick'");
    target.tvTeacherPhoneTips2 = Utils.castView(view, R.id.tv_teacher_bottom_tips2, "field 'tvTeacherPhoneTips2'", TextView.class);
    view7f090530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back gets no field, only a listener, because the activity uses it only to finish.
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
    MyClassAdviserActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTeacherHead = null;
    target.tvTeacherName = null;
    target.tvTeacherName2 = null;
    target.tvTeacherWechat = null;
    target.tvTeacherPhone = null;
    target.tvTeacherEmail = null;
    target.tvSendWord = null;
    target.tvTeacherPersonal = null;
    target.btnCopy = null;
    target.tvTeacherPhoneTips2 = null;

    // Removing each listener releases the activity reference that the anonymous listener holds
    // through the final target.
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
