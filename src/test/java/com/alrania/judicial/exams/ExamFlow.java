package com.alrania.judicial.exams;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.stub.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screens of one exam test, opened as the app opens them, and closed after the test (the
 * exam screens stay registered with EventBus until they are destroyed).
 */
final class ExamFlow {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        settle(controller.get());
        return controller.get();
    }

    /** The home tab. */
    MainActivity home() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Builds the screen the given one started, as the system would. */
    Activity follow(Activity from) throws Exception {
        Screens.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Comes back to a screen that another one covered (it is paused and resumed). */
    void backTo(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) controller.pause().resume();
        }
        settle(activity);
    }

    void closeAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        controllers.clear();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs what is due on the main thread over the next second, and lays out and draws the screen
     * at the test display size.
     */
    static void settle(Activity activity) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // drawing runs the scrollers, so a page turn comes to its end
        root.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
        root.layout(0, 0, 720, 1280);
    }

    /** The page a pager shows. */
    static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) return child;
        }
        throw new AssertionError("no page shown");
    }

    /** Taps rows of the list with the id on a page (options by position: 0 is A). */
    static void tap(Activity activity, View page, int listId, int... rows) {
        for (int row : rows) {
            settle(activity);
            RecyclerView list = page.findViewById(listId);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        settle(activity);
    }

    /** The row of a list that shows the text. */
    static View row(Activity activity, RecyclerView list, String text) {
        settle(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    /** Waits for a tree list to load again after a paper was kept or handed in: its groups come back closed. */
    static void awaitReload(Activity tree, String paper) throws Exception {
        RecyclerView list = tree.findViewById(R.id.rv_tree_list);
        assertTrue("the list reloads", Screens.await(() -> {
            List<String> texts = Screens.texts(list);
            return !texts.isEmpty() && !texts.contains(paper);
        }));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void confirmDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog shows", dialog);
        dialog.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Forgets what the user did with the question bank, so a test starts from a new user. */
    static void freshUser(StubServer server, String userId) {
        for (String state : new String[]{"examReports", "examSpecialPapers", "examFavourites", "examWrong", "examCorrections"}) {
            for (JsonObject row : rows(server, state, userId)) server.data.getAsJsonArray(state).remove(row);
        }
    }

    /** The rows of a state list of the stub server that belong to the user. */
    static List<JsonObject> rows(StubServer server, String state, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement each : server.data.getAsJsonArray(state)) {
            if (each.getAsJsonObject().get("UserID").getAsString().equals(userId)) rows.add(each.getAsJsonObject());
        }
        return rows;
    }
}
