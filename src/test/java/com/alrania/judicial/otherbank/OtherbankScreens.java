package com.alrania.judicial.otherbank;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/** Clicks for the otherbank tests. */
final class OtherbankScreens {

    private OtherbankScreens() {
    }

    /**
     * ButterKnife ignores a click until the main looper has run the post that re-enables clicks;
     * Robolectric drops that post when a test ends, so each test starts with clicks enabled.
     */
    static void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks the view and lets the main looper run, as between two taps. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
