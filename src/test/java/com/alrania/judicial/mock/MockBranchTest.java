/*
 * Covers edge cases of the mock exam screens under Robolectric, reusing click, follow, home and
 * text from MockExamTest against a class-wide StubServer. Before each test, the preferences are
 * reset and the server's "mock" data is loaded, so the tests count against the seeded sign-ups and
 * reports. A guest must be sent to login with no server calls made. A stale login key must log the
 * user out on sign-up. The explanation screen must list all questions, or stay empty when none are
 * wrong.
 */
package com.alrania.judicial.mock;

import static com.alrania.judicial.mock.MockExamTest.click;
import static com.alrania.judicial.mock.MockExamTest.follow;
import static com.alrania.judicial.mock.MockExamTest.home;
import static com.alrania.judicial.mock.MockExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MockExamsActivity;
import com.alrania.judicial.activity.MockExpalinActivity;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The branches the mock exam screens rest on: a guest, an ended login, the explanations of every question. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MockBranchTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
        server.load("mock");
    }

    @Test
    public void aGuestIsAskedToLogInAndNothingIsLoaded() throws Exception {
        // The call count taken before the screen opens is compared at the end, showing that the
        // guest screen made no request.
        int before = server.calls().size();
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), MockExamsActivity.class);
        Activity mock = Robolectric.buildActivity(MockExamsActivity.class, banner).setup().get();
        assertTrue(Screens.texts(mock.getWindow().getDecorView()).contains(mock.getString(R.string.to_login_mess)));
        // the page's 去登录 and the sign-up button both open the login
        Button toLogin = mock.findViewById(R.id.btn_default);
        assertEquals("去登录", toLogin.getText().toString());
        // Both the 去登录 button and the sign-up button must open login with goToPageType 0; -1 is
        // only the default returned when the extra is missing.
        for (View tapped : new View[]{toLogin, mock.findViewById(R.id.tv_mock_sing_up)}) {
            click(tapped);
            Activity login = follow(mock);
            assertTrue(login instanceof LoginActivity);
            assertEquals(0, login.getIntent().getIntExtra("goToPageType", -1));
        }
        assertEquals(before, server.calls().size());
    }

    @Test
    public void signingUpWithAnEndedLoginLogsOut() throws Exception {
        // 1001 logged in again elsewhere: the key kept here is no longer valid
        Activity mock = home("1001", "key-old", "法考学员").get();
        // The sign-up label reads "立即报名" once the page has loaded with key-old, a key the server
        // no longer accepts.
        assertTrue(Screens.await(() -> "立即报名".equals(text(mock, R.id.tv_mock_sing_up))));
        click(mock.findViewById(R.id.tv_mock_sing_up));
        // The rejected sign-up must clear the login flag and show the ended-login message, without
        // adding any sign-up beyond the seeded one.
        assertTrue(Screens.await(() -> !TGConfig.getIsLogin()));
        assertTrue(Screens.texts(mock.getWindow().getDecorView()).toString().contains("登录已失效"));
        assertEquals("only the seeded sign-up", 1, server.data.getAsJsonArray("mockSignUps").size());
    }

    @Test
    public void allExplanationsListEveryQuestionWithTheReply() throws Exception {
        Screens.loggedInAs("1002", "key-1002", "备考小王");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MockExpalinActivity.class)
                .putExtra("reportID", "30021002").putExtra("explain_tag", "explain_all");
        Activity explain = Robolectric.buildActivity(MockExpalinActivity.class, intent).setup().get();
        // "/4" in the total counter shows that the report's four questions were loaded.
        assertTrue(Screens.await(() -> "/4".equals(text(explain, R.id.tv_total_num))));
        assertEquals("民法", text(explain, R.id.tv_special_titile));
        // 1002 got every question right: there are no wrong ones to explain, the page stays empty
        Intent wrong = new Intent(intent).putExtra("explain_tag", "explain_no_all");
        // A copy of the intent with explain_no_all asks for the wrong questions only.
        Activity none = Robolectric.buildActivity(MockExpalinActivity.class, wrong).setup().get();
        // Waiting for the latest dialog to close lets loading finish before the explanation area
        // is checked to be hidden.
        assertTrue(Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(View.GONE, none.findViewById(R.id.ll_jiexi).getVisibility());
    }
}
