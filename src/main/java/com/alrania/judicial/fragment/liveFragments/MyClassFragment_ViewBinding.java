/*
 * Assigns MyClassFragment's five bound view fields from a view tree by id, and clears them again
 * on unbind.
 */
package com.alrania.judicial.fragment.liveFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyClassFragment_ViewBinding implements Unbinder {
    private MyClassFragment target;

    @UiThread
    public MyClassFragment_ViewBinding(MyClassFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given type;
        // the quoted string names the field in that error.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_my_class, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.liveCollectData = Utils.findRequiredViewAsType(source, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
        target.liveCollectClose = Utils.findRequiredViewAsType(source, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the fragment's references to the destroyed views, so
        // MyClassFragment.onDestroyView must finish using them before this runs.
        target.mRefreshLayout = null;
        target.recyclerview = null;
        target.liveCollectData = null;
        target.liveCollectClose = null;
        target.fl_content = null;
    }
}
