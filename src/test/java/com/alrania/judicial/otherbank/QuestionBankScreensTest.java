package com.alrania.judicial.otherbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.DataRecordActivity;
import com.alrania.judicial.activity.MyErrorProblemActivity;
import com.alrania.judicial.activity.MyGradeActivity;
import com.alrania.judicial.activity.OverYearsQuestionsActivity;
import com.alrania.judicial.activity.ProvinceQuestionActivity;
import com.alrania.judicial.activity.SearchActivity;
import com.alrania.judicial.activity.SearchDetailActivity;
import com.alrania.judicial.activity.TiKuKaoShiActivity;
import com.alrania.judicial.activity.WrongExerciseActivity;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.ErrorProneModel;
import com.alrania.judicial.ui.question.chapter.ChapterExerciseActivity;
import com.alrania.judicial.been.LikeClassBean;
import com.alrania.judicial.fragment.LineTestFragment;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.ui.question.tree.TreeListActivity;
import com.alrania.judicial.utils.TGConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The question-bank screens of other versions (jobs 42–50), each started by the intent its
 * caller builds, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        OtherbankScreens.clicksEnabled();
    }

    @After
    public void tearDown() {
        OtherbankScreens.closeAll();
    }

    private static boolean shows(View root, String text) {
        return Screens.texts(root).contains(text);
    }

    /** Job 42: the older question-bank tab shows the special tree and the pop-up; "练习" starts a special paper. */
    @Test
    public void olderQuestionBankTabShowsSpecialTreeAndStartsPractice() throws Exception {
        TGConfig.saveLikeClass(Collections.singletonList(new LikeClassBean(1019, "法律职业资格")));
        AppCompatActivity host = OtherbankScreens.start(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LineTestFragment.newInstance()).commitNow();
        View root = host.getWindow().getDecorView();

        assertTrue(Screens.await(() -> shows(root, "专项训练")));
        assertTrue(Screens.texts(root).contains("法律职业资格"));
        assertTrue("the pop-up ad is shown", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        RecyclerView tree = root.findViewById(R.id.rlv_xingce);
        tree.getChildAt(0).performClick();            // 专项训练 opens
        Screens.await(() -> tree.getChildCount() == 3);
        tree.getChildAt(2).performClick();            // 民法与刑法 opens
        Screens.await(() -> shows(root, "民法总则"));
        View leaf = tree.getChildAt(3);
        assertEquals("民法总则", ((TextView) leaf.findViewById(R.id.tv_tree_name)).getText().toString());
        leaf.findViewById(R.id.tv_tree_practice).performClick();
        Intent practice = shadowOf(host).getNextStartedActivity();
        assertEquals(TiKuKaoShiActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("special", practice.getStringExtra("tag"));
        assertEquals(23148, practice.getIntExtra("specialID", 0));
        assertEquals(3, practice.getIntExtra("SpecialLevel", 0));

        root.findViewById(R.id.tv_linian).performClick();
        Intent pastPapers = shadowOf(host).getNextStartedActivity();
        assertEquals(TreeListActivity.class.getName(), pastPapers.getComponent().getClassName());
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return OtherbankScreens.start(type, next);
    }

    /** Job 43: a special paper saved earlier is continued with its questions and answers. */
    @Test
    public void specialPracticeContinuesTheSavedPaper() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiKuKaoShiActivity.class)
                .putExtra("tag", "special").putExtra("specialID", 23148).putExtra("SpecialLevel", 3)
                .putExtra("operateStatus", 1);
        Activity exam = OtherbankScreens.start(TiKuKaoShiActivity.class, intent);
        View root = exam.getWindow().getDecorView();

        assertTrue(Screens.await(() -> "/2".equals(text(root, R.id.tv_total_num))));
        assertEquals("民法总则", title(root, R.id.vp_tikukaoshi_content));
    }

    /** Job 44: chapter directories of the exam; a chapter opens its paper tree. */
    @Test
    public void chapterExerciseListsChaptersAndOpensTree() throws Exception {
        Activity chapters = OtherbankScreens.start(ChapterExerciseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChapterExerciseActivity.class));
        RecyclerView list = chapters.findViewById(R.id.rv_chapter_exercise);
        assertTrue(Screens.await(() -> list.getChildCount() == 3));
        assertTrue(Screens.texts(list).containsAll(java.util.Arrays.asList("宪法", "民法", "刑法")));

        row(list, "民法").performClick();
        Intent tree = shadowOf(chapters).getNextStartedActivity();
        assertEquals(TreeListActivity.class.getName(), tree.getComponent().getClassName());
        assertEquals(Arrays.asList("1102", "民法"), Arrays.asList(
                tree.getExtras().getString(TreeListActivity.KEY_ID), tree.getExtras().getString(TreeListActivity.KEY_TITLE_NAME)));
    }

    /** Job 45: provinces, their papers with the user's status, and a free paper exported as PDF. */
    @Test
    public void provincePapersListAndExportPdf() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity provinces = OtherbankScreens.start(OverYearsQuestionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OverYearsQuestionsActivity.class)
                        .putExtra("SubjectID", "-20").putExtra("PaperType", "2"));
        RecyclerView list = provinces.findViewById(R.id.x_recyclerview_overyears);
        assertTrue(Screens.await(() -> Screens.texts(list).contains("全国卷")));
        assertTrue(Screens.texts(list).contains("2套"));

        row(list, "全国卷").performClick();
        Activity papers = follow(provinces, ProvinceQuestionActivity.class);
        RecyclerView paperList = papers.findViewById(R.id.x_recyclerview_question_set);
        assertTrue(Screens.await(() -> Screens.texts(paperList).contains("2018年法律职业资格考试卷一")));
        assertTrue("the paper user 1001 left unfinished", Screens.texts(row(paperList, "2018年法律职业资格考试卷一")).contains("继续答题"));

        row(paperList, "2019年法律职业资格考试卷一").findViewById(R.id.tv_export).performClick();
        assertTrue(Screens.await(() -> !TextUtils.isEmpty(TGConfig.getPdf("9201"))));
        byte[] pdf = Files.readAllBytes(new File(TGConfig.getPdf("9201")).toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));

        row(paperList, "2018年法律职业资格考试卷一").findViewById(R.id.tv_export).performClick();
        assertTrue("a paper that is not free asks for VIP", TextUtils.isEmpty(TGConfig.getPdf("9202")));
    }

    /** Job 46: a search lists matching questions; each type opens in its own detail page. */
    @Test
    public void searchFindsQuestionsAndShowsEachType() throws Exception {
        Activity search = OtherbankScreens.start(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.search_xrecyclerview);
        EditText words = search.findViewById(R.id.et_search);
        words.setText("下列哪些");
        OtherbankScreens.click(search.findViewById(R.id.tv_search));
        assertTrue(Screens.await(() -> Screens.texts(list).contains("多选题")));
        assertEquals(2, Screens.texts(list).size());

        row(list, "多选题").performClick();
        Activity detail = follow(search, SearchDetailActivity.class);
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("ABC"));

        words.setText("甲");
        OtherbankScreens.click(search.findViewById(R.id.tv_search));
        assertTrue(Screens.await(() -> Screens.texts(list).contains("不定项")));
        for (String type : new String[]{"单选题", "不定项"}) {
            row(list, type).performClick();
            Activity other = follow(search, SearchDetailActivity.class);
            assertTrue(Screens.texts(other.getWindow().getDecorView()).contains("B"));
        }
    }

    /** Job 47: the wrong questions of the user, by special; a special opens its exercise. */
    @Test
    public void wrongQuestionTreeBySpecial() throws Exception {
        Activity wrong = OtherbankScreens.start(MyErrorProblemActivity.class);
        RecyclerView tree = wrong.findViewById(R.id.rlv_mep);
        assertTrue(Screens.await(() -> Screens.texts(tree).contains("共3题")));

        row(tree, "专项训练").performClick();
        assertTrue(Screens.await(() -> Screens.texts(tree).contains("民法与刑法")));
        assertTrue("a special without wrong questions is left out", !Screens.texts(tree).contains("理论法与宪法"));
        row(tree, "民法与刑法").findViewById(R.id.tv_tree_practice).performClick();
        Intent exercise = shadowOf(wrong).getNextStartedActivity();
        assertEquals(WrongExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals("23114", exercise.getStringExtra("specialID"));
        assertEquals(2, exercise.getIntExtra("SpecialLevel", 0));
    }

    /** Job 48: the daily error-prone set from ErrorProneModel, shown by WrongExerciseActivity. */
    @Test
    public void errorProneSetFeedsWrongExercise() throws Exception {
        TiKuKaoShiBean[] got = new TiKuKaoShiBean[1];
        new ErrorProneModel().getErrorProneDate("key-1001", 1001, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean data) {
                got[0] = data;
            }

            @Override
            public void onFaild(String msg) {
            }
        });
        assertTrue(Screens.await(() -> got[0] != null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongExerciseActivity.class)
                .putExtra("tag", "errorprone").putExtra("errorprone_date", got[0]);
        Activity exercise = OtherbankScreens.start(WrongExerciseActivity.class, intent);
        View root = exercise.getWindow().getDecorView();
        assertTrue(Screens.await(() -> "/3".equals(text(root, R.id.tv_total_num))));
        assertEquals("法理学", title(root, R.id.vp_tikukaoshi_content));
    }

    /** Job 49: the learning grade of the user. */
    @Test
    public void gradeShowsLearningProgress() throws Exception {
        Activity grade = OtherbankScreens.start(MyGradeActivity.class);
        View root = grade.getWindow().getDecorView();
        assertTrue(Screens.await(() -> "2个".equals(text(root, R.id.tv_TotalVideoCount))));
        assertEquals("95分", text(root, R.id.tv_WatchVideoLength));
        assertEquals("10%", text(root, R.id.tv_TodayPercent));
        OtherbankScreens.click(root.findViewById(R.id.iv_share));
    }

    /** Job 50: the older learning report, from the statistics endpoints of the current one (job 34, MineEndpoints). */
    @Test
    public void olderLearningReportShowsStatistics() throws Exception {
        Activity report = OtherbankScreens.start(DataRecordActivity.class);
        View root = report.getWindow().getDecorView();
        assertTrue(Screens.await(() -> root.findViewById(R.id.ll_content).isShown()));
        assertTrue(text(root, R.id.tv_count_des).endsWith("道"));
        assertTrue(text(root, R.id.tv_keep_des).endsWith("天"));
        RecyclerView types = root.findViewById(R.id.rlv_data_report);
        assertTrue(Screens.await(() -> types.getChildCount() > 0));
        assertTrue(Screens.texts(types.getChildAt(0)).get(1).startsWith("答题数量 "));
    }

    /** The screen's own question title: tv_special_titile outside the question pager (pages have one too). */
    private static String title(View view, int pagerId) {
        if (view.getId() == pagerId) return null;
        if (view.getId() == R.id.tv_special_titile) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = title(((ViewGroup) view).getChildAt(i), pagerId);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
