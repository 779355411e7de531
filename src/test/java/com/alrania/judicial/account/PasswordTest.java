/*
 * Covers resetting a password by SMS code through FindPasswordActivity, reached from the login
 * screen or from the profile screen, and the inputs that must be refused. The code is not shown on
 * screen, so smsCode reads it from the stub server's smsCodes record for that phone. It is read
 * only after the send link starts counting down. Results are confirmed by logging in again from
 * fresh preferences, or by reading the server's stored password.
 */
package com.alrania.judicial.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.FindPasswordActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.PersonalCenterActivity;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password reset by SMS code, and a password changed when logged in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private static StubServer server;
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

    private static String smsCode(String phone) {
        // Null when the server holds no code for the phone, that is, when none has been sent.
        JsonObject sent = server.data.getAsJsonObject("smsCodes").getAsJsonObject(phone);
        return sent == null ? null : sent.get("Code").getAsString();
    }

    private static void sendCode(FindPasswordActivity find, String phone) {
        Flow.type(find, R.id.et_phone, phone);
        // The send-code link is the tv_send_again view, whose countdown text Flow.counting checks.
        Flow.click(find.findViewById(R.id.tv_send_again));
    }

    private static void submit(FindPasswordActivity find, String code, String password) {
        Flow.type(find, R.id.et_msg_code, code);
        Flow.type(find, R.id.et_password, password);
        Flow.type(find, R.id.et_password_affirm, password);
        Flow.click(find.findViewById(R.id.btn_submit));
    }

    /** Logs in on the login screen; true when the server let the user in. */
    private boolean logIn(String phone, String password) throws Exception {
        // Fresh preferences and a reset toast make sure neither exit condition of the await below
        // is left over from an earlier login.
        Screens.freshPreferences();
        ShadowToast.reset();
        LoginActivity login = flow.open(LoginActivity.class, new Intent());
        Flow.type(login, R.id.et_phone, phone);
        Flow.type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        Flow.click(login.findViewById(R.id.btn_login));
        // Waits for either outcome, success or the wrong-password toast, and ignores the await's
        // result; the stored login state decides the answer.
        Screens.await(() -> TGConfig.getIsLogin() || "用户名或密码错误".equals(Flow.toast()));
        return TGConfig.getIsLogin();
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        LoginActivity login = flow.open(LoginActivity.class, new Intent());
        Flow.click(login.findViewById(R.id.tv_lost));
        FindPasswordActivity find = (FindPasswordActivity) flow.follow(login);
        sendCode(find, "13800000004");
        // The countdown starts only after the server has sent the code, so smsCode can find it.
        assertTrue(Screens.await(() -> Flow.counting(find)));
        submit(find, smsCode("13800000004"), "remember42");
        assertTrue(Screens.await(find::isFinishing));
        assertEquals("密码修改成功", Flow.toast());

        // The old password must now be refused and the new one accepted.
        assertFalse(logIn("13800000004", "forget000"));
        assertTrue(logIn("13800000004", "remember42"));
    }

    @Test
    public void loggedInUserChangesPasswordFromTheProfile() throws Exception {
        Screens.loggedInAs("1005", "key-1005", "刷题达人");
        // The code is sent to the phone typed below, 13800000005, which belongs to user 1005.
        TGConfig.setUserPhone("13800000005");
        MainActivity main = flow.open(MainActivity.class, new Intent());
        Flow.click(main.findViewById(R.id.ll_personal_data));
        PersonalCenterActivity profile = (PersonalCenterActivity) flow.follow(main);
        Flow.click(profile.findViewById(R.id.item_password));
        FindPasswordActivity find = (FindPasswordActivity) flow.follow(profile);
        sendCode(find, "13800000005");
        assertTrue(Screens.await(() -> Flow.counting(find)));
        submit(find, smsCode("13800000005"), "mine666");
        assertTrue(Screens.await(find::isFinishing));
        // The server must now hold the new password for user 1005.
        assertEquals("mine666", Flow.user(server, "1005").get("PassWord").getAsString());
    }

    @Test
    public void badPhoneUnknownPhoneOrWrongCodeChangeNothing() throws Exception {
        FindPasswordActivity find = flow.open(FindPasswordActivity.class, new Intent());
        int calls = server.calls().size();
        // An empty phone is refused on the device, so no call reaches the server.
        sendCode(find, "");
        assertEquals("请输入正确的手机号", Flow.toast());
        assertEquals(calls, server.calls().size());

        // An unregistered phone reaches the server and is refused there.
        sendCode(find, "13700000000");
        assertTrue(Screens.await(() -> "该手机号未注册".equals(Flow.toast())));

        sendCode(find, "13800000001");
        assertTrue(Screens.await(() -> Flow.counting(find)));
        String code = smsCode("13800000001");
        // Picks a code that cannot match the one sent: if the server sent 000000 the test submits
        // 111111, otherwise 000000.
        submit(find, code.equals("000000") ? "111111" : "000000", "hacked99");
        assertTrue(Screens.await(() -> "验证码错误".equals(Flow.toast())));
        assertFalse(find.isFinishing());
        // After the refused code, user 1001 keeps its original password.
        assertEquals("study123", Flow.user(server, "1001").get("PassWord").getAsString());
    }
}
