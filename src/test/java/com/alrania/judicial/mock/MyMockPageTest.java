/*
 * Checks that the button on each row of the user's mock list acts on that user's state for the
 * paper. It covers signing up for a coming mock, refusing that mock's report before it ends,
 * signing up for the open mock and then entering it, and refusing entry once the entry time has
 * passed. Rows are read and tapped through MockReportTest's helpers, and each refusal is judged by
 * the latest toast.
 */
package com.alrania.judicial.mock;

import static com.alrania.judicial.mock.MockExamTest.click;
import static com.alrania.judicial.mock.MockExamTest.follow;
import static com.alrania.judicial.mock.MockReportTest.myMocks;
import static com.alrania.judicial.mock.MockReportTest.row;
import static com.alrania.judicial.mock.MockReportTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.MockExamsQuestionsActivity;
import com.alrania.judicial.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** My mock exams, each row's button acting by the user's state on that paper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyMockPageTest {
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

    /**
     * Polls until the latest toast has this text; an older toast with the same text also counts,
     * so callers reset toasts when a text repeats.
     */
    static boolean toast(String text) throws InterruptedException {
        return Screens.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signUpForTheComingMockAndEnterTheOpenOneFromMyMocks() throws Exception {
        Activity mine = myMocks("1001", "key-1001", "法考学员");
        // the fourth mock, a week away: signing up, and no report before it is over
        assertEquals("立即报名", rowText(mine, 0, R.id.tv_mock_state));
        click(row(mine, 0).findViewById(R.id.tv_mock_state));
        // The button text changes only once the server has answered the sign-up, hence the wait
        // rather than a direct read.
        assertTrue(Screens.await(() -> "报名成功".equals(rowText(mine, 0, R.id.tv_mock_state))));
        click(row(mine, 0).findViewById(R.id.tv_mock_report));
        assertTrue(toast("考试结束后方可查看模考报告"));
        Screens.show(mine);

        // the third mock, open now: the first tap signs up, the second enters the exam
        click(row(mine, 1).findViewById(R.id.tv_mock_state));
        assertTrue(Screens.await(() -> "开始考试".equals(rowText(mine, 1, R.id.tv_mock_state))));
        click(row(mine, 1).findViewById(R.id.tv_mock_state));
        // A second tap on the same row starts the exam screen instead of signing up again.
        Activity exam = follow(mine);
        assertTrue(exam instanceof MockExamsQuestionsActivity);
        // Reading with a default of 0 makes a missing paper id fail rather than pass.
        assertEquals(3001, exam.getIntent().getIntExtra("MOCK_EXAMS_PAGERID", 0));

        // the civil-law mock started 90 minutes ago: entry is closed, signed up (1002) or not (1001)
        assertEquals("进入考试", rowText(mine, 2, R.id.tv_mock_state));
        click(row(mine, 2).findViewById(R.id.tv_mock_state));
        assertTrue(toast("已超过入场时间，无法参加本次模考"));
        Activity other = myMocks("1002", "key-1002", "备考小王");
        // Clears the toast already shown to 1001 with the same text; otherwise the check below
        // would pass even if this tap showed nothing.
        ShadowToast.reset();
        click(row(other, 2).findViewById(R.id.tv_mock_state));
        assertTrue(toast("已超过入场时间，无法参加本次模考"));
        // 1001 signing up for the first mock left 1002's row for that mock unchanged.
        assertEquals("立即报名", rowText(other, 0, R.id.tv_mock_state));
    }
}
