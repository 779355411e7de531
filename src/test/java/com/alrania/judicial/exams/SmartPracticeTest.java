/*
 * Drives the smart-practice flow under Robolectric against a stub server that is started once for
 * the class. Before each test, preferences are reset, user 1001 is logged in and the server is
 * given a fresh user 1001. Each test opens practice from the home tab and moves through the
 * screens each click starts with the shared ExamFlow helper, and tearDown calls closeAll on it
 * after each test. One test answers two questions and hands in. It then checks the report counts,
 * the explanation of the wrong answer, the stored wrong-question row and that the next paper
 * begins with that question. The other test checks that leaving without keeping the paper leaves
 * no saved paper or report on the server.
 */
package com.alrania.judicial.exams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.TestExpalinActivity;
import com.alrania.judicial.activity.TestReportActivity;
import com.alrania.judicial.activity.TiKuKaoShiActivity;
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

/** Smart practice from the home tab, its report and explanations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SmartPracticeTest {
    /**
     * Shared by both tests, so row counts on it only mean something because setUp gives user 1001
     * a fresh start each time.
     */
    private static StubServer server;
    /**
     * JUnit builds a new instance per test, so each test gets its own ExamFlow and its own list of
     * screens to close.
     */
    private final ExamFlow flow = new ExamFlow();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        // Without a fresh server user, wrong-question, paper and report rows left by the other
        // test would change the counts checked below.
        ExamFlow.freshUser(server, "1001");
    }

    @After
    public void tearDown() {
        flow.closeAll();
    }

    /**
     * Returns the exam screen only once its pager holds at least one page, because the questions
     * arrive from the server after the screen is built.
     */
    private Activity startPractice() throws Exception {
        Activity main = flow.home();
        main.findViewById(R.id.tv_zhineng).performClick();
        Activity exam = flow.follow(main);
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        assertTrue(Screens.await(() -> pager.getAdapter().getCount() > 0));
        ExamFlow.settle(exam);
        return exam;
    }

    @Test
    public void handInWithUnansweredQuestionsThenSeeTheReportAndTheWrongOne() throws Exception {
        Activity exam = startPractice();
        assertEquals(TiKuKaoShiActivity.class, exam.getClass());
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        TextView cardText = exam.findViewById(R.id.tv_datika_des);
        // a new paper opens on its answer card: 5 questions, the case counting with its 2 parts
        assertEquals(View.VISIBLE, exam.findViewById(R.id.layout_datika).getVisibility());
        assertEquals("你还有6道题没有完成，确定交卷么", cardText.getText().toString());
        exam.findViewById(R.id.btn_datika_back).performClick();
        ExamFlow.settle(exam);
        // The pager counts pages, not parts, so the case question is one page here while the card
        // counted its two parts, giving 5 against 6.
        assertEquals("/5", ((TextView) exam.findViewById(R.id.tv_total_num)).getText().toString());

        // a single choice, answered right, turns the page; a multiple choice answered A,B (A,B,D is right)
        ExamFlow.tap(exam, ExamFlow.shown(pager), R.id.rlv_kaoshi_options, 1);
        assertTrue(Screens.await(() -> pager.getCurrentItem() == 1));
        ExamFlow.settle(exam);
        // Indexes 0 and 1 pick A and B but leave out D, so this answer is counted wrong.
        ExamFlow.tap(exam, ExamFlow.shown(pager), R.id.rlv_kaoshi_options, 0, 1);

        exam.findViewById(R.id.iv_datika).performClick();
        ExamFlow.settle(exam);
        // 6 items minus the 2 answered leaves 4, which shows both taps were recorded before
        // handing in.
        assertEquals("你还有4道题没有完成，确定交卷么", cardText.getText().toString());
        exam.findViewById(R.id.tv_tijiao).performClick();

        Activity report = flow.follow(exam);
        assertEquals(TestReportActivity.class, report.getClass());
        assertTrue(Screens.await(() -> Screens.texts(report.getWindow().getDecorView()).contains("答对")));
        ExamFlow.settle(report);
        List<String> texts = Screens.show("SmartPracticeReport", report.getWindow().getDecorView());
        assertEquals("1", ((TextView) report.findViewById(R.id.tv_ring_num)).getText().toString());
        assertTrue(texts.toString(), texts.contains("智能刷题"));
        // 6 = 1 right + 1 wrong + 4 unanswered, matching the card's count just before handing in.
        assertTrue(texts.toString(), texts.contains("本次共6题，答对1题，答错1题，未答4题。"));

        report.findViewById(R.id.tv_baogao_jiexi).performClick();
        Activity explain = flow.follow(report);
        assertEquals(TestExpalinActivity.class, explain.getClass());
        // The wrong-answer explanation holds only the one question answered wrong, so its total is
        // /1.
        assertTrue(Screens.await(() -> "/1".contentEquals(((TextView) explain.findViewById(R.id.tv_total_num)).getText())));
        ExamFlow.settle(explain);
        texts = Screens.show("SmartPracticeWrongExplain", explain.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("A,B,D") && texts.contains("A,B"));
        // Handing in stored exactly one wrong-question row for this user.
        assertEquals(1, ExamFlow.rows(server, "examWrong", "1001").size());
        // The report is still open, so its all-explanations entry is clicked there, and that
        // screen shows all 5 pages.
        report.findViewById(R.id.tv_baogao_all_jiexi).performClick();
        Activity all = flow.follow(report);
        assertTrue(Screens.await(() -> "/5".contentEquals(((TextView) all.findViewById(R.id.tv_total_num)).getText())));

        // the next practice puts the wrong question first
        flow.closeAll();
        Activity again = startPractice();
        again.findViewById(R.id.btn_datika_back).performClick();
        ExamFlow.settle(again);
        ViewPager next = again.findViewById(R.id.vp_tikukaoshi_content);
        String stem = ((TextView) ExamFlow.shown(next).findViewById(R.id.tv_question_content)).getText().toString();
        assertTrue(stem, stem.contains("下列属于犯罪客观方面要件的"));
    }

    @Test
    public void leavingAPracticeWithoutKeepingItDropsThePaper() throws Exception {
        // nothing answered: back closes the card, then the page, and the paper is dropped
        Activity exam = startPractice();
        exam.findViewById(R.id.btn_datika_back).performClick();
        ExamFlow.settle(exam);
        exam.findViewById(R.id.btn_datika_back).performClick();
        assertTrue(Screens.await(exam::isFinishing));
        // No paper is saved when the user backs out without answering.
        assertEquals(0, ExamFlow.rows(server, "examSpecialPapers", "1001").size());

        // an answer given: the page asks whether to keep it; not keeping it drops the paper too
        flow.closeAll();
        Activity second = startPractice();
        // The card is closed first so that the tap lands on the question page.
        second.findViewById(R.id.btn_datika_back).performClick();
        ViewPager pager = second.findViewById(R.id.vp_tikukaoshi_content);
        ExamFlow.tap(second, ExamFlow.shown(pager), R.id.rlv_kaoshi_options, 0);
        second.findViewById(R.id.btn_datika_back).performClick();
        // The cancel button of the keep-it dialog is the choice not to keep the paper.
        ExamFlow.confirmDialog(R.id.btn_dialog_cancle);
        assertTrue(Screens.await(second::isFinishing));
        assertEquals(0, ExamFlow.rows(server, "examSpecialPapers", "1001").size());
        // No report exists either, because the paper was never handed in.
        assertEquals(0, ExamFlow.rows(server, "examReports", "1001").size());
    }
}
