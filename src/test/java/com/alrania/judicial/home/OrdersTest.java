/*
 * Drives the order list end to end against a stub server. A logged-in user reaches it from the
 * purchase page, pays and cancels the unpaid order, and opens the paid order's delivery and info
 * pages; a guest is sent to log in. The server is started once for the class and shared by both
 * tests, while preferences are reset before each test. openOrders walks main screen, banner,
 * purchase page, the Topay bridge call and then the order list, building each screen from the
 * intent the previous one started.
 */
package com.alrania.judicial.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.DingdanListActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.MyClassListActivity;
import com.alrania.judicial.activity.TGHtmlActivity;
import com.alrania.judicial.http.PurchaseInterface;
import com.alrania.judicial.stub.StubServer;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** My orders, paying one, cancelling one, and the paid one's pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersTest {
    /**
     * Set once in startServer, before any test runs, and read by both tests for its base URL and
     * order states.
     */
    private static StubServer server;
    /**
     * Order ids the tests look rows up by; user 1001's list is expected to hold both, one paid and
     * one unpaid.
     */
    private static final String PAID = "TG202603150001";
    private static final String UNPAID = "TG202611020003";

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Reset before each test, so the login that myOrdersPayAndCancel sets with
        // Screens.loggedInAs is not what aGuestIsAskedToLogIn starts with.
        Screens.freshPreferences();
    }

    /** The order list, as the purchase page's "my orders" opens it. */
    private static DingdanListActivity openOrders() throws Exception {
        MainActivity main = HomeFlow.main();
        // Banner index 1 is the course banner, whose purchase page holds the "Purchase" bridge
        // used next.
        HomeFlow.tapBanner((Banner) main.findViewById(R.id.home_banner), 1);
        TGHtmlActivity page = HomeFlow.open(HomeFlow.next(main));
        // Calling the bridge method directly does what the page's "my orders" script would, and
        // the page then starts the order list.
        bridge(page).Topay();
        return HomeFlow.open(HomeFlow.next(page));
    }

    private static PurchaseInterface bridge(TGHtmlActivity page) {
        // Robolectric's WebView shadow keeps each object passed to addJavascriptInterface, and the
        // one registered as "Purchase" is the bridge the page's script calls.
        return (PurchaseInterface) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("Purchase");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersPayAndCancel() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        DingdanListActivity orders = openOrders();
        View root = orders.getWindow().getDecorView();
        // The rows come from the server after the screen opens, so the test polls until both
        // orders have a row before reading either.
        assertTrue(Screens.await(() -> HomeFlow.orderRow(root, UNPAID) != null && HomeFlow.orderRow(root, PAID) != null));
        Screens.show(orders);

        View unpaid = HomeFlow.orderRow(root, UNPAID);
        assertEquals("去支付", text(unpaid, R.id.tv_purchase_state));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_overdue).getVisibility());
        // On an unpaid row, the state label is the pay button and starts the pay page.
        unpaid.findViewById(R.id.tv_purchase_state).performClick();
        Intent pay = HomeFlow.next(orders);
        assertEquals("0", pay.getStringExtra("web_status"));
        TGHtmlActivity payPage = HomeFlow.open(pay);
        String payUrl = HomeFlow.lastUrl(payPage.findViewById(R.id.web_view));
        // The pay URL carries the order id, a fixed source=3 and the uid of the logged-in user
        // 1001.
        assertEquals(server.url() + "/tgmobile/package/Android_order.aspx?oid=" + UNPAID + "&source=3&uid=1001", payUrl);
        assertTrue(HomeFlow.fetch(payUrl).contains("逾期未支付"));

        // On an unpaid row, tv_details opens a confirm dialog instead of a page, and its ok button
        // cancels the order.
        unpaid.findViewById(R.id.tv_details).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_ok).performClick();
        // Waits first for the server to hold state "4" for the order, then for the list to show
        // that row with the cancelled label.
        assertTrue(Screens.await(() -> "4".equals(HomeFlow.orderState(server, UNPAID))));
        // The row is looked up again on each poll instead of reusing unpaid, because the list may
        // build new row views when it reloads.
        assertTrue(Screens.await(() -> HomeFlow.orderRow(root, UNPAID) != null
                && text(HomeFlow.orderRow(root, UNPAID), R.id.tv_purchase_state).equals("交易取消")));
        Screens.show(orders);

        // the paid order: its delivery, then its page leads to my classes
        View paid = HomeFlow.orderRow(root, PAID);
        assertEquals("交易成功", text(paid, R.id.tv_purchase_state));
        paid.findViewById(R.id.tv_details).performClick();
        // On a paid row, tv_details opens the delivery page instead of the dialog.
        TGHtmlActivity delivery = HomeFlow.open(HomeFlow.next(orders));
        String deliveryUrl = HomeFlow.lastUrl(delivery.findViewById(R.id.web_view));
        assertEquals(server.url() + "/pages/myorderdes.html?oid=" + PAID, deliveryUrl);
        assertTrue(HomeFlow.fetch(deliveryUrl).contains("顺丰速运"));

        // A tap on the row itself, not on its labels, opens the order info page.
        paid.performClick();
        TGHtmlActivity info = HomeFlow.open(HomeFlow.next(orders));
        String infoUrl = HomeFlow.lastUrl(info.findViewById(R.id.web_view));
        assertEquals(server.url() + "/pay/order_info.aspx?oid=" + PAID, infoUrl);
        // The info page's content calls Purchase.Tosuccess(), which the next line runs directly.
        assertTrue(HomeFlow.fetch(infoUrl).contains("Purchase.Tosuccess()"));
        bridge(info).Tosuccess();
        // Tosuccess both starts the class list and finishes the info page.
        assertEquals(MyClassListActivity.class.getName(), HomeFlow.next(info).getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        // No loggedInAs call here, so the list opens with the preferences freshly reset.
        DingdanListActivity orders = HomeFlow.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DingdanListActivity.class));
        assertTrue(Screens.await(() -> orders.findViewById(R.id.layout_default).getVisibility() == View.VISIBLE));
        assertTrue(Screens.show(orders).contains("登录后才能查看哦"));
        // The list starts the login screen by itself as soon as it finds no user, before any tap.
        assertEquals(LoginActivity.class.getName(), HomeFlow.next(orders).getComponent().getClassName());

        orders.findViewById(R.id.btn_default).performClick();
        Intent login = HomeFlow.next(orders);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of -1 makes a missing extra fail here instead of matching 0.
        assertEquals(0, login.getIntExtra("goToPageType", -1));
    }
}
