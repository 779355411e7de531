/*
 * ButterKnife binder that fills MediaPlayerActivity's two view fields by looking up their ids
 * under a root view, and nulls them again in unbind. A second unbind call throws
 * IllegalStateException, because the first call clears target.
 */
package com.alrania.judicial.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.judicial.R;
import com.alrania.judicial.media.view.VideoPlayView;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
    private MediaPlayerActivity target;

    public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target, View source) {
        this.target = target;

        // Required lookup: ButterKnife throws if the id is absent or the view has another type,
        // and the quoted field name is used in that message.
        target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
        target.muu8PlayLayout = Utils.findRequiredViewAsType(source, R.id.muu8_play_layout, "field 'muu8PlayLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MediaPlayerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoItemView = null;
        target.muu8PlayLayout = null;
    }
}
