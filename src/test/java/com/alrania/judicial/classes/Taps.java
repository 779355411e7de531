package com.alrania.judicial.classes;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrania.judicial.Screens;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Finding a row by what it shows and tapping it, as a user would; what a player fetches. */
final class Taps {

    /**
     * A fresh start for a test: ButterKnife ignores taps until the main looper runs the re-enable
     * it posts after each tap, and a test that ends before that leaves taps off for the next one.
     */
    static void ready() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Screens.freshPreferences();
        onWifi();
        // a phone's own storage is there (Robolectric's default has it removed)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The phone is on Wi-Fi (Robolectric's default network is mobile, where the player first asks
     * before playing).
     */
    private static void onWifi() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Lays the window out, a phone's width and a long page, so lists create all their rows. */
    static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2560);
        return root;
    }

    /** The first visible TextView under root whose text contains part, or null. */
    static TextView find(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row (the nearest view that listens for taps) showing part. */
    static void tap(Activity activity, String part) {
        View view = find(layout(activity), part);
        if (view == null) throw new AssertionError("nothing shows \"" + part + "\" on " + Screens.texts(layout(activity)));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** Whether the server answers url, as a player fetches it, with the bytes of stubs/data/media/file (not found throws). */
    static boolean serves(String url, String file) throws Exception {
        return Arrays.equals(Files.readAllBytes(Paths.get("stubs/data/media", file)), Screens.fetch(url));
    }

    /** Waits until the screen shows part. */
    static boolean shows(Activity activity, String part) throws InterruptedException {
        return Screens.await(() -> find(layout(activity), part) != null);
    }
}
