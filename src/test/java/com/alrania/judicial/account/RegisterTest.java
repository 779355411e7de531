/*
 * Drives the registration screens under Robolectric against one stub server that is started once
 * and shared by every test in the class. In the main path, a phone number requests an SMS code,
 * and the test reads that code back from the server's own data and submits it. It then sets a
 * password and logs in with the new account. Other tests cover a wrong code, a phone that is
 * already registered (a dialog offers login instead), a code request the server answers with 503,
 * and mismatched passwords that are caught before any request. Because the server's data
 * accumulates across tests, checks read new entries relative to sizes taken just before.
 */
package com.alrania.judicial.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.LoginGuidanceActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.PasswordSettingActivity;
import com.alrania.judicial.activity.RegisterActivity;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Registering with an SMS code, then logging in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Shared by all tests, so the users and codes it records pile up; tests read its data directly
     * to learn the code that was sent and to check what was stored.
     */
    private static StubServer server;
    /**
     * One per test instance; it opens and follows the screens of that test and is closed in
     * tearDown.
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
        flow.closeAll();
    }

    /** The code the server would have sent by SMS (it keeps it, and logs it). */
    private static String smsCode(String phone) {
        // Looks up the entry the stub keeps under the phone in its smsCodes object, whose Code
        // field holds the digits; returns null when no code was recorded for that phone.
        JsonObject sent = server.data.getAsJsonObject("smsCodes").getAsJsonObject(phone);
        return sent == null ? null : sent.get("Code").getAsString();
    }

    /**
     * The third test shows no countdown after a failed request, so waiting for the countdown here
     * means the request went through and the code is readable before submitCode runs.
     */
    private static void sendCode(RegisterActivity register, String phone) throws Exception {
        Flow.type(register, R.id.et_phone, phone);
        Flow.click(register.findViewById(R.id.tv_send_again));
        assertTrue(Screens.await(() -> Flow.counting(register)));
    }

    /**
     * Ticks the checkbox before each tap on register; nothing is awaited here, so every caller
     * waits for the outcome itself.
     */
    private static void submitCode(RegisterActivity register, String code) {
        Flow.type(register, R.id.et_msg_code, code);
        ((CheckBox) register.findViewById(R.id.cb_market_car_selection)).setChecked(true);
        Flow.click(register.findViewById(R.id.btn_register));
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        // Starts from the guidance screen so the navigation from its register button is covered
        // too.
        LoginGuidanceActivity guidance = flow.open(LoginGuidanceActivity.class, new Intent());
        Flow.click(guidance.findViewById(R.id.btn_register));
        RegisterActivity register = (RegisterActivity) flow.follow(guidance);
        sendCode(register, "13912340007");
        // Submits the code the stub recorded for this phone, which is therefore the correct one.
        submitCode(register, smsCode("13912340007"));
        // Register finishes only once the code is accepted; the activity it started, followed
        // next, is the password screen.
        assertTrue(Screens.await(register::isFinishing));

        PasswordSettingActivity setting = (PasswordSettingActivity) flow.follow(register);
        Flow.type(setting, R.id.et_password, "newbie2024");
        Flow.type(setting, R.id.et_password_affirm, "newbie2024");
        Flow.click(setting.findViewById(R.id.btn_register_ok));
        assertTrue(Screens.await(setting::isFinishing));
        assertEquals("注册成功", Flow.toast());
        // The newest user is the last element of the stub's users array, and its PassWord field
        // must equal what was typed twice.
        assertEquals("newbie2024", server.data.getAsJsonArray("users").get(server.data.getAsJsonArray("users").size() - 1)
                .getAsJsonObject().get("PassWord").getAsString());

        LoginActivity login = (LoginActivity) flow.follow(setting);
        Flow.type(login, R.id.et_phone, "13912340007");
        Flow.type(login, R.id.et_password, "newbie2024");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        Flow.click(login.findViewById(R.id.btn_login));
        // Login completes asynchronously, so the stored login flag is polled rather than read
        // right after the click.
        assertTrue(Screens.await(TGConfig::getIsLogin));
        // The expected nickname ends in the last four digits of the phone just registered.
        assertEquals("学员0007", TGConfig.getNickName());
        assertEquals(MainActivity.class, flow.follow(login).getClass());
    }

    @Test
    public void wrongCodeIsRefusedAndARegisteredPhoneIsOfferedLogin() throws Exception {
        RegisterActivity register = flow.open(RegisterActivity.class, new Intent());
        assertFalse("no code without a phone", register.findViewById(R.id.tv_send_again).isEnabled());
        sendCode(register, "13912340008");
        String code = smsCode("13912340008");
        // Chooses a code that cannot match the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        submitCode(register, code.equals("000000") ? "111111" : "000000");
        assertTrue(Screens.await(() -> "验证码错误".equals(Flow.toast())));
        assertFalse(register.isFinishing());
        // Nothing was started, so a wrong code never leads to the password screen.
        assertNull(shadowOf(register).getNextStartedActivity());

        RegisterActivity again = flow.open(RegisterActivity.class, new Intent());
        // This phone already exists in the stub, so submitting its correct code brings up the
        // login offer instead of the password screen.
        sendCode(again, "13800000001");
        submitCode(again, smsCode("13800000001"));
        assertTrue(Screens.await(() -> offer() != null));
        Dialog dialog = offer();
        Flow.click(dialog.findViewById(R.id.btn_dialog_ok));
        assertEquals(LoginActivity.class, flow.follow(again).getClass());
        assertTrue(again.isFinishing());
    }

    @Test
    public void aCodeRequestTheServerFailsIsReported() throws Exception {
        // Swaps the SendSMS handler for one that answers 503 with an empty body; the previous
        // endpoint is kept and restored in finally, so later tests on the shared server get the
        // normal handler.
        StubServer.Endpoint sendSms = server.method("Android.Users.SendSMS",
                call -> new StubServer.Reply(503, "text/plain", new byte[0]));
        try {
            RegisterActivity register = flow.open(RegisterActivity.class, new Intent());
            Flow.type(register, R.id.et_phone, "13912340010");
            Flow.click(register.findViewById(R.id.tv_send_again));
            // String.valueOf turns a missing toast into the text "null" so polling does not throw;
            // only the message prefix has to match.
            assertTrue(Screens.await(() -> String.valueOf(Flow.toast()).startsWith("发生未知错误")));
            // A failed request must not start the resend countdown.
            assertFalse(Flow.counting(register));
        } finally {
            server.method("Android.Users.SendSMS", sendSms);
        }
    }

    /** The dialog that offers login for a registered phone. */
    private static Dialog offer() {
        // Scans every shown dialog and matches by text, since other dialogs may also have
        // appeared; returns null until the offer shows, which lets the caller poll it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains("该手机号已注册，是否直接登录？")) return dialog;
        }
        return null;
    }

    @Test
    public void passwordsMustMatch() throws Exception {
        PasswordSettingActivity setting = flow.open(PasswordSettingActivity.class,
                new Intent().putExtra("RegisterPhone", "13912340009"));
        Flow.type(setting, R.id.et_password, "abcdef1");
        Flow.type(setting, R.id.et_password_affirm, "abcdef2");
        // Equal call counts before and after the click show the mismatch is rejected locally with
        // no request sent.
        int calls = server.calls().size();
        Flow.click(setting.findViewById(R.id.btn_register_ok));
        assertEquals("两次密码输入不一致", Flow.toast());
        assertEquals(calls, server.calls().size());
    }
}
