/*
 * Binds the chapter exercise activity's title and list views from a root view and sends
 * back-button clicks, through a debouncing listener, to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and detaches the
 * listener.
 */
package com.alrania.judicial.ui.question.chapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class ChapterExerciseActivity_ViewBinding implements Unbinder {
  private ChapterExerciseActivity target;

  private View btnDatikaBackView;

  public ChapterExerciseActivity_ViewBinding(ChapterExerciseActivity target) {
    // Delegates with the decor view, so every ID is searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ChapterExerciseActivity_ViewBinding(final ChapterExerciseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_chapter_exercise, "field 'rv'", RecyclerView.class);
    // The back button is only looked up to attach its click handler; the raw view is kept in
    // btnDatikaBackView so unbind can detach that handler later.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    btnDatikaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChapterExerciseActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.rv = null;

    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
  }
}
