package com.alrania.judicial.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.MockExamsActivity;
import com.alrania.judicial.activity.MockExamsQuestionsActivity;
import com.alrania.judicial.activity.MockTestReportActivity;
import com.alrania.judicial.adapter.questionadapter.MockQuestionsPagerAdapter;
import com.alrania.judicial.stub.StubServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sign up for the open mock exam, take it, hand it in and see the quick report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MockExamTest {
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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Activity follow(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue("no screen started from " + from.getClass().getSimpleName(),
                Screens.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(classOf(next[0]), next[0]).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) throws Exception {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Measures and lays out the screen as a 720x1280 window would. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /**
     * Lets a page turn the screen scheduled finish: a single choice turns the page 100 ms later
     * with a smooth scroll, which runs as time passes and frames are drawn.
     */
    static void settle(ViewPager pager) throws InterruptedException {
        Thread.sleep(150);
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
    }

    /** The page a pager shows. */
    static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Answers the paper page by page: picks[i] are the options tapped on page i; on a case page
     * they are the options of its sub-questions, one each.
     */
    static void answer(Activity exam, int[][] picks) throws InterruptedException {
        ViewPager pager = exam.findViewById(R.id.vp_mockQuestions_content);
        for (int i = 0; i < picks.length; i++) {
            settle(pager);
            pager.setCurrentItem(i, false);
            layout(exam);
            View page = shown(pager);
            ViewPager subs = page.findViewById(R.id.vp_sub_question);
            for (int j = 0; j < picks[i].length; j++) {
                RecyclerView options;
                if (subs != null && subs.getAdapter() != null) {
                    settle(subs);
                    subs.setCurrentItem(j, false);
                    layout(exam);
                    options = shown(subs).findViewById(R.id.rlv_sub_question_option);
                } else {
                    options = page.findViewById(R.id.rlv_kaoshi_options);
                }
                click(options.getChildAt(picks[i][j]));
            }
        }
    }

    /** The banner's mock page for a logged-in user. */
    static ActivityController<MockExamsActivity> home(String userId, String key, String nickName) {
        Screens.loggedInAs(userId, key, nickName);
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), MockExamsActivity.class);
        return Robolectric.buildActivity(MockExamsActivity.class, banner).setup();
    }

    /** The user signs up on the banner's mock page, takes the exam and hands it in; gives the quick report. */
    static Activity takeExam(ActivityController<MockExamsActivity> home, String enrolled, int[][] picks) throws Exception {
        Activity mock = home.get();
        assertTrue(Screens.await(() -> "立即报名".equals(text(mock, R.id.tv_mock_sing_up))));
        assertEquals("2024年法律职业资格考试万人模考（第三期）", text(mock, R.id.tv_model_test_title));
        click(mock.findViewById(R.id.tv_mock_sing_up));
        assertTrue(Screens.await(() -> "开始考试".equals(text(mock, R.id.tv_mock_sing_up))));
        assertEquals(enrolled, text(mock, R.id.tv_joincount));
        Screens.show(mock);

        click(mock.findViewById(R.id.tv_mock_sing_up));
        Activity exam = follow(mock);
        assertTrue(exam instanceof MockExamsQuestionsActivity);
        assertTrue(Screens.await(() -> "/5".equals(text(exam, R.id.tv_total_num))));
        click(exam.findViewById(R.id.btn_mock_desdatika_back));
        answer(exam, picks);
        click(exam.findViewById(R.id.iv_datika));
        Screens.show(exam);
        click(exam.findViewById(R.id.tv_mock_tijiao));
        Activity report = follow(exam);
        assertTrue(report instanceof MockTestReportActivity);
        assertTrue(Screens.await(() -> text(report, R.id.tv_my_score).length() > 0));
        Screens.show(report);
        return report;
    }

    @Test
    public void twoUsersSignUpTakeTheOpenExamAndSeeTheirQuickReports() throws Exception {
        // 1001 answers four questions (one wrong) and leaves the case question
        ActivityController<MockExamsActivity> home = home("1001", "key-1001", "法考学员");
        Activity first = takeExam(home, "1人已报名", new int[][]{{0}, {0, 2}, {1}, {2}});
        assertEquals("6", text(first, R.id.tv_my_score));
        assertEquals("11", text(first, R.id.tv_full_score));
        // back on the mock page: handed in before the end, the report comes 10 minutes after it
        home.pause().resume();
        assertTrue(Screens.await(() -> "已交卷".equals(text(home.get(), R.id.tv_mock_sing_up))));
        click(home.get().findViewById(R.id.tv_mock_report));
        assertTrue(Screens.await(() -> "系统将在全体考生提交试卷10分钟后生成报告，请耐心等待".equals(ShadowToast.getTextOfLatestToast())));

        // 1002 answers all, the case question's two parts too
        Activity second = takeExam(home("1002", "key-1002", "备考小王"), "2人已报名",
                new int[][]{{0}, {0, 2}, {0}, {2}, {1, 0}});
        assertEquals("11", text(second, R.id.tv_my_score));
        assertEquals("180分钟", text(second, R.id.tv_stipulated_time));
    }
}
