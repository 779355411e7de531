/*
 * Stand-in for the Gensee live SDK (com.gensee.view.LocalTextureVideoView), written from the app's calls: the
 * app only binds it from the live-room layout as the place for the local camera preview. There is no
 * live service here, so it is a plain empty view.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LocalTextureVideoView extends View {

    public LocalTextureVideoView(Context context) {
        super(context);
    }

    public LocalTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
