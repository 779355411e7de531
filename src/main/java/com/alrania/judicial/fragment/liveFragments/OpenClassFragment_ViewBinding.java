/*
 * Binds the fragment's view fields to views in its inflated layout, and sends clicks on the two
 * panel images to the fragment's onClick. The constructor looks up each view by id; unbind nulls
 * those fields, removes both listeners and can run only once.
 */
package com.alrania.judicial.fragment.liveFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment until unbind; a null target marks the bindings as cleared.
 */
public class OpenClassFragment_ViewBinding implements Unbinder {
	private OpenClassFragment target;

	public OpenClassFragment_ViewBinding(OpenClassFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is missing or the view has another type, so
		// the layout must contain every id bound here.
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_open_class, "field 'mRefreshLayout'", SmartRefreshLayout.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.live_collect_data, "field 'liveCollectData' and method 'onClick'");
		target.liveCollectData = Utils.castView(view, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
		// Kept so that unbind can remove the listener after the fragment's fields are cleared.
		liveCollectDataView = view;
		// The debouncing listener ignores a click that follows another too closely, then forwards
		// to the fragment's shared onClick, which switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.live_collect_close, "field 'liveCollectClose' and method 'onClick'");
		target.liveCollectClose = Utils.castView(view, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
		liveCollectCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.liveCollectDataRl = Utils.findRequiredViewAsType(source, R.id.live_collect_data_rl, "field 'liveCollectDataRl'", RelativeLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

	@Override
	public void unbind() {
		OpenClassFragment target = this.target;
		// A second unbind throws, so each bind allows one unbind; onCreateView binds again
		// whenever the view is rebuilt.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRefreshLayout = null;
		target.recyclerview = null;
		target.liveCollectData = null;
		target.liveCollectClose = null;
		target.liveCollectDataRl = null;
    target.fl_content = null;

    // Removing the listeners stops the cached views from calling into the fragment after unbind.
    liveCollectDataView.setOnClickListener(null);
    liveCollectDataView = null;
    liveCollectCloseView.setOnClickListener(null);
    liveCollectCloseView = null;
  }

	private View liveCollectDataView;
	private View liveCollectCloseView;
}
