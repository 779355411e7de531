package com.alrania.judicial.otherbank;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starting, clicking and closing screens in the otherbank tests. */
final class OtherbankScreens {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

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

    static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Starts the screen with its intent, as the system would, and keeps it for closeAll. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    /** Destroys the screens a test started, so none stays subscribed to the app's events. */
    static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = STARTED.get(i);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        STARTED.clear();
    }
}
