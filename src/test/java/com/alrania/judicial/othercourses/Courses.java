package com.alrania.judicial.othercourses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrania.judicial.Screens;
import com.alrania.judicial.provider.LRDatabaseHelper;
import com.alrania.judicial.service.TGDownloadService;
import com.alrania.judicial.service.TGPDFDownloadService;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers for the course screens of other versions: a fresh store, a fragment host, the download services. */
final class Courses {

    private Courses() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Fresh settings and course database; no downloads left over from another test. */
    static void fresh() throws Exception {
        Screens.freshPreferences();
        Field db = LRDatabaseHelper.class.getDeclaredField("sInstance");
        db.setAccessible(true);
        db.set(null, null);
        TGDownloadService.tsdownloaderHashMap.clear();
        TGDownloadService.courseHashMap.clear();
        TGPDFDownloadService.tsPdfdownloaderHashMap.clear();
        TGPDFDownloadService.coursePdfHashMap.clear();
        // a device with its (emulated) external storage mounted
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the network state the system announces (a sticky broadcast) to receivers that register
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Shows the fragment in a plain activity, as a tab of its host would. */
    static FragmentActivity host(Fragment fragment) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return controller.get();
    }

    /** Starts the service as the system does for startService, and lets bindService reach it. */
    static <T extends Service> T startService(Class<T> type) {
        Intent intent = new Intent(app(), type);
        T service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app(), type), service.onBind(intent));
        return service;
    }

    /** The activity the given one started, built as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The first visible view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper (moving its clock a frame at a time) until the condition holds or 15 s pass. */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Taps the list row (a direct child of a RecyclerView or ListView) that shows this text. */
    static void clickRow(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no row shows " + text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
