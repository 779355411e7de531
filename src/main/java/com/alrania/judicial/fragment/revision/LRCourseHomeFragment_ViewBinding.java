/*
 * Finds LRCourseHomeFragment's tab layout, choose-like icon and ViewPager in the source view by
 * resource id and routes clicks on the icon to onViewClicked through a debouncing listener. unbind
 * clears these fields and the click listener and can run only once; a second call throws
 * IllegalStateException.
 */
package com.alrania.judicial.fragment.revision;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrania.judicial.R;

public class LRCourseHomeFragment_ViewBinding implements Unbinder {

	private LRCourseHomeFragment target;

	/**
	 * Keeps the icon view so unbind can still remove its click listener after the fragment's
	 * fields are nulled.
	 */
	private View view2131296742;

	public LRCourseHomeFragment_ViewBinding(final LRCourseHomeFragment target, View source) {
		this.target = target;

		target.tablayoutCourseHome = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'tablayoutCourseHome'", SlidingTabLayout.class);

		View view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike' and method 'onViewClicked'");
		target.ivCourseHomeChooseLike = Utils.castView(view, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike'", AppCompatImageView.class);

		view2131296742 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked();
			}
		});

		target.vpCourseHomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'vpCourseHomeContainer'", ViewPager.class);
	}

	@Override
	public void unbind( ) {
		LRCourseHomeFragment target = this.target;
		// target is set to null on the first unbind, which is how a repeated call is detected.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.tablayoutCourseHome = null;
		target.ivCourseHomeChooseLike = null;

        target.vpCourseHomeContainer = null;

		view2131296742.setOnClickListener(null);

		view2131296742 = null;

	}
}
