/*
 * Drives the login flow under Robolectric against one StubServer shared by the class. Each test
 * opens screens through a Flow, taps views with Flow.click and follows the intent a screen started
 * to build the next screen. It then checks TGConfig preferences, toasts, dialogs and the server's
 * recorded calls and data. Screens.freshPreferences runs before each test and Flow.closeAll after
 * it, so one test's screens do not carry into the next. Server replies arrive asynchronously, so
 * outcomes are polled through Screens.await instead of being read right after a tap.
 */
package com.alrania.judicial.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.LoginGuidanceActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.MyAgreementActivity;
import com.alrania.judicial.been.TGLogin;
import com.alrania.judicial.fragment.MyAgreementFragment;
import com.alrania.judicial.http.downlaod.ActiveInterface;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGLoginModel;
import com.alrania.judicial.service.PostPlayRecordService;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The policy pages, looking around as a guest, logging in, signing the agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Started once for the whole class, so an endpoint swapped or data edited by one test has to
     * be put back by that same test.
     */
    private static StubServer server;
    /**
     * JUnit builds a new instance for each test, so each test gets its own Flow and its own list
     * of screens to close.
     */
    private final Flow flow = new Flow();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
    }

    @After
    public void tearDown() {
        // Destroys every screen the test opened, newest first.
        flow.closeAll();
    }

    /**
     * The cast fails the test if the guidance screen's login button started anything other than
     * LoginActivity.
     */
    private LoginActivity loginScreen(LoginGuidanceActivity guidance) {
        Flow.click(guidance.findViewById(R.id.btn_login));
        return (LoginActivity) flow.follow(guidance);
    }

    /**
     * Sets both fields and the agreement box before the tap, so the click handler reads all three.
     * It does not wait for the server; callers await the outcome themselves.
     */
    private static void logIn(LoginActivity login, String phone, String password, boolean tick) {
        Flow.type(login, R.id.et_phone, phone);
        Flow.type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(tick);
        Flow.click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void guestLooksAround() throws Exception {
        LoginGuidanceActivity guidance = flow.open(LoginGuidanceActivity.class, new Intent());
        Flow.click(guidance.findViewById(R.id.btn_look_around));
        Activity main = flow.follow(guidance);
        // The guidance screen finishes itself once it has started the main screen.
        assertTrue(guidance.isFinishing());
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("请先登录", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
    }

    @Test
    public void loginKeepsTheUserAndOpensMain() throws Exception {
        LoginGuidanceActivity guidance = flow.open(LoginGuidanceActivity.class, new Intent());
        LoginActivity login = loginScreen(guidance);
        logIn(login, "13800000002", "pass456", true);
        // Login completes only after the server replies, so the checks below are meaningful only
        // once TGConfig reports logged in.
        assertTrue(Screens.await(TGConfig::getIsLogin));

        // These values come from the stub server's record for phone 13800000002, whose UserTableId
        // is 1002.
        assertEquals("key-1002", TGConfig.getUserAuthKey());
        assertEquals("1002", TGConfig.getUserTableId());
        assertEquals("备考小王", TGConfig.getNickName());
        assertEquals("13800000002", TGConfig.getUserPhone());
        // Completing the login also starts PostPlayRecordService.
        assertEquals(PostPlayRecordService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        assertTrue(login.isFinishing());
        Activity main = flow.follow(login);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("备考小王", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
        // the guidance screen hears the login and goes to the main screen too
        assertEquals(MainActivity.class.getName(), shadowOf(guidance).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void untickedBoxOrWrongPasswordIsRefused() throws Exception {
        LoginActivity login = flow.open(LoginActivity.class, new Intent());
        // An unticked box must be refused on the device, so the server's call count has to stay at
        // this snapshot.
        int calls = server.calls().size();
        logIn(login, "13800000001", "study123", false);
        assertEquals("请同意用户协议和隐私政策", Flow.toast());
        assertEquals(calls, server.calls().size());

        // This time the box is ticked, so the request reaches the server and the wrong password
        // comes back as an error toast.
        logIn(login, "13800000001", "wrong-password", true);
        assertTrue(Screens.await(() -> "用户名或密码错误".equals(Flow.toast())));
        assertFalse(TGConfig.getIsLogin());
        // Besides the toast, a dialog reporting the failed login is shown, and the login screen
        // stays open.
        assertTrue(Screens.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("登录失败，请重新登录"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aLoginTheServerRefusesEndsTheProgress() throws Exception {
        LoginActivity login = flow.open(LoginActivity.class, new Intent());
        // Swaps in an endpoint that answers every login with a 403 and an empty body. The endpoint
        // it replaces is put back in finally, because other tests in the class use the same
        // server.
        StubServer.Endpoint own = server.method("Users.Login", call -> new StubServer.Reply(403, "text/plain", new byte[0]));
        try {
            logIn(login, "13800000002", "pass456", true);
            // Taken right after the tap, before any reply arrives, so this is the progress dialog.
            // The refused reply must then dismiss it.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertTrue(Screens.await(() -> !progress.isShowing()));
        } finally {
            server.method("Users.Login", own);
        }
        assertFalse(TGConfig.getIsLogin());
    }

    @Test
    public void agreementIsSignedBeforeTheLoginCompletes() throws Exception {
        // With goToPageType 1, a completed login leads to MyAgreementActivity rather than the main
        // screen, as the cast on the next follow checks.
        LoginActivity login = flow.open(LoginActivity.class, new Intent().putExtra("goToPageType", 1));
        logIn(login, "13800000003", "xieyi789", true);
        assertTrue(Screens.await(TGConfig::getIsLogin));
        MyAgreementActivity agreements = (MyAgreementActivity) flow.follow(login);
        // Page 0 holds the agreements still to sign and page 1 the other list. Each must load
        // exactly one row from the server before its texts are read.
        MyAgreementFragment toSign = page(agreements, 0);
        assertTrue(Screens.await(() -> rows(toSign) == 1 && rows(page(agreements, 1)) == 1));
        assertTrue(Screens.texts(toSign.getView()).contains("法考培训班学员协议"));
        assertTrue(Screens.texts(page(agreements, 1).getView()).contains("学员服务协议"));
        assertFalse(TGConfig.isAgreementComplete());
        // While an agreement is unsigned, back only shows a toast and the screen stays open.
        Flow.click(agreements.findViewById(R.id.btn_back));
        assertEquals("您需要签定协议之后才能关闭当前页面", Flow.toast());
        assertFalse(agreements.isFinishing());

        // the row opens the agreement's page; its form signs it and the page calls back the app
        RecyclerView list = toSign.getView().findViewById(R.id.rv_agreement);
        // The row's item view is only available once the list has laid it out, which the earlier
        // await on the row counts ensures.
        Flow.click(list.findViewHolderForAdapterPosition(0).itemView);
        ActivePageActivity page = (ActivePageActivity) flow.follow(agreements);
        // The shadowed WebView only records the URL it was asked to load, so the page is fetched
        // over HTTP here to check that its form posts to /xieyi/sign.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        String html = fetch(url, null);
        assertTrue(html, html.contains("法考培训班学员协议") && html.contains("action=\"/xieyi/sign\""));
        // Posts the sign form as the page would; the server's reply must contain the agreementback
        // call.
        assertTrue(fetch(server.url() + "/xieyi/sign", "id=1&userID=1003").contains("agreementback"));
        ((ActiveInterface) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("Active")).agreementback();
        // Calling the JavaScript bridge directly stands in for the page's script; it closes the
        // page and switches the agreement pager to tab 1.
        assertTrue(page.isFinishing());
        assertEquals(1, ((ViewPager) agreements.findViewById(R.id.vp_playlist)).getCurrentItem());

        // Pausing and resuming the agreement screen makes it reload. Once the to-sign list is
        // empty, the pending login finishes and the agreement is recorded as complete.
        flow.comeBack(agreements);
        assertTrue(Screens.await(() -> rows(toSign) == 0 && login.isFinishing()));
        assertTrue(TGConfig.isAgreementComplete());
        assertEquals(PostPlayRecordService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
        // Now that the agreement is signed, back closes the screen.
        Flow.click(agreements.findViewById(R.id.btn_back));
        assertTrue(agreements.isFinishing());
    }

    @Test
    public void policyPagesComeFromTheServer() throws Exception {
        LoginActivity login = flow.open(LoginActivity.class, new Intent());
        TextView agreement = login.findViewById(R.id.tv_agreement);
        // The agreement line's clickable spans are taken in text order; the titles array expects
        // the privacy policy first and the user agreement second.
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        String[] titles = {"隐私政策", "用户协议"};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(agreement);
            ActivePageActivity page = (ActivePageActivity) flow.follow(login);
            String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
            // Each span opens a page under the stub server's /items/ path, and that page's title
            // must match the span.
            assertTrue(url, url.startsWith(server.url() + "/items/"));
            assertTrue(fetch(url, null).contains("<title>" + titles[i] + "</title>"));
        }
    }

    /** The login model against the stub server. */
    @Test
    public void loginModelChecksThePassword() throws Exception {
        // Each reference is filled by its own callback, so the two requests can run at the same
        // time and be awaited together.
        AtomicReference<TGLogin> wrong = new AtomicReference<>(), right = new AtomicReference<>();
        // The password differs by one trailing digit from the correct study123 used on the next
        // line.
        new TGLoginModel().getLoginData(RuntimeEnvironment.getApplication(), "13800000001", "study1234", "", 0, callback(wrong));
        new TGLoginModel().getLoginData(RuntimeEnvironment.getApplication(), "13800000001", "study123", "", 0, callback(right));
        assertTrue(Screens.await(() -> wrong.get() != null && right.get() != null));
        // A refused password still arrives through onSuccessful, with the error text in errMsg; a
        // good one has an empty errMsg.
        assertEquals("用户名或密码错误", wrong.get().geterrMsg());
        assertEquals("", right.get().geterrMsg());
        assertEquals("key-1001", right.get().getAuthKey());
        assertEquals("法考学员", right.get().getNicName());
    }

    /**
     * onFaild throws, so only the onSuccessful path is expected for these requests.
     */
    private static TGOnHttpCallBack<TGLogin> callback(AtomicReference<TGLogin> into) {
        return new TGOnHttpCallBack<TGLogin>() {
            @Override
            public void onSuccessful(TGLogin data) {
                into.set(data);
            }

            @Override
            public void onFaild(String result) {
                throw new AssertionError(result);
            }
        };
    }

    /**
     * Finds the agreement fragment whose "type" argument matches (0 or 1 here), and fails the test
     * when none is attached.
     */
    private static MyAgreementFragment page(MyAgreementActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAgreementFragment && f.getArguments().getInt("type") == type) return (MyAgreementFragment) f;
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * Counts the rows through the adapter rather than the laid-out children.
     */
    private static int rows(MyAgreementFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_agreement);
        return list.getAdapter().getItemCount();
    }

    /** What the web view would load: a GET, or a form POST. */
    static String fetch(String url, String form) throws Exception {
        // A null form means a plain GET; otherwise the form is sent as a URL-encoded POST body in
        // UTF-8.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body 4096 bytes at a time until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
