/*
 * Drives a finished mock from the user's list of mocks, follows its final report to the ranking,
 * then follows the per-user hand-in report to its explanations, and finally checks a second user's
 * rank on the same paper. Each screen is reached by tapping a view and then building the next
 * activity from the intent that tap started, through the helpers shared with MockExamTest. The
 * stub server is started once for the class and reloaded with the mock fixture before each test,
 * so scores, ranks and collections start from the same data.
 */
package com.alrania.judicial.mock;

import static com.alrania.judicial.mock.MockExamTest.click;
import static com.alrania.judicial.mock.MockExamTest.follow;
import static com.alrania.judicial.mock.MockExamTest.layout;
import static com.alrania.judicial.mock.MockExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.MockExamsActivity;
import com.alrania.judicial.activity.MockExpalinActivity;
import com.alrania.judicial.activity.MockRankingListActivity;
import com.alrania.judicial.activity.MockReportActivity;
import com.alrania.judicial.activity.MyMockPageActivity;
import com.alrania.judicial.activity.TestReportActivity;
import com.alrania.judicial.stub.StubServer;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The final report of a finished mock, its ranking, the report of state 16 and its explanations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MockReportTest {
    /**
     * Shared by every test in the class; its data is reset by the reload in setUp, not by
     * restarting it.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Clears stored preferences so a login made in one test does not carry into the next;
        // reloading the fixture undoes writes such as collections.
        Screens.freshPreferences();
        server.load("mock");
    }

    /** From the banner's mock page through its floating button to my mock exams. */
    static Activity myMocks(String userId, String key, String nickName) throws Exception {
        Screens.loggedInAs(userId, key, nickName);
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), MockExamsActivity.class);
        Activity mock = Robolectric.buildActivity(MockExamsActivity.class, banner).setup().get();
        // Waits until the page has shown its floating button before tapping it.
        assertTrue(Screens.await(() -> mock.findViewById(R.id.iv_float).getVisibility() == View.VISIBLE));
        click(mock.findViewById(R.id.iv_float));
        Activity mine = follow(mock);
        assertTrue(mine instanceof MyMockPageActivity);
        RecyclerView rows = mine.findViewById(R.id.rv_my_mock);
        // The fixture gives these users five mocks; waiting on the count ensures the list has
        // arrived before any row is read.
        assertTrue(Screens.await(() -> rows.getAdapter().getItemCount() == 5));
        // Lays the screen out so the list creates its row views; without it there are no children
        // to read.
        layout(mine);
        return mine;
    }

    /**
     * Lays out again before each lookup because taps may have changed the rows; the child index is
     * taken as the list position, which holds while the list is not scrolled, so position 3 is the
     * fourth mock.
     */
    static View row(Activity mine, int position) {
        layout(mine);
        return ((RecyclerView) mine.findViewById(R.id.rv_my_mock)).getChildAt(position);
    }

    static String rowText(Activity mine, int position, int id) {
        return ((android.widget.TextView) row(mine, position).findViewById(id)).getText().toString();
    }

    @Test
    public void finalReportRankingReportAndExplanationsOfTheFinishedMock() throws Exception {
        Activity mine = myMocks("1001", "key-1001", "法考学员");
        Screens.show(mine);
        // the finished second mock is the fourth row, its report made
        assertEquals("2024年法律职业资格考试万人模考（第二期）", rowText(mine, 3, R.id.tv_mock_title));
        // A finished mock whose report is made shows this button text; the same button is tapped
        // further down to open the hand-in report.
        assertEquals("查看解析", rowText(mine, 3, R.id.tv_mock_state));

        click(row(mine, 3).findViewById(R.id.tv_mock_report));
        Activity report = follow(mine);
        assertTrue(report instanceof MockReportActivity);
        assertTrue(Screens.await(() -> "5".equals(text(report, R.id.tv_my_score))));
        assertEquals("7", text(report, R.id.tv_top_score));
        assertEquals("4.4", text(report, R.id.tv_average_score));
        // Compared as a whole string, including the three spaces after the colon.
        assertEquals("您的排名:   第2名", text(report, R.id.tv_my_ranking));
        Screens.show(report);

        click(report.findViewById(R.id.btn_check_list));
        Activity ranking = follow(report);
        assertTrue(ranking instanceof MockRankingListActivity);
        assertTrue(Screens.await(() -> "我的排名：2名".equals(text(ranking, R.id.tv_ranking))));
        List<String> shown = Screens.show(ranking);
        // containsAll ignores order and anything else on screen; on failure the message prints
        // everything shown.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("备考小王", "7分", "法考学员", "5分", "考证路上", "明天上岸", "1分")));

        // the row's button in state 16 opens the report of the hand-in, then its explanations
        click(row(mine, 3).findViewById(R.id.tv_mock_state));
        Activity testReport = follow(mine);
        assertTrue(testReport instanceof TestReportActivity);
        assertTrue(Screens.await(() -> "75".equals(text(testReport, R.id.tv_ring_num))));
        Screens.show(testReport);
        click(testReport.findViewById(R.id.tv_baogao_jiexi));
        Activity explain = follow(testReport);
        assertTrue(explain instanceof MockExpalinActivity);
        assertTrue(Screens.await(() -> "/1".equals(text(explain, R.id.tv_total_num))));
        assertEquals("刑法", text(explain, R.id.tv_special_titile));
        Screens.show(explain);
        click(explain.findViewById(R.id.tv_soucang));
        // The tap is judged by the stub's stored collections, exactly one after a single tap,
        // which relies on the fixture reload in setUp.
        assertTrue(Screens.await(() -> server.data.getAsJsonArray("mockCollections").size() == 1));
        assertEquals("已收藏", text(explain, R.id.tv_soucang));

        // 1002 came first on the same paper
        Activity other = myMocks("1002", "key-1002", "备考小王");
        // Row 3 is the same second mock for this user, so the report below is the same paper seen
        // by the first-placed user.
        click(row(other, 3).findViewById(R.id.tv_mock_report));
        Activity first = follow(other);
        assertTrue(Screens.await(() -> "7".equals(text(first, R.id.tv_my_score))));
        assertEquals("您的排名:   第1名", text(first, R.id.tv_my_ranking));
    }
}
