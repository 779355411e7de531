package com.alrania.judicial.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The screens one test walks through: opened as the system would, destroyed at the end. */
final class Flow {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** A tap: earlier posted work runs first, as between two real taps. */
    static void click(android.view.View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the screen the given one started last. */
    Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        return open(classOf(next), next);
    }

    /** Pauses and resumes a screen, as when the user comes back to it. */
    void comeBack(Activity activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) c.pause().resume();
        }
    }

    void closeAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        controllers.clear();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The send-code link counts down once the server has sent the code. */
    static boolean counting(Activity activity) {
        return ((android.widget.TextView) activity.findViewById(com.alrania.judicial.R.id.tv_send_again)).getText().toString().contains("秒后重新获取");
    }

    /** The server's record of a user. */
    static com.google.gson.JsonObject user(com.alrania.judicial.stub.StubServer server, String id) {
        for (com.google.gson.JsonElement each : server.data.getAsJsonArray("users")) {
            if (each.getAsJsonObject().get("UserTableId").getAsString().equals(id)) return each.getAsJsonObject();
        }
        throw new AssertionError("no user " + id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
