/*
 * Checks the promotion page that the first home banner opens, together with the JavaScript object
 * the page adds to its WebView under the name Active. The test reaches that object through
 * Robolectric's WebView shadow. One test starts as a guest, calls ToLogin on the object, logs in
 * on the screen it starts and checks that the page reloads with the user's id in its address and
 * in the server's HTML. The other test is logged in and calls the bridge methods directly. For
 * each call it checks the screen started and its extras, the toast, whether the page finishes, and
 * the EventBus event posted.
 */
package com.alrania.judicial.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.ReceivingAddressActivity;
import com.alrania.judicial.activity.RegisterActivity;
import com.alrania.judicial.http.downlaod.ActiveInterface;
import com.alrania.judicial.stub.StubServer;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A promotion page and what its Active bridge does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActivePageTest {
    /**
     * The stub server's base URL builds the exact addresses that the web view is expected to load.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Preferences are reset, so a test runs as a guest unless it logs in itself.
        Screens.freshPreferences();
    }

    /** The promotion page of the first banner, as the home tab opens it. */
    private static ActivePageActivity openPromotion() throws Exception {
        MainActivity main = HomeFlow.main();
        HomeFlow.tapBanner((Banner) main.findViewById(R.id.home_banner), 0);
        // The intent the home screen started is taken off its list and built as the promotion
        // screen.
        return HomeFlow.open(HomeFlow.next(main));
    }

    private static ActiveInterface bridge(ActivePageActivity page) {
        // This is the same object the page's scripts call as Active, so its methods can be run
        // here directly without any JavaScript.
        return (ActiveInterface) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("Active");
    }

    @Test
    public void aGuestLogsInFromThePageAndItReloadsForTheUser() throws Exception {
        ActivePageActivity page = openPromotion();
        WebView web = page.findViewById(R.id.web_view);
        // The uid is empty for a guest, and ActivityId 12 matches the ActiveID extra that the
        // first banner passes.
        assertEquals(server.url() + "/active/fulibao.html?source=3&uid=&ActivityId=12", HomeFlow.lastUrl(web));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_share).getVisibility());
        // The server's guest version of the page offers ToLogin.
        assertTrue(HomeFlow.fetch(HomeFlow.lastUrl(web)).contains("Active.ToLogin()"));

        bridge(page).ToLogin();
        Intent intent = HomeFlow.next(page);
        // The bridge's login passes goToPageType 14, while a free class passes 0, so the value
        // tells the login screen where it was opened from.
        assertEquals(14, intent.getIntExtra("goToPageType", 0));
        HomeFlow.logIn(HomeFlow.open(intent), "13800000001", "study123");

        // The page reloads only after the login screen has closed, so the test waits for the uid
        // to appear rather than reading the address at once.
        assertTrue(Screens.await(() -> HomeFlow.lastUrl(web).contains("uid=1001")));
        assertEquals(server.url() + "/active/fulibao.html?source=3&uid=1001&ActivityId=12", HomeFlow.lastUrl(web));
        String html = HomeFlow.fetch(HomeFlow.lastUrl(web));
        // The logged-in version of the page names the user and offers ToAddress in place of
        // ToLogin.
        assertTrue(html, html.contains("法考学员") && html.contains("Active.ToAddress()"));
    }

    @Test
    public void theBridgeOpensWhatThePageAsksFor() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        ActivePageActivity page = openPromotion();
        ActiveInterface bridge = bridge(page);

        bridge.ToLogin();   // already logged in: nothing to open
        assertNull(shadowOf(page).getNextStartedActivity());

        bridge.ToAddress();
        Intent address = HomeFlow.next(page);
        assertEquals(ReceivingAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("ActiveInterface", address.getStringExtra("type"));

        // the share SDK cannot reach a platform here; the outcome is shown
        bridge.toShare("{\"url\":\"" + server.url() + "/active/fulibao.html\",\"title\":\"法考福利包\",\"description\":\"免费领取\"}");
        // The await's result is not checked, and the assertion below fails if no toast appeared.
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        bridge.toRegister("{\"activityID\":\"12\"}");
        Intent register = HomeFlow.next(page);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("12", register.getStringExtra("ActiveID"));
        // toRegister finishes the page as well as starting the register screen.
        assertTrue(page.isFinishing());

        HomeFlow.Events events = new HomeFlow.Events();
        EventBus.getDefault().register(events);
        // A second page is opened because the first one finished on toRegister.
        ActivePageActivity agreement = openPromotion();
        try {
            bridge(agreement).agreementback();
        } finally {
            // Unregistering in finally keeps the recorder off the default bus even if the call
            // throws.
            EventBus.getDefault().unregister(events);
        }
        assertTrue(events.posted.contains("EVENBUS_TAG_AGREEMENT_SIGNED"));
        assertTrue(agreement.isFinishing());
    }
}
