package com.alrania.judicial.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Steps the mine-tab tests share: the app's main screen on its second tab, and following the screens it opens. */
final class Mine {

    /** MainActivity as the launcher opens it, switched to the "我的" tab. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Clicks a view of the screen and lets the click's work run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Builds the activity the given one started, as the system would. */
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews under root, in tree order. */
    static String texts(View root) {
        return Screens.texts(root).toString();
    }

    /** The visible TextViews under root whose text equals the given one. */
    static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View view, String text, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    /** Puts the users' question-bank records (the exams area's reports and wrong questions) back to the seed, without favourites. */
    static void seededRecords(StubServer server) throws java.io.IOException {
        server.load("exams");
        server.data.add("examFavourites", new com.google.gson.JsonArray());
    }

    /** The decoded reply of an APIService.aspx method, as the app gets it. */
    static String call(StubServer server, String method, String reqJson) throws Exception {
        String req = java.net.URLEncoder.encode(java.util.Base64.getEncoder().encodeToString(reqJson.getBytes("GBK")), "UTF-8");
        return new String(Screens.fetch(server.url() + "/APIService.aspx/?method=" + method + "&v=1&req=" + req), "UTF-8");
    }

    private Mine() {
    }
}
