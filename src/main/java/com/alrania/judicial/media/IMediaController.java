/*
 * Contract for a playback control overlay: show or hide it, optionally with a timeout, anchor it
 * to a view, enable it, and bind the player it drives.
 */
package com.alrania.judicial.media;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show();

    void show(int timeout);

    void showOnce(View view);
}
