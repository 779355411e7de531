/*
 * Exercises the course banner's purchase page and its "Purchase" JavaScript bridge against the
 * stub server. The tests cover a guest who logs in and buys but leaves the order unpaid, a paid
 * order that makes the package the buyer's class, and an owner sent straight to learn.
 * Robolectric's WebView does not run the page, so a link is followed by passing its URL to the
 * page's WebViewClient and then fetching the same URL from the stub to find the next link. Bridge
 * methods are called directly where the page's script would call them.
 */
package com.alrania.judicial.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ClassDetailActivity;
import com.alrania.judicial.activity.DingdanListActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.MyClassListActivity;
import com.alrania.judicial.activity.TGHtmlActivity;
import com.alrania.judicial.http.PurchaseInterface;
import com.alrania.judicial.stub.StubServer;
import com.google.gson.JsonElement;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Buying a course package on the purchase page and its Purchase bridge; a paid one is the buyer's class. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PurchaseTest {
    /**
     * Started once for the class in startServer; tests read its URL and change its order data
     * through it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
    }

    /** The purchase page of the course banner, as the home tab opens it. */
    private static TGHtmlActivity openPurchase() throws Exception {
        MainActivity main = HomeFlow.main();
        // Banner index 1 opens the course package whose pid is 101 in the page URL.
        HomeFlow.tapBanner((Banner) main.findViewById(R.id.home_banner), 1);
        return HomeFlow.open(HomeFlow.next(main));
    }

    private static PurchaseInterface bridge(TGHtmlActivity page) {
        // The bridge registered as "Purchase" on the page's web view, taken from Robolectric's
        // shadow of it.
        return (PurchaseInterface) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("Purchase");
    }

    /** A tap on a link of the page: the page's client decides, then the server answers. */
    private static String follow(WebView web, String url) throws Exception {
        // The client sees the URL first, as it would for a tap; the assert then checks that it let
        // the web view load the URL instead of opening another screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        assertEquals(url, HomeFlow.lastUrl(web));
        // The fetched HTML is returned so the caller can find the next link in it.
        return HomeFlow.fetch(url);
    }

    @Test
    public void aGuestLogsInBuysAndTheOrderStaysUnpaid() throws Exception {
        TGHtmlActivity page = openPurchase();
        WebView web = page.findViewById(R.id.web_view);
        // A guest's URL ends with an empty uid; after login the page reloads it with the user's id
        // appended.
        String guestUrl = server.url() + "/course/coursedetails.html?pid=101&source=3&uid=";
        assertEquals(guestUrl, HomeFlow.lastUrl(web));
        // The guest's page content calls ToLogin, so the test runs that bridge call next.
        assertTrue(HomeFlow.fetch(guestUrl).contains("Purchase.ToLogin()"));

        bridge(page).ToLogin();
        // ToLogin starts login for a result, with goToPageType 5, so the page can reload once the
        // login screen returns.
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(5, request.intent.getIntExtra("goToPageType", 0));
        LoginActivity login = HomeFlow.open(request.intent);
        HomeFlow.logIn(login, "13800000002", "pass456");
        // Robolectric does not pass activity results back by itself, so the login screen's result
        // code and intent are handed to the page by hand.
        shadowOf(page).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // 1002 is the uid the logged-in phone number gets, appended to the guest URL once the
        // result arrives.
        assertTrue(Screens.await(() -> (guestUrl + "1002").equals(HomeFlow.lastUrl(web))));

        String detail = HomeFlow.fetch(HomeFlow.lastUrl(web));
        String order = follow(web, HomeFlow.link(HomeFlow.lastUrl(web), detail, "立即购买"));
        // The order page shows its number after the colon; group 1 is the TG-prefixed id, later
        // used to look up its state and its row.
        Matcher number = Pattern.compile("订单号：(TG\\d+)").matcher(order);
        assertTrue(order, number.find());
        String orderId = number.group(1);
        // A newly created order holds state "0" on the server.
        assertEquals("0", HomeFlow.orderState(server, orderId));

        // Alipay cannot be reached: the pay step ends with the order still unpaid
        String paid = follow(web, HomeFlow.link(HomeFlow.lastUrl(web), order, "支付宝支付"));
        // The page returned by the pay step still reports the order unpaid, and the server state
        // stays "0".
        assertTrue(paid, paid.contains("未支付"));
        assertEquals("0", HomeFlow.orderState(server, orderId));

        bridge(page).Topay();
        // Topay finishes the purchase page while starting the order list.
        assertTrue(page.isFinishing());
        DingdanListActivity orders = HomeFlow.open(HomeFlow.next(page));
        assertTrue(Screens.await(() -> Screens.texts(orders.getWindow().getDecorView()).contains("订单号：" + orderId)));
        // The shown texts also serve as the failure message, so a miss prints what the list
        // showed.
        String shown = Screens.show(orders).toString();
        assertTrue(shown, shown.contains("订单号：" + orderId) && shown.contains("去支付"));
    }

    /** Waits until the screen, laid out as a phone's, shows text. */
    private static boolean shows(Activity screen, String text) throws Exception {
        // Polls until a visible text contains the given text, measuring and laying out the root on
        // each poll.
        View root = screen.getWindow().getDecorView();
        return Screens.await(() -> {
            // Content arrives after the screen opens, so layout is redone on every poll; 720 px is
            // the 360dp width at xhdpi's 2x density, and 2560 px is twice the 1280 px screen
            // height, so a long list lays out more rows.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 2560);
            return Screens.texts(root).stream().anyMatch(shown -> shown.contains(text));
        });
    }

    @Test
    public void aPaidOrderMakesThePackageTheBuyersClass() throws Exception {
        Screens.loggedInAs("1003", "key-1003", "培训班学员");
        TGHtmlActivity page = openPurchase();
        WebView web = page.findViewById(R.id.web_view);
        String order = follow(web, HomeFlow.link(HomeFlow.lastUrl(web), HomeFlow.fetch(HomeFlow.lastUrl(web)), "立即购买"));
        Matcher number = Pattern.compile("订单号：(TG\\d+)").matcher(order);
        assertTrue(order, number.find());
        // Opened before any payment, the class list must show no_my_class.
        MyClassListActivity unpaid = HomeFlow.open(new Intent(page, MyClassListActivity.class));
        assertTrue("an unpaid order gives nothing", shows(unpaid, unpaid.getString(R.string.no_my_class)));

        // Alipay cannot pay here: the test marks the order paid, as Alipay's notice would
        for (JsonElement each : server.data.getAsJsonArray("orders")) {
            if (each.getAsJsonObject().get("OrderId").getAsString().equals(number.group(1))) each.getAsJsonObject().addProperty("State", "1");
        }
        // Tosuccess starts the class list, which now includes the paid package.
        bridge(page).Tosuccess();
        MyClassListActivity mine = HomeFlow.open(HomeFlow.next(page));
        assertTrue(shows(mine, "法考全程班（客观题）"));
        // Reopening the purchase page after payment serves a page whose content calls ToLearn
        // instead of offering a purchase.
        TGHtmlActivity again = openPurchase();
        assertTrue(HomeFlow.fetch(HomeFlow.lastUrl(again.findViewById(R.id.web_view))).contains("Purchase.ToLearn()"));
        bridge(again).ToLearn();
        // ToLearn opens the package's class detail, which lists its classes.
        ClassDetailActivity learn = HomeFlow.open(HomeFlow.next(again));
        assertTrue("its classes", shows(learn, "客观题直播冲刺"));
    }

    @Test
    public void anOwnerGoesToLearnAndAPaidOrderLeadsToMyClasses() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        TGHtmlActivity page = openPurchase();
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(HomeFlow.fetch(HomeFlow.lastUrl(web)).contains("Purchase.ToLearn()"));

        HomeFlow.drain(page);
        // For a logged-in user, ToLogin starts nothing, which the null result confirms.
        bridge(page).ToLogin();   // already logged in: nothing to open
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        bridge(page).ToLearn();
        Intent learn = HomeFlow.next(page);
        assertEquals(ClassDetailActivity.class.getName(), learn.getComponent().getClassName());
        // The package id passed on is the pid 101 from the purchase page URL.
        assertEquals("101", learn.getStringExtra("PARAS_PackageId"));
        // ToLearn also finishes the purchase page.
        assertTrue(page.isFinishing());
    }
}
