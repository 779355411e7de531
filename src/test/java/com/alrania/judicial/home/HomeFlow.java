package com.alrania.judicial.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.fragment.HomeFragment;
import com.alrania.judicial.stub.StubServer;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps the home-tab tests share: the main screen as the launcher opens it, banners, login, web pages. */
public final class HomeFlow {

    /** MainActivity as the launcher starts it, with the home tab's four requests answered. */
    static MainActivity main() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue("the home tab loads", Screens.await(() -> pager(root.findViewById(R.id.home_banner)).getAdapter() != null
                && ((android.widget.AdapterViewFlipper) root.findViewById(R.id.view_flipper)).getCount() > 0
                && ((android.widget.TextView) root.findViewById(R.id.tv_exam_time)).getText().toString().contains("年")));
        return main;
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
    }

    public static ViewPager pager(Banner banner) {
        return (ViewPager) banner.getChildAt(0);
    }

    /** Taps the banner's page at position, as a finger on the page shown. */
    public static void tapBanner(Banner banner, int position) {
        ViewPager pager = pager(banner);
        pager.setCurrentItem(position, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 280);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    /** The intent the activity started last (and takes it off the list). */
    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started from " + from.getClass().getSimpleName(), next != null);
        return next;
    }

    /** Forgets the screens started so far. */
    static void drain(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null) {
        }
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
        }
    }

    /** Builds the screen of an intent, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in on the login screen and waits until it closes. */
    static void logIn(LoginActivity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue("the login closes", Screens.await(login::isFinishing));
    }

    static String lastUrl(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** What the web view would show for the address: the page the server answers. */
    static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The full address of the page's link with this label. */
    static String link(String pageUrl, String html, String label) {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(label) + "</a>").matcher(html);
        assertTrue("no link " + label + " in " + html, m.find());
        return URI.create(pageUrl).resolve(m.group(1).replace("&amp;", "&")).toString();
    }

    /** The shown row of an order in the order list, or null. */
    static View orderRow(View view, String orderId) {
        if (view.getId() == R.id.rl_dingdan_item) {
            android.widget.TextView number = view.findViewById(R.id.tv_dingdanhao);
            return number.getText().toString().equals("订单号：" + orderId) ? view : null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = orderRow(group.getChildAt(i), orderId);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** The server's data of an order. */
    static String orderState(StubServer server, String orderId) {
        for (com.google.gson.JsonElement each : server.data.getAsJsonArray("orders")) {
            if (each.getAsJsonObject().get("OrderId").getAsString().equals(orderId)) {
                return each.getAsJsonObject().get("State").getAsString();
            }
        }
        return null;
    }

    /** Records the String events posted on EventBus. */
    public static class Events {
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            posted.add(event);
        }
    }

    private HomeFlow() {
    }
}
