/*
 * Drives the three record screens of the "我的" tab against the stub's seeded exam data: the
 * wrong-question book, the learning report and the answer history. One test also uses the home
 * tab's practice, whose hand-in feeds all three screens. Before each test, preferences are reset
 * and Mine.seededRecords reloads the exam records and empties favourites, so answers and
 * collections from one test are gone for the next. Each screen is reached by clicking an entry on
 * a fresh main screen and building the activity it started; data loads asynchronously, so checks
 * poll with Screens.await. Several tests log out with TGConfig.exitToLogin and reopen a screen to
 * see its login prompt.
 */
package com.alrania.judicial.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.DataRecordNewActivity;
import com.alrania.judicial.activity.LearningRecordActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.TestReportActivity;
import com.alrania.judicial.activity.WrongExerciseActivity;
import com.alrania.judicial.fragment.RecordFragment;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.ui.question.error.MyErrorListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The learner's records from the "我的" tab: the wrong-question book, the learning report and the answer history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineRecordsTest {
    /**
     * Title of the past paper that user 1001's seeded records hold, with two of its three
     * questions wrong.
     */
    private static final String PAPER_2019 = "2019年国家统一法律职业资格考试（试卷一）";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
        // Reloading the exam records here undoes the book changes made by
        // redoingAWrongQuestionRightTakesItOffTheBook.
        Mine.seededRecords(server);
    }

    private static Activity open(int entry) {
        // Each call builds a new MainActivity on the mine tab, so reopening a screen after a
        // change reloads its data.
        MainActivity main = Mine.mineTab();
        Mine.click(main, entry);
        return Mine.follow(main);
    }

    private static String texts(Activity activity) {
        return Mine.texts(activity.getWindow().getDecorView());
    }

    /** Taps an option of the question page shown, and sees its explanation. */
    private static void answer(ViewPager pager, int option) {
        // The explanation panel only shows once an option has been chosen.
        assertEquals(View.VISIBLE, tap(pager, option).findViewById(R.id.rl_new_jiexi).getVisibility());
    }

    /** Taps an option of the question page shown; gives the page. */
    private static View tap(ViewPager pager, int option) {
        View page = null;
        // ViewPager keeps neighbouring pages as children as well, so the shown page is the one
        // whose left edge equals the pager's scroll offset, not simply child 0; if none matches,
        // page stays null and the next line throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) page = child;
        }
        RecyclerView options = page.findViewById(R.id.rlv_kaoshi_options);
        // Option rows are children of the RecyclerView in order, so index 0 is A and 1 is B.
        options.getChildAt(option).performClick();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** Builds the screen the given one starts, once it does. */
    private static Activity next(Activity from) throws Exception {
        // peekNextStartedActivity leaves the intent in place, so Mine.follow can still take it
        // after the wait.
        assertTrue(Screens.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        return Mine.follow(from);
    }

    /** A practice handed in from the home tab shows at once in the book, the learning report and the history. */
    @Test
    public void aPracticeHandedInShowsInTheBookTheReportAndTheHistory() throws Exception {
        Screens.loggedInAs("1005", "key-1005", "刷题达人");
        // Built directly, without mineTab, so the home tab's practice entry is on screen.
        MainActivity home = org.robolectric.Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        Mine.click(home, R.id.tv_zhineng);
        Activity exam = next(home);
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        assertTrue(Screens.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0));
        Mine.click(exam, R.id.btn_datika_back);  // a new paper opens on its answer card
        tap(pager, 0);  // A: wrong (B is right)
        Mine.click(exam, R.id.iv_datika);
        Mine.click(exam, R.id.tv_tijiao);
        Activity report = next(exam);
        // Of 6 questions, the single tap gave 1 wrong and left 5 unanswered; 0 + 1 + 5 = 6.
        assertTrue(Screens.await(() -> texts(report).contains("本次共6题，答对0题，答错1题，未答5题。")));

        Activity book = open(R.id.tv_wodecuoti);
        assertTrue(Screens.await(() -> texts(book).contains("智能刷题")));
        // The count label is a sibling of the title, so the row is the title view's parent.
        View row = (View) Mine.withText(book.getWindow().getDecorView(), "智能刷题").get(0).getParent();
        assertEquals("1道", ((TextView) row.findViewById(R.id.tv_item_collection_count)).getText().toString());

        Activity data = open(R.id.tv_report);
        assertTrue(Screens.await(() -> data.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE));
        // One answer, none right, on one day: a rate of 0, a count of 1 and 1 day.
        assertEquals("0", ((TextView) data.findViewById(R.id.tv_zhengquelv)).getText().toString());
        assertEquals("1", ((TextView) data.findViewById(R.id.tv_count_des)).getText().toString());
        assertEquals("1", ((TextView) data.findViewById(R.id.tv_keep_des)).getText().toString());
        assertTrue(texts(data), texts(data).contains("刑法, 答题数量 1, 准确率 0.0%"));

        Activity history = open(R.id.tv_datijilu);
        // Tab 1 holds practice records such as the one just handed in.
        RecordFragment practice = tab(history, 1);
        assertTrue(Screens.await(() -> Mine.texts(practice.getView()).contains("智能刷题")));
    }

    @Test
    public void redoingAWrongQuestionRightTakesItOffTheBook() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        Activity book = open(R.id.tv_wodecuoti);
        assertEquals(MyErrorListActivity.class, book.getClass());
        RecyclerView rows = book.findViewById(R.id.rv_my_error_list);
        // User 1001 starts with three book entries: the 2019 paper, a chapter and a practice.
        assertTrue(Screens.await(() -> rows.getChildCount() == 3));
        String list = texts(book);
        assertTrue(list, list.contains(PAPER_2019) && list.contains("第二章 刑罚的种类与裁量") && list.contains("智能刷题"));
        Screens.show(book);

        // The paper of 2019 had two questions wrong: 20101 (right B) and 20103 (right C).
        View paper = Mine.withText(book.getWindow().getDecorView(), PAPER_2019).get(0);
        assertEquals("2道", ((TextView) ((View) paper.getParent()).findViewById(R.id.tv_item_collection_count)).getText().toString());
        ((View) paper.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        Intent redo = shadowOf(book).getNextStartedActivity();
        // The redo screen gets the paper's report id and the tag "cuiti".
        assertEquals("9001", redo.getStringExtra("reportID"));
        assertEquals("cuiti", redo.getStringExtra("tag"));
        Activity exercise = org.robolectric.Robolectric.buildActivity(WrongExerciseActivity.class, redo).setup().get();
        // The total "/2" matches the paper's two wrong questions.
        assertTrue(Screens.await(() -> "/2".equals(((TextView) exercise.findViewById(R.id.tv_total_num)).getText().toString())));
        assertTrue(texts(exercise), texts(exercise).contains("选举权"));
        // A question of the book is one of the bank's, so it can be collected.
        Mine.click(exercise, R.id.iv_shoucang);
        assertTrue(Screens.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // Collecting the shown question, 20101, adds it to the stub's favourites.
        assertTrue(server.data.getAsJsonArray("examFavourites").toString().contains("\"SbjId\":20101"));

        ViewPager pager = exercise.findViewById(R.id.vp_tikukaoshi_content);
        answer(pager, 1);  // B: right
        // Moved without smooth scrolling, so the scroll offset is already at page 1 when tap looks
        // for the shown page.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        answer(pager, 0);  // A: wrong again
        Screens.show(exercise);
        // Swiping on past the last question brings up the hand-in.
        pager.beginFakeDrag();
        pager.endFakeDrag();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, exercise.findViewById(R.id.layout_commit_answers).getVisibility());
        // This button leaves the exercise, and the screen finishing is what the wait checks.
        Mine.click(exercise, R.id.tv_back_wrong_exercise);
        assertTrue(Screens.await(exercise::isFinishing));

        // Only the question redone right has left the book.
        String left = Mine.call(server, "Exam.GetSubjectsWrongExercise", "{\"UserID\":\"1001\",\"UserAuthKey\":\"key-1001\",\"ReportID\":\"9001\"}");
        String json = new String(java.util.Base64.getMimeDecoder().decode(left), "GBK");
        assertFalse(json, json.contains("\"SbjId\":20101"));
        assertTrue(json, json.contains("\"SbjId\":20103"));
        // The same removal must show in the stub's examWrong list.
        assertFalse("the exams area's wrong list is the same record", server.data.getAsJsonArray("examWrong").toString().contains("\"SbjId\":20101"));
        Activity again = open(R.id.tv_wodecuoti);
        assertTrue(Screens.await(() -> ((RecyclerView) again.findViewById(R.id.rv_my_error_list)).getChildCount() == 3));
        View row = (View) Mine.withText(again.getWindow().getDecorView(), PAPER_2019).get(0).getParent();
        // The paper's count falls from 2 to 1: 20101 left the book and 20103 stayed.
        assertEquals("1道", ((TextView) row.findViewById(R.id.tv_item_collection_count)).getText().toString());
    }

    /** Cancelling the removal of a collected question keeps it collected, so the next tap asks again. */
    @Test
    public void cancellingTheRemovalKeepsTheQuestionCollected() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        Activity book = open(R.id.tv_wodecuoti);
        assertTrue(Screens.await(() -> ((RecyclerView) book.findViewById(R.id.rv_my_error_list)).getChildCount() == 3));
        ((View) Mine.withText(book.getWindow().getDecorView(), PAPER_2019).get(0).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        Activity exercise = Mine.follow(book);
        assertTrue(Screens.await(() -> "/2".equals(((TextView) exercise.findViewById(R.id.tv_total_num)).getText().toString())));
        Mine.click(exercise, R.id.iv_shoucang);
        assertTrue(Screens.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));

        // A second tap on a collected question asks to remove it instead of collecting again.
        Mine.click(exercise, R.id.iv_shoucang);
        Dialog asked = ShadowDialog.getLatestDialog();
        asked.findViewById(R.id.btn_dialog_cancle).performClick();
        ShadowLooper.idleMainLooper();
        // A third tap asking again shows that cancelling left the question collected.
        Mine.click(exercise, R.id.iv_shoucang);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertTrue(Mine.texts(again.getWindow().getDecorView()).contains(exercise.getString(R.string.cancleCollect)));
    }

    @Test
    public void noWrongQuestionsYetAndAGuest() throws Exception {
        Screens.loggedInAs("1002", "key-1002", "备考小王");
        Activity book = open(R.id.tv_wodecuoti);
        // User 1002 has no wrong questions, so the book only shows a toast.
        assertTrue(Screens.await(() -> "暂无错题".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((RecyclerView) book.findViewById(R.id.rv_my_error_list)).getChildCount());

        // Logs out, so the next book opened is a guest's and shows the login button.
        com.alrania.judicial.utils.TGConfig.exitToLogin();
        Activity guest = open(R.id.tv_wodecuoti);
        assertTrue(Screens.await(() -> texts(guest).contains(guest.getString(R.string.default_exitlogin_btn))));
    }

    @Test
    public void learningReportComesFromTheUsersAnswers() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        Activity report = open(R.id.tv_report);
        assertEquals(DataRecordNewActivity.class, report.getClass());
        assertTrue(Screens.await(() -> report.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE));
        // 9 answers on 3 days, 5 right; per subject as answered.
        assertEquals("55", ((TextView) report.findViewById(R.id.tv_zhengquelv)).getText().toString());
        assertEquals("9", ((TextView) report.findViewById(R.id.tv_count_des)).getText().toString());
        assertEquals("3", ((TextView) report.findViewById(R.id.tv_keep_des)).getText().toString());
        String shown = texts(report);
        Screens.show(report);
        assertTrue(shown, shown.contains("民法, 答题数量 2, 准确率 50.0%"));
        assertTrue(shown, shown.contains("刑法, 答题数量 5, 准确率 60.0%"));
        assertTrue(shown, shown.contains("宪法, 答题数量 2, 准确率 50.0%"));

        Screens.loggedInAs("1002", "key-1002", "备考小王");
        Activity other = open(R.id.tv_report);
        assertTrue(Screens.await(() -> other.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE));
        // User 1002 answered 2 and got both right; a subject with no answers is still listed, at 0
        // and 0.0%.
        assertEquals("100", ((TextView) other.findViewById(R.id.tv_zhengquelv)).getText().toString());
        assertEquals("2", ((TextView) other.findViewById(R.id.tv_count_des)).getText().toString());
        assertTrue(texts(other), texts(other).contains("民法, 答题数量 0, 准确率 0.0%"));
    }

    @Test
    public void aGuestsLearningReportAsksForLogin() throws Exception {
        Activity report = open(R.id.tv_report);
        assertTrue(Screens.await(() -> texts(report).contains(report.getString(R.string.default_exitlogin_btn))));
        // A guest gets the login prompt instead of the report content.
        assertTrue(report.findViewById(R.id.ll_content).getVisibility() != View.VISIBLE);
    }

    private static RecordFragment tab(Activity history, int index) {
        ViewPager pager = history.findViewById(R.id.vp_record);
        // The pager switch is needed first, since a tab's fragment may not exist until its page is
        // reached.
        pager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        // The fragment manager may hold the other tab's fragment too, so the one wanted is matched
        // by its study_record_type argument; none matching is an AssertionError.
        for (Fragment f : ((LearningRecordActivity) history).getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("study_record_type") == index) return (RecordFragment) f;
        }
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void answerHistoryReopensThePastPapersReport() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        Activity history = open(R.id.tv_datijilu);
        assertEquals(LearningRecordActivity.class, history.getClass());
        RecordFragment papers = tab(history, 0);
        assertTrue(Screens.await(() -> Mine.texts(papers.getView()).contains("第二章 刑罚的种类与裁量")));
        String shown = Mine.texts(papers.getView());
        // Tab 0 lists the chapter above the 2019 paper and leaves out the practice, which belongs
        // to tab 1.
        assertTrue(shown, shown.indexOf("第二章 刑罚的种类与裁量") < shown.indexOf(PAPER_2019));
        assertFalse(shown, shown.contains("智能刷题"));
        Screens.show(history);

        List<View> row = Mine.withText(papers.getView(), PAPER_2019);
        ((View) row.get(0).getParent()).performClick();
        Intent report = shadowOf(history).getNextStartedActivity();
        assertEquals(TestReportActivity.class, Mine.classOf(report));
        assertEquals("9001", report.getStringExtra("reportID"));
        // A past paper's report opens with the tag "moni_linian".
        assertEquals("moni_linian", report.getStringExtra("tag"));
        // Each entry opens its report with its figures.
        Activity paper = org.robolectric.Robolectric.buildActivity(TestReportActivity.class, report).setup().get();
        assertTrue(Screens.await(() -> texts(paper).contains("本次共3题，答对1题，答错2题，未答0题。")));
        // 1 right of 3 is 33.3%, shown as "33".
        assertEquals("33", ((TextView) paper.findViewById(R.id.tv_ring_num)).getText().toString());

        RecordFragment practice = tab(history, 1);
        assertTrue(Screens.await(() -> Mine.texts(practice.getView()).contains("智能刷题")));
        ((View) Mine.withText(practice.getView(), "智能刷题").get(0).getParent()).performClick();
        report = shadowOf(history).getNextStartedActivity();
        assertEquals("9003", report.getStringExtra("reportID"));
        // A practice record opens its report with the tag "special".
        assertEquals("special", report.getStringExtra("tag"));
        Activity special = org.robolectric.Robolectric.buildActivity(TestReportActivity.class, report).setup().get();
        assertTrue(Screens.await(() -> texts(special).contains("本次共4题，答对3题，答错1题，未答0题。")));
        // Here the ring shows 3, the number right of 4, where the past paper's ring showed 33.
        assertEquals("3", ((TextView) special.findViewById(R.id.tv_ring_num)).getText().toString());
    }

    @Test
    public void noHistoryYetAndAGuest() throws Exception {
        Screens.loggedInAs("1002", "key-1002", "备考小王");
        Activity history = open(R.id.tv_datijilu);
        RecordFragment practice = tab(history, 1);
        // User 1002's practice tab shows the no_julu text.
        assertTrue(Screens.await(() -> Mine.texts(practice.getView()).contains(history.getString(R.string.no_julu))));

        com.alrania.judicial.utils.TGConfig.exitToLogin();
        Activity guest = open(R.id.tv_datijilu);
        // After logout, the papers tab shows the login button text.
        RecordFragment papers = tab(guest, 0);
        assertTrue(Screens.await(() -> Mine.texts(papers.getView()).contains(guest.getString(R.string.default_exitlogin_btn))));
    }
}
