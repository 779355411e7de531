package com.alrania.judicial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alrania.judicial.utils.TGPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLooper;

/** Test helpers: a fresh settings store per test, and what a screen shows (its texts and a PNG). */
public final class Screens {

    /**
     * TGPreferences keeps its store in a static field; point it at this test's application. And
     * ButterKnife ignores clicks until a runnable it posts has run; a looper reset between tests
     * drops that runnable, so let clicks through again.
     */
    public static void freshPreferences() throws Exception {
        Field store = TGPreferences.class.getDeclaredField("mSp");
        store.setAccessible(true);
        store.set(null, null);
        TGPreferences.initPreferences(RuntimeEnvironment.getApplication());
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** The settings a login leaves (as LoginActivity.showData stores them), for a seed user of the stub server. */
    public static void loggedInAs(String userTableId, String authKey, String nickName) {
        com.alrania.judicial.utils.TGConfig.setUserTableId(userTableId);
        com.alrania.judicial.utils.TGConfig.setUserAuthKey(authKey);
        com.alrania.judicial.utils.TGConfig.setNickName(nickName);
        com.alrania.judicial.utils.TGConfig.setIsLogin(true);
        com.alrania.judicial.utils.TGConfig.setAgreementComplete(true);
    }

    /** The bytes the server answers for url; a status other than 200 throws. */
    public static byte[] fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** Runs the main looper until the condition holds or 10 s pass (network replies come from other threads). */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The texts of the visible TextViews under root, in tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Prints the screen's name and texts, and saves target/screens/<name>.png of root. */
    public static List<String> show(String name, View root) throws Exception {
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        List<String> texts = texts(root);
        System.out.println("screen: " + name + " " + texts + " -> " + out);
        return texts;
    }

    public static List<String> show(Activity activity) throws Exception {
        return show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }
}
