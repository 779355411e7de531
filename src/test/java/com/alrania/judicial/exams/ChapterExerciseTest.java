/*
 * Drives the chapter-exercise screens through Robolectric against a stub server that is started
 * once for the class. Before each test, the user is logged in as 1001 and that user's rows on the
 * server are cleared. The tree screen is then reached from the home tab. The shared ExamFlow
 * instance records each screen it builds, so tearDown can destroy them. The main test keeps a
 * partly answered paper, reopens it where it stopped, hands it in, and then reads the report and
 * both explanation lists. The other tests cover a failing list request and handing in a fully
 * answered paper straight from the list.
 */
package com.alrania.judicial.exams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.TestExpalinActivity;
import com.alrania.judicial.activity.TestReportActivity;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.ui.question.tree.TreeListActivity;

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

/** Chapter exercise from the home tab: pick a chapter, answer, save, go on, hand in, report, explanations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChapterExerciseTest {
    /**
     * Static so that all tests in the class share one server, whose stored rows outlive each test;
     * setUp removes user 1001's rows for that reason.
     */
    private static StubServer server;
    /**
     * JUnit makes a new instance per test, so each test gets its own list of opened screens.
     */
    private final ExamFlow flow = new ExamFlow();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Preferences are reset before the login is set up, so the login stored on the next line
        // is the one every test starts with.
        Screens.freshPreferences();
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        // Clears reports, kept papers, favourites, wrong questions and corrections for the user,
        // so each paper row starts at "开始答题" and report counts start at zero.
        ExamFlow.freshUser(server, "1001");
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys the screens in reverse opening order.
        flow.closeAll();
    }

    /**
     * Opens the home tab, taps the chapter entry and follows it to the tree screen. It returns the
     * tree once its adapter holds rows, with the groups still closed.
     */
    private Activity chapters() throws Exception {
        Activity main = flow.home();
        main.findViewById(R.id.tv_zhangjie).performClick();
        Activity tree = flow.follow(main);
        assertEquals(TreeListActivity.class, tree.getClass());
        RecyclerView list = tree.findViewById(R.id.rv_tree_list);
        // The tree fills asynchronously; reading its texts before this wait could see an empty
        // list.
        assertTrue(Screens.await(() -> list.getAdapter().getItemCount() > 0));
        return tree;
    }

    /** Opens the paper from its group in the list, and the exam screen with it closes its answer card. */
    private Activity openPaper(Activity tree, String group, String paper, String action) throws Exception {
        RecyclerView list = tree.findViewById(R.id.rv_tree_list);
        // Tapping the group row expands it, so the paper rows become children of the list; row()
        // settles first so they are laid out before it searches.
        ExamFlow.row(tree, list, group).performClick();
        View row = ExamFlow.row(tree, list, paper);
        // The action label gives the paper's state, for example "开始答题" for a new paper and "继续答题"
        // for a kept one; the row's texts serve as the failure message.
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).contains(action));
        row.performClick();
        Activity exam = flow.follow(tree);
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        // The pager fills only when the questions arrive; settling afterwards lays it out so
        // shown() can find the current page by its left edge.
        assertTrue(Screens.await(() -> pager.getAdapter().getCount() > 0));
        ExamFlow.settle(exam);
        return exam;
    }

    @Test
    public void answerSaveGoOnHandInAndReadTheExplanations() throws Exception {
        Activity tree = chapters();
        List<String> texts = Screens.texts(tree.findViewById(R.id.rv_tree_list));
        // With every group closed, the flat texts are each group name followed by its paper count.
        assertEquals(texts.toString(), "[刑法, 2套, 民法, 1套]", texts.toString());

        Activity exam = openPaper(tree, "刑法", "第一章 犯罪构成", "开始答题");
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        // This first press does not leave the exam: the test keeps answering on the pager
        // afterwards. Only the later press, once an answer exists, brings up the keep dialog.
        exam.findViewById(R.id.btn_datika_back).performClick();
        // Taps option B of the first question; the pager then turns to the second question on its
        // own, which the next line waits for.
        ExamFlow.tap(exam, ExamFlow.shown(pager), R.id.rlv_kaoshi_options, 1);
        assertTrue(Screens.await(() -> pager.getCurrentItem() == 1));
        // leaving with an answer asks whether to keep it
        exam.findViewById(R.id.btn_datika_back).performClick();
        // The OK button keeps the answer, and the exam screen then finishes itself.
        ExamFlow.confirmDialog(R.id.btn_dialog_ok);
        assertTrue(Screens.await(exam::isFinishing));

        // the list reloads and the paper goes on where it stopped
        ExamFlow.awaitReload(tree, "第一章 犯罪构成");
        // The reopened paper must offer "继续答题" and start on the question after the one already
        // answered, which the next assertion checks as page 1.
        exam = openPaper(tree, "刑法", "第一章 犯罪构成", "继续答题");
        ViewPager goOn = exam.findViewById(R.id.vp_tikukaoshi_content);
        assertEquals(1, goOn.getCurrentItem());
        // Taps A, B and D on the second question; the test then turns to the third page itself
        // instead of waiting for the pager.
        ExamFlow.tap(exam, ExamFlow.shown(goOn), R.id.rlv_kaoshi_options, 0, 1, 3);
        goOn.setCurrentItem(2);
        // Settling draws the screen, which runs the page-turn scroll to its end, so shown() finds
        // the case page and not the one before it.
        ExamFlow.settle(exam);
        // the case: its first part right (A,B), its second part wrong (A of A,C)
        ViewPager parts = ExamFlow.shown(goOn).findViewById(R.id.vp_sub_question);
        ExamFlow.tap(exam, ExamFlow.shown(parts), R.id.rlv_sub_question_option, 0, 1);
        parts.setCurrentItem(1);
        ExamFlow.settle(exam);
        ExamFlow.tap(exam, ExamFlow.shown(parts), R.id.rlv_sub_question_option, 0);
        // Screens.show is given the whole window and also yields its texts, which are used again
        // further down.
        Screens.show("ChapterCase", exam.getWindow().getDecorView());

        // The answer-card text confirms that every question has an answer before tv_tijiao hands
        // the paper in.
        exam.findViewById(R.id.iv_datika).performClick();
        ExamFlow.settle(exam);
        assertEquals("你已完成所有考题，确定交卷么", ((TextView) exam.findViewById(R.id.tv_datika_des)).getText().toString());
        exam.findViewById(R.id.tv_tijiao).performClick();

        Activity report = flow.follow(exam);
        assertEquals(TestReportActivity.class, report.getClass());
        // The ring shows a whole-number percentage of graded cells. The two single questions and
        // the case's first part are right, and its second part is wrong: three of four, so 75.
        assertTrue(Screens.await(() -> "75".contentEquals(((TextView) report.findViewById(R.id.tv_ring_num)).getText())));
        ExamFlow.settle(report);
        texts = Screens.show("ChapterReport", report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("正确率") && texts.contains("第一章 犯罪构成"));
        // on a phone-sized screen the report scrolls as one page: each list lays out all its rows whole
        View root = report.getWindow().getDecorView();
        // Measures at 360 by 640 pixels, smaller than the 720 by 1280 that settle uses, so a list
        // that laid out only visible rows would hold fewer children than it has rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        for (int id : new int[]{R.id.rlv_result, R.id.rlv_situation, R.id.lst_assessment}) {
            ViewGroup list = report.findViewById(id);
            // RecyclerView counts rows through its adapter and ListView through getCount; both are
            // then checked the same way.
            int rows = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((ListView) list).getCount();
            // Every row must be a laid-out child, and the last row's bottom must fit inside the
            // list, so no row is cut off.
            assertEquals(rows, list.getChildCount());
            assertTrue(list.getChildAt(rows - 1).getBottom() <= list.getHeight());
        }

        report.findViewById(R.id.tv_baogao_jiexi).performClick();
        Activity wrong = flow.follow(report);
        assertEquals(TestExpalinActivity.class, wrong.getClass());
        // The wrong-question screen counts one question: the case, whose second part was wrong.
        assertTrue(Screens.await(() -> "/1".contentEquals(((TextView) wrong.findViewById(R.id.tv_total_num)).getText())));
        ExamFlow.settle(wrong);
        texts = Screens.show("ChapterWrongExplain", wrong.getWindow().getDecorView());
        // Shows the case's question text and its right answer A,C.
        assertTrue(texts.toString(), texts.contains("关于对甲、乙的处罚，下列说法正确的是：") && texts.contains("A,C"));

        // The report is still alive underneath, so a second tap on it opens the full explanation
        // list, which counts all three questions.
        report.findViewById(R.id.tv_baogao_all_jiexi).performClick();
        Activity all = flow.follow(report);
        assertTrue(Screens.await(() -> "/3".contentEquals(((TextView) all.findViewById(R.id.tv_total_num)).getText())));
    }

    @Test
    public void aChapterListTheServerFailsIsReported() throws Exception {
        // method() installs a handler that answers 503 with an empty body and returns the old
        // handler, which the finally block puts back because later tests share this server.
        StubServer.Endpoint papers = server.method("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID",
                call -> new StubServer.Reply(503, "text/plain", new byte[0]));
        try {
            Activity main = flow.home();
            main.findViewById(R.id.tv_zhangjie).performClick();
            flow.follow(main);
            // String.valueOf turns a null text, seen before any toast appears, into a string, so
            // startsWith never meets null.
            assertTrue(Screens.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("发生未知错误")));
        } finally {
            server.method("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID", papers);
        }
    }

    @Test
    public void aPaperAnsweredThroughButNotHandedInIsHandedInFromTheList() throws Exception {
        Activity tree = chapters();
        // The second chapter paper has three questions; after this test it is still listed under
        // "刑法".
        Activity exam = openPaper(tree, "刑法", "第二章 刑罚的种类与裁量", "开始答题");
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        exam.findViewById(R.id.btn_datika_back).performClick();
        // Taps C on the first question and waits for the pager to turn to the second, then taps B
        // and waits again.
        ExamFlow.tap(exam, ExamFlow.shown(pager), R.id.rlv_kaoshi_options, 2);
        assertTrue(Screens.await(() -> pager.getCurrentItem() == 1));
        ExamFlow.settle(exam);
        ExamFlow.tap(exam, ExamFlow.shown(pager), R.id.rlv_kaoshi_options, 1);
        assertTrue(Screens.await(() -> pager.getCurrentItem() == 2));
        ExamFlow.settle(exam);
        // The third question takes A and B. Pressing back then asks whether to keep the answers,
        // and OK keeps them.
        ExamFlow.tap(exam, ExamFlow.shown(pager), R.id.rlv_kaoshi_options, 0, 1);
        exam.findViewById(R.id.btn_datika_back).performClick();
        ExamFlow.confirmDialog(R.id.btn_dialog_ok);
        assertTrue(Screens.await(exam::isFinishing));

        // every question answered but kept: the list offers to hand the paper in
        RecyclerView list = tree.findViewById(R.id.rv_tree_list);
        ExamFlow.awaitReload(tree, "第二章 刑罚的种类与裁量");
        ExamFlow.row(tree, list, "刑法").performClick();
        View row = ExamFlow.row(tree, list, "第二章 刑罚的种类与裁量");
        assertTrue(Screens.texts(row).toString(), Screens.texts(row).contains("交卷"));
        row.performClick();
        Activity report = flow.follow(tree);
        assertEquals(TestReportActivity.class, report.getClass());
        // 100 means all three kept answers were graded right.
        assertTrue(Screens.await(() -> "100".contentEquals(((TextView) report.findViewById(R.id.tv_ring_num)).getText())));
        // Exactly one report row exists for the user, because setUp removed any earlier ones.
        assertEquals(1, ExamFlow.rows(server, "examReports", "1001").size());
    }
}
