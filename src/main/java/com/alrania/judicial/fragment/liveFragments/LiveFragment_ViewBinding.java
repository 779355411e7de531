/*
 * Looks up the fragment's tab layout and pager by id and assigns them to its fields, then clears
 * those fields on unbind.
 */
package com.alrania.judicial.fragment.liveFragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alrania.judicial.R;

public class LiveFragment_ViewBinding implements Unbinder {
    private LiveFragment target;

    @UiThread
    public LiveFragment_ViewBinding(LiveFragment target, View source) {
        this.target = target;

        // Throws if either view is missing from source or has another type.
        target.ta_eletive = Utils.findRequiredViewAsType(source, R.id.tab_playlist_layout, "field 'ta_eletive'", TabLayout.class);
        target.vp_elective = Utils.findRequiredViewAsType(source, R.id.vp_playlist, "field 'vp_elective'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFragment target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ta_eletive = null;
        target.vp_elective = null;
    }
}
