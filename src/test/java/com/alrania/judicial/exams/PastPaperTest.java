/*
 * Covers the past-year branch of the tree screen, where the "法律职业资格" group lists three papers,
 * newest first. One test answers two papers and checks their scores and explanations. Another
 * makes the server refuse a paper's questions and expects an error toast. The last opens a paper
 * with nobody logged in, since setUp here logs no one in, and expects the login prompt. Handler
 * swaps on the shared server are undone in finally.
 */
package com.alrania.judicial.exams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.stub.StubServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Past-year papers from the home tab, newest first under the exam's name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PastPaperTest {
    /**
     * Full paper titles, matched exactly against row texts.
     */
    private static final String Y2019 = "2019年国家统一法律职业资格考试（试卷一）";
    private static final String Y2020 = "2020年国家统一法律职业资格考试（试卷一）";
    private static final String Y2021 = "2021年国家统一法律职业资格考试（试卷一）";
    private static StubServer server;
    private final ExamFlow flow = new ExamFlow();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // No login here: each test that needs user 1001 logs in itself, and the guest test stays
        // logged out.
        Screens.freshPreferences();
        ExamFlow.freshUser(server, "1001");
    }

    @After
    public void tearDown() {
        flow.closeAll();
    }

    /**
     * Opens the past-paper tree from the home tab and waits for the group. It then expands the
     * group and settles, so the paper rows are laid out.
     */
    private Activity pastPapers() throws Exception {
        Activity main = flow.home();
        main.findViewById(R.id.tv_zhenti).performClick();
        Activity tree = flow.follow(main);
        RecyclerView list = tree.findViewById(R.id.rv_tree_list);
        assertTrue(Screens.await(() -> Screens.texts(list).contains("法律职业资格")));
        ExamFlow.row(tree, list, "法律职业资格").performClick();
        ExamFlow.settle(tree);
        return tree;
    }

    /**
     * Unlike the chapter tree, the paper's action label is not checked here; tapping the row
     * itself starts the next screen.
     */
    private Activity open(Activity tree, String paper) throws Exception {
        ExamFlow.row(tree, tree.findViewById(R.id.rv_tree_list), paper).performClick();
        return flow.follow(tree);
    }

    /**
     * Opens the answer card and submits, then returns the report screen that this starts.
     */
    private Activity handIn(Activity exam) throws Exception {
        exam.findViewById(R.id.iv_datika).performClick();
        ExamFlow.settle(exam);
        exam.findViewById(R.id.tv_tijiao).performClick();
        return flow.follow(exam);
    }

    @Test
    public void answerTwoPapersAndReadTheirReports() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        Activity tree = pastPapers();
        List<String> texts = Screens.texts(tree.findViewById(R.id.rv_tree_list));
        // Once expanded, each paper title is followed by its action label, in the order 2021,
        // 2020, 2019.
        assertEquals(texts.toString(), "[法律职业资格, 3套, " + Y2021 + ", 开始答题, " + Y2020 + ", 开始答题, " + Y2019 + ", 开始答题]",
                texts.toString());

        // 2020: the single choice wrong, the case right
        Activity exam = open(tree, Y2020);
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        // The 2020 paper has exactly two pages: a single choice and a case.
        assertTrue(Screens.await(() -> pager.getAdapter().getCount() == 2));
        exam.findViewById(R.id.btn_datika_back).performClick();
        // Option A is the wrong answer here; the pager turns to the case on its own.
        ExamFlow.tap(exam, ExamFlow.shown(pager), R.id.rlv_kaoshi_options, 0);
        assertTrue(Screens.await(() -> pager.getCurrentItem() == 1));
        ExamFlow.settle(exam);
        ViewPager parts = ExamFlow.shown(pager).findViewById(R.id.vp_sub_question);
        // The first part is tapped C then B, and the second A then C. Grading treats choices as
        // sets of letters, so the tap order does not matter.
        ExamFlow.tap(exam, ExamFlow.shown(parts), R.id.rlv_sub_question_option, 2, 1);
        parts.setCurrentItem(1);
        ExamFlow.settle(exam);
        ExamFlow.tap(exam, ExamFlow.shown(parts), R.id.rlv_sub_question_option, 0, 2);
        Activity report = handIn(exam);
        // Wrong single choice plus two right case parts gives two of three cells; the whole-number
        // percentage is 66.
        assertTrue(Screens.await(() -> "66".contentEquals(((TextView) report.findViewById(R.id.tv_ring_num)).getText())));
        report.findViewById(R.id.tv_baogao_jiexi).performClick();
        Activity wrong = flow.follow(report);
        assertTrue(Screens.await(() -> "/1".contentEquals(((TextView) wrong.findViewById(R.id.tv_total_num)).getText())));
        ExamFlow.settle(wrong);
        texts = Screens.texts(wrong.getWindow().getDecorView());
        // The explanation screen holds the single wrong question, the single choice.
        assertTrue(texts.toString(), texts.contains("紧急避险") && texts.contains("A"));

        // 2021, all right: no wrong questions to explain
        ExamFlow.awaitReload(tree, Y2020);
        ExamFlow.row(tree, tree.findViewById(R.id.rv_tree_list), "法律职业资格").performClick();
        // A handed-in paper offers "重新做题" instead of "开始答题".
        assertTrue(Screens.texts(ExamFlow.row(tree, tree.findViewById(R.id.rv_tree_list), Y2020)).contains("重新做题"));
        exam = open(tree, Y2021);
        ViewPager second = exam.findViewById(R.id.vp_tikukaoshi_content);
        assertTrue(Screens.await(() -> second.getAdapter().getCount() == 2));
        exam.findViewById(R.id.btn_datika_back).performClick();
        ExamFlow.tap(exam, ExamFlow.shown(second), R.id.rlv_kaoshi_options, 0);
        assertTrue(Screens.await(() -> second.getCurrentItem() == 1));
        ExamFlow.settle(exam);
        // The second 2021 question takes D, B and A; with the first question also right, the ring
        // reads 100.
        ExamFlow.tap(exam, ExamFlow.shown(second), R.id.rlv_kaoshi_options, 3, 1, 0);
        Activity allRight = handIn(exam);
        assertTrue(Screens.await(() -> "100".contentEquals(((TextView) allRight.findViewById(R.id.tv_ring_num)).getText())));
        allRight.findViewById(R.id.tv_baogao_jiexi).performClick();
        // The explanation screen is built, but with no wrong question it only shows the toast
        // below.
        flow.follow(allRight);
        assertTrue(Screens.await(() -> "本次练习没有错题".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aPaperTheServerRefusesIsReported() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        // Only the paper's question request answers 401; the tree list still loads normally.
        StubServer.Endpoint subjects = server.method("SpecialExam.GetExamPaperSubjects",
                call -> new StubServer.Reply(401, "text/plain", new byte[0]));
        try {
            open(pastPapers(), Y2020);
            assertTrue(Screens.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("发生未知错误")));
        } finally {
            // Puts the normal handler back, since the server is shared by every test in the class.
            server.method("SpecialExam.GetExamPaperSubjects", subjects);
        }
    }

    @Test
    public void aGuestOpeningAPaperIsAskedToLogIn() throws Exception {
        // No one is logged in, yet the tree still lists the papers.
        Activity tree = pastPapers();
        Activity exam = open(tree, Y2019);
        // The exam screen shows the login prompt in place of questions.
        assertTrue(Screens.await(() -> Screens.texts(exam.getWindow().getDecorView()).contains("请先登录")));
        ExamFlow.settle(exam);
        View login = exam.findViewById(R.id.btn_default);
        assertEquals("去登录", ((TextView) login).getText().toString());
        login.performClick();
        Intent next = shadowOf(exam).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Tapping "去登录" starts the login screen and finishes the exam screen.
        assertTrue(exam.isFinishing());
    }
}
