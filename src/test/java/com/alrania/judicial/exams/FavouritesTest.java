/*
 * Exercises collecting questions from a smart-practice exam and managing them on the favourites
 * screen. The favourites screen is opened first and stays underneath while the exam runs. backTo
 * pauses and resumes it, and the test waits for its list to refresh after that. Collected
 * questions are checked both as server rows and as per-chapter groups in the list. One is then
 * opened for review, reported and un-collected, which leaves only the other chapter.
 */
package com.alrania.judicial.exams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.CorrectActivity;
import com.alrania.judicial.activity.MyCollectionActivity;
import com.alrania.judicial.activity.TestExpalinActivity;
import com.alrania.judicial.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Collect questions while answering, see them under 我的收藏, review and un-collect them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavouritesTest {
    private static StubServer server;
    private final ExamFlow flow = new ExamFlow();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        // Removes the user's earlier favourites, so the screen first shows "暂无收藏" and the server
        // count starts from zero.
        ExamFlow.freshUser(server, "1001");
    }

    @After
    public void tearDown() {
        flow.closeAll();
    }

    /** Collects the question the exam shows, from its "more" menu. */
    private static void collect(Activity exam) throws Exception {
        exam.findViewById(R.id.iv_more).performClick();
        PopupWindow more = ExamFlow.popup();
        assertEquals("收藏", ((TextView) more.getContentView().findViewById(R.id.tv_correct_collect)).getText().toString());
        more.getContentView().findViewById(R.id.ll_collect).performClick();
        assertTrue(Screens.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // Resets the toasts, so the next wait for "收藏成功" cannot be satisfied by this one.
        ShadowToast.reset();
    }

    @Test
    public void collectFromTwoPapersReviewAndUncollect() throws Exception {
        Activity main = flow.home();
        main.findViewById(R.id.tv_wodeshoucang).performClick();
        Activity favourites = flow.follow(main);
        assertEquals(MyCollectionActivity.class, favourites.getClass());
        // Opened before anything is collected, so the empty-state text must appear.
        assertTrue(Screens.await(() -> Screens.texts(favourites.getWindow().getDecorView()).contains("暂无收藏")));

        // collect question 1 (of 第一章) and question 4 (of 第二章) of a smart practice, then leave it
        main.findViewById(R.id.tv_zhineng).performClick();
        Activity exam = flow.follow(main);
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        assertTrue(Screens.await(() -> pager.getAdapter().getCount() > 0));
        exam.findViewById(R.id.btn_datika_back).performClick();
        ExamFlow.settle(exam);
        collect(exam);
        // Turns to the fourth question (index 3), which belongs to a different chapter than the
        // first.
        pager.setCurrentItem(3);
        ExamFlow.settle(exam);
        collect(exam);
        // Each collected question is one server row for the user.
        assertEquals(2, ExamFlow.rows(server, "examFavourites", "1001").size());
        exam.findViewById(R.id.btn_datika_back).performClick();
        assertTrue(Screens.await(exam::isFinishing));

        // Resuming the favourites screen makes its list load again; the test waits for the two
        // groups to appear.
        flow.backTo(favourites);
        RecyclerView list = favourites.findViewById(R.id.rlv_collection);
        assertTrue(Screens.await(() -> list.getAdapter().getItemCount() == 2));
        // Each chapter is a group showing how many questions it holds.
        assertEquals("[第一章 犯罪构成, 1道, 第二章 刑罚的种类与裁量, 1道]", Screens.texts(list).toString());

        ExamFlow.row(favourites, list, "第一章 犯罪构成").performClick();
        Activity review = flow.follow(favourites);
        assertEquals(TestExpalinActivity.class, review.getClass());
        // Reviewing a chapter shows only its collected question, so the counter reads "/1".
        assertTrue(Screens.await(() -> "/1".contentEquals(((TextView) review.findViewById(R.id.tv_total_num)).getText())));
        ExamFlow.settle(review);
        assertTrue(Screens.texts(review.getWindow().getDecorView()).contains("甲缺乏非法占有目的，不构成盗窃罪"));
        // the explanation screen reports an error in the question it shows
        review.findViewById(R.id.iv_correct).performClick();
        // getNextStartedActivity reads the intent without building the screen, so the review stays
        // in front. The extra carries 40101, the id of the first collected question.
        Intent correct = shadowOf(review).getNextStartedActivity();
        assertEquals(CorrectActivity.class.getName(), correct.getComponent().getClassName());
        assertEquals("40101", correct.getStringExtra("SubjectID"));

        ExamFlow.settle(review);
        // Un-collecting from the review asks for confirmation first; OK confirms it, and the toast
        // then reports the removal.
        review.findViewById(R.id.iv_shoucang).performClick();
        ExamFlow.confirmDialog(R.id.btn_dialog_ok);
        assertTrue(Screens.await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast())));

        flow.backTo(favourites);
        // After resuming, only the second chapter's group is left.
        assertTrue(Screens.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("[第二章 刑罚的种类与裁量, 1道]", Screens.texts(list).toString());
    }
}
