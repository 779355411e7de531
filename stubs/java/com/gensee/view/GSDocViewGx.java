/*
 * Stand-in for the Gensee live SDK (com.gensee.view.GSDocViewGx), written from the app's calls: the
 * app only binds it from the live-room layout as the place for the live document (slides) of the room. There is no
 * live service here, so it is a plain empty view.
 */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSDocViewGx extends View {

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSDocViewGx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
