/*
 * Drives the question-bank screens under Robolectric against the stub server. Each screen is
 * started either directly or from the intent the previous screen started, using follow. The
 * answers a screen depends on are first sent through TGTiKuKaoShiModel with report and answers.
 * callback puts each async result into a one-element array, which Screens.await polls until it is
 * filled. Every test starts with user 1004 logged in and ButterKnife clicks enabled. tearDown
 * destroys each screen opened through OtherbankScreens, so none of them runs on into the next
 * test.
 */
package com.alrania.judicial.otherbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.DataRecordActivity;
import com.alrania.judicial.activity.MyErrorProblemActivity;
import com.alrania.judicial.activity.MyGradeActivity;
import com.alrania.judicial.activity.OverYearsQuestionsActivity;
import com.alrania.judicial.activity.ProvinceQuestionActivity;
import com.alrania.judicial.activity.SearchActivity;
import com.alrania.judicial.activity.SearchDetailActivity;
import com.alrania.judicial.activity.TGHtmlActivity;
import com.alrania.judicial.activity.TiKuKaoShiActivity;
import com.alrania.judicial.activity.WrongExerciseActivity;
import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.been.LikeClassBean;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.fragment.LineTestFragment;
import com.alrania.judicial.home.HomeFlow;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.ErrorProneModel;
import com.alrania.judicial.model.TGQuestionsFragmnetModel;
import com.alrania.judicial.model.TGTiKuKaoShiModel;
import com.alrania.judicial.service.SavePlayRecordService;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.ui.question.chapter.ChapterExerciseActivity;
import com.alrania.judicial.ui.question.linetest.LineTestTabFragment;
import com.alrania.judicial.ui.question.tree.TreeListActivity;
import com.alrania.judicial.utils.QuestionsManager;
import com.alrania.judicial.utils.TGConfig;
import com.youth.banner.Banner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
import org.robolectric.shadows.ShadowLooper;

/**
 * The question-bank screens of other versions, each started by the intent its
 * caller builds, against the stub server and the exams area's question bank. The answers they
 * rest on are made through the app's own exam model; user 1004 is the one only these tests use,
 * and every test that hands in answers for it hands in the same ones.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class rather than per test, so answers one test reports can
        // still be on the server in a later test.
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
        Screens.loggedInAs("1004", "key-1004", "小李");
        // Reset before every test, because a debounced click left over from the previous test
        // would otherwise make ButterKnife ignore the first click here.
        OtherbankScreens.clicksEnabled();
    }

    @After
    public void tearDown() {
        // Screens opened with follow are covered too, because follow also starts them through
        // OtherbankScreens.start.
        OtherbankScreens.closeAll();
    }

    /** The older question-bank tab shows the special tree and the pop-up; "练习" starts a special paper. */
    @Test
    public void olderQuestionBankTabShowsSpecialTreeAndStartsPractice() throws Exception {
        // Saved before the fragment is added, so the tab has an interest when it first loads; that
        // interest's name is what the header check below looks for.
        TGConfig.saveLikeClass(Collections.singletonList(new LikeClassBean(1019, "法律职业资格")));
        AppCompatActivity host = OtherbankScreens.start(AppCompatActivity.class);
        // commitNow adds the fragment synchronously, so its views are already under the decor view
        // when the awaits below start polling.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LineTestFragment.newInstance()).commitNow();
        View root = host.getWindow().getDecorView();

        assertTrue(Screens.await(() -> shows(root, "刑法")));
        assertTrue(shows(root, "法律职业资格") && shows(root, "共8题"));
        // getLatestDialog stays null until a dialog has been created, so it is null-checked before
        // isShowing is read.
        assertTrue("the pop-up ad is shown", Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

        RecyclerView tree = root.findViewById(R.id.rlv_xingce);
        // Clicking the special's row is what brings its child rows into the tree, which is why the
        // next line waits for one of them before using it.
        row(tree, "刑法").performClick();
        assertTrue(Screens.await(() -> Screens.texts(tree).contains("犯罪构成")));
        // The practice button inside the child row starts the paper, not the row itself.
        // getNextStartedActivity only hands back the recorded intent without launching anything,
        // so only its extras are checked. specialID 11 and SpecialLevel 2 are the pair
        // specialPracticeContinuesTheSavedPaper later passes to getSpecialData.
        row(tree, "犯罪构成").findViewById(R.id.tv_tree_practice).performClick();
        Intent practice = shadowOf(host).getNextStartedActivity();
        assertEquals(TiKuKaoShiActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("special", practice.getStringExtra("tag"));
        assertEquals(11, practice.getIntExtra("specialID", 0));
        assertEquals(2, practice.getIntExtra("SpecialLevel", 0));

        root.findViewById(R.id.tv_linian).performClick();
        // getNextStartedActivity removes each intent it returns, so this call sees only the intent
        // started by the past-papers click.
        Intent pastPapers = shadowOf(host).getNextStartedActivity();
        assertEquals(TreeListActivity.class.getName(), pastPapers.getComponent().getClassName());
    }

    /** A banner page of the tab opens its own ad, also when the pop-up ads arrive after the banners. */
    @Test
    public void aBannerPageOpensItsOwnAdWhenThePopUpsArriveLater() throws Exception {
        TGConfig.saveLikeClass(Collections.singletonList(new LikeClassBean(1019, "法律职业资格")));
        AppCompatActivity host = OtherbankScreens.start(AppCompatActivity.class);
        LineTestFragment lineTest = LineTestFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lineTest).commitNow();
        // The banner is awaited rather than looked up straight after commitNow, because it can
        // appear only once the tab's child fragment has built its views.
        assertTrue(Screens.await(() -> host.findViewById(R.id.tiku_banner) != null));
        Banner banner = host.findViewById(R.id.tiku_banner);
        // Waits until all five banner pages and the tab's own pop-up dialog are in place. Only
        // then is the pop-up data handed over below, giving the order the test name describes:
        // pop-ups after banners.
        assertTrue(Screens.await(() -> HomeFlow.pager(banner).getAdapter() != null && HomeFlow.pager(banner).getAdapter().getCount() == 5
                && ShadowDialog.getLatestDialog() != null));

        LineTestTabFragment tab = null;
        // The tab is searched for among lineTest's child fragments. If several match, the last one
        // wins; if none matches, tab stays null and the showPopUpData call fails with a
        // NullPointerException.
        for (Fragment each : lineTest.getChildFragmentManager().getFragments()) {
            if (each instanceof LineTestTabFragment) tab = (LineTestTabFragment) each;
        }
        AppBannerDataResult[] popUps = new AppBannerDataResult[1];
        // Fetched directly from TGQuestionsFragmnetModel and handed to the tab by hand, so the
        // pop-up data arrives after the banners were built.
        new TGQuestionsFragmnetModel().getPopUpData(callback(popUps));
        assertTrue(Screens.await(() -> popUps[0] != null));
        tab.showPopUpData(popUps[0]);

        // Page 1 must still open its own ad, with web_pid "101", after the late pop-up data was
        // shown.
        HomeFlow.tapBanner(banner, 1);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(TGHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("101", page.getStringExtra("web_pid"));
    }

    /** A special paper saved earlier is continued with its questions and replies. */
    @Test
    public void specialPracticeContinuesTheSavedPaper() throws Exception {
        TiKuKaoShiBean[] paper = new TiKuKaoShiBean[1];
        // Special 11 at level 2 is the same pair the tree's practice button passes, so the paper
        // saved here is the one the exam screen later continues.
        new TGTiKuKaoShiModel().getSpecialData(11, 2, callback(paper));
        assertTrue(Screens.await(() -> paper[0] != null));
        TiKuKaoShiBean.ListContainerBean started = paper[0].getListContainer().get(0);
        TiKuResult[] saved = new TiKuResult[1];
        // Sends the paper back with status 0 and a single reply, A for its first question, giving
        // the screen a saved state to continue.
        new TGTiKuKaoShiModel().AddSpecialExamPaperReport("null", started.getPaperID(), "40", 0,
                answers(started.getLstTExamSubjects().get(0).getSbjId(), "A"), 2, 11, callback(saved));
        assertTrue(Screens.await(() -> saved[0] != null));

        // The same extras as the practice intent checked in the first test, plus operateStatus 1;
        // with that extra the screen is expected to continue the saved paper rather than start a
        // new one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiKuKaoShiActivity.class)
                .putExtra("tag", "special").putExtra("specialID", 11).putExtra("SpecialLevel", 2)
                .putExtra("operateStatus", 1);
        Activity exam = OtherbankScreens.start(TiKuKaoShiActivity.class, intent);
        View root = exam.getWindow().getDecorView();
        // The counter shows "/" followed by the paper's question count; a paper of 8 questions,
        // for example, gives "/8". Seeing it is how the test knows the paper has loaded.
        String total = "/" + started.getLstTExamSubjects().size();
        assertTrue(Screens.await(() -> total.equals(text(root, R.id.tv_total_num))));
        // title skips the pager's pages, which carry their own title view, so only the screen's
        // header title is compared.
        assertEquals("犯罪构成", title(root, R.id.vp_tikukaoshi_content));
    }

    /** The exam directories with chapter papers; one opens its chapter tree. */
    @Test
    public void chapterExerciseListsExamsAndOpensTree() throws Exception {
        Activity chapters = OtherbankScreens.start(ChapterExerciseActivity.class);
        RecyclerView list = chapters.findViewById(R.id.rv_chapter_exercise);
        assertTrue(Screens.await(() -> Screens.texts(list).contains("法律职业资格")));

        row(list, "法律职业资格").performClick();
        Intent tree = shadowOf(chapters).getNextStartedActivity();
        assertEquals(TreeListActivity.class.getName(), tree.getComponent().getClassName());
        // Compared as one list so that a failure shows both values together. The -1 default marks
        // a missing KEY_IS_FROM, and the id arrives as the string "1019".
        assertEquals(Arrays.asList(1, "1019"), Arrays.asList(
                tree.getIntExtra(TreeListActivity.KEY_IS_FROM, -1), tree.getStringExtra(TreeListActivity.KEY_ID)));
    }

    /** Provinces, their papers with the user's progress, and a free paper exported as PDF. */
    @Test
    public void provincePapersListAndExportPdf() throws Exception {
        // Saves paper 202 unfinished (status 0) with reply B to question 20201, so its row below
        // offers to continue.
        report(202, 0, 20201, "B");
        // Set before the screens start, because the export below writes a PDF file that the test
        // then reads back from disk.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity provinces = OtherbankScreens.start(OverYearsQuestionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OverYearsQuestionsActivity.class)
                        .putExtra("SubjectID", "-20").putExtra("PaperType", "2"));
        RecyclerView list = provinces.findViewById(R.id.x_recyclerview_overyears);
        assertTrue(Screens.await(() -> Screens.texts(list).contains("全国卷")));
        // row finds the province row by its title; Screens.texts then checks only that row for the
        // paper count.
        assertTrue(Screens.texts(row(list, "全国卷")).contains("2套"));

        row(list, "全国卷").performClick();
        // follow checks that the click started ProvinceQuestionActivity and starts it with that
        // very intent, so the province's extras reach the paper list.
        Activity papers = follow(provinces, ProvinceQuestionActivity.class);
        RecyclerView paperList = papers.findViewById(R.id.x_recyclerview_question_set);
        String saved = "2020年国家统一法律职业资格考试（试卷一）";
        assertTrue(Screens.await(() -> Screens.texts(paperList).contains(saved)));
        assertTrue("the paper saved unfinished", Screens.texts(row(paperList, saved)).contains("继续答题"));

        row(paperList, "2019年国家统一法律职业资格考试（试卷一）").findViewById(R.id.tv_export).performClick();
        // The export runs asynchronously, so the path stored under paper id "201" (the 2019 paper)
        // is awaited. ISO-8859-1 maps each byte to one char, so the first four bytes compare
        // exactly with the PDF signature.
        assertTrue(Screens.await(() -> !TextUtils.isEmpty(TGConfig.getPdf("201"))));
        byte[] pdf = Files.readAllBytes(new File(TGConfig.getPdf("201")).toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));

        row(paperList, saved).findViewById(R.id.tv_export).performClick();
        // With no path stored under "202" after the click, the paper that is not free was not
        // exported.
        assertTrue("a paper that is not free asks for VIP", TextUtils.isEmpty(TGConfig.getPdf("202")));
    }

    /** A province paper handed in; the list it was opened from clears and reloads with its new state. */
    @Test
    public void aProvincePaperHandedInRefreshesTheList() throws Exception {
        Activity provinces = OtherbankScreens.start(OverYearsQuestionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OverYearsQuestionsActivity.class)
                        .putExtra("SubjectID", "-20").putExtra("PaperType", "2"));
        RecyclerView list = provinces.findViewById(R.id.x_recyclerview_overyears);
        assertTrue(Screens.await(() -> Screens.texts(list).contains("全国卷")));
        row(list, "全国卷").performClick();
        Activity papers = follow(provinces, ProvinceQuestionActivity.class);
        RecyclerView paperList = papers.findViewById(R.id.x_recyclerview_question_set);
        String paper = "2019年国家统一法律职业资格考试（试卷一）";
        assertTrue(Screens.await(() -> Screens.texts(paperList).contains(paper)));
        // Measures and lays out the screen so that the paper rows are at a real size before the
        // row's start button is clicked.
        laidOut(papers);

        // click runs the main looper after the click, so the started intent is recorded by the
        // time follow reads it.
        OtherbankScreens.click(row(paperList, paper).findViewById(R.id.tv_start));
        Activity exam = follow(papers, TiKuKaoShiActivity.class);
        assertTrue(Screens.await(() -> !text(exam.getWindow().getDecorView(), R.id.tv_total_num).isEmpty()));
        // The hand-in button is clicked on the answer sheet, so the sheet is opened first; no
        // question is answered before handing in.
        OtherbankScreens.click(exam.findViewById(R.id.iv_datika));
        OtherbankScreens.click(exam.findViewById(R.id.tv_tijiao));
        // The exam screen finishing is the sign that the hand-in went through and control returns
        // to the list.
        assertTrue(Screens.await(exam::isFinishing));

        // back on the list: cleared and loaded again, the paper now to be redone
        assertTrue(Screens.await(() -> {
            // Laid out again on every poll: a RecyclerView turns new data into child rows only
            // during layout, so without this step the reloaded rows would never become children of
            // paperList.
            laidOut(papers);
            return Screens.texts(paperList).contains(paper) && Screens.texts(row(paperList, paper)).contains("重新做题");
        }));
    }

    /** Lays the screen out as a frame would. */
    private static void laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Both dimensions use EXACTLY, so the decor view always gets 720 by 1280 pixels whatever
        // the content asks for, and every test lays out at the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** A search lists matching questions; each type opens in its own detail page. */
    @Test
    public void searchFindsQuestionsAndShowsEachType() throws Exception {
        Activity search = OtherbankScreens.start(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.search_xrecyclerview);
        EditText words = search.findViewById(R.id.et_search);
        // click runs the main looper after tapping search, so the request is under way before the
        // await starts.
        words.setText("犯罪客观方面");
        OtherbankScreens.click(search.findViewById(R.id.tv_search));
        assertTrue(Screens.await(() -> Screens.texts(list).contains("多项选择题")));
        assertEquals(2, Screens.texts(list).size());

        row(list, "多项选择题").performClick();
        // follow consumes the intent started by the row click and opens the detail page with it;
        // the multi-select answer shows there as "A,B,D".
        Activity detail = follow(search, SearchDetailActivity.class);
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("A,B,D"));

        // The same list is reused for a second search. Each row click is paired with its own
        // follow, since each follow consumes exactly one started intent.
        words.setText("甲");
        OtherbankScreens.click(search.findViewById(R.id.tv_search));
        assertTrue(Screens.await(() -> Screens.texts(list).contains("不定项选择题")));
        row(list, "单项选择题").performClick();
        assertTrue(Screens.texts(follow(search, SearchDetailActivity.class).getWindow().getDecorView()).contains("B"));
        row(list, "不定项选择题").performClick();
        assertTrue(Screens.texts(follow(search, SearchDetailActivity.class).getWindow().getDecorView()).contains("A,B"));
    }

    /** The user's wrong questions by special; a special opens their exercise. */
    @Test
    public void wrongQuestionTreeBySpecial() throws Exception {
        // Hands in paper 401 (status 1) with A for both 40101 and 40102. Both count as wrong,
        // which gives the tree's "共2题".
        report(401, 1, 40101, "A", 40102, "A");
        Activity wrong = OtherbankScreens.start(MyErrorProblemActivity.class);
        RecyclerView tree = wrong.findViewById(R.id.rlv_mep);
        assertTrue(Screens.await(() -> Screens.texts(tree).contains("共2题")));
        assertTrue("a special without wrong questions is left out", !Screens.texts(tree).contains("宪法"));

        row(tree, "刑法").performClick();
        assertTrue(Screens.await(() -> Screens.texts(tree).contains("犯罪构成")));
        row(tree, "犯罪构成").findViewById(R.id.tv_tree_practice).performClick();
        Activity exercise = follow(wrong, WrongExerciseActivity.class);
        View root = exercise.getWindow().getDecorView();
        // "/2" matches the two wrong questions handed in above, both under this special.
        assertTrue(Screens.await(() -> "/2".equals(text(root, R.id.tv_total_num))));
        assertEquals("犯罪构成", title(root, R.id.vp_tikukaoshi_content));
    }

    /** The daily error-prone set from ErrorProneModel, shown by WrongExerciseActivity. */
    @Test
    public void errorProneSetFeedsWrongExercise() throws Exception {
        report(401, 1, 40101, "A", 40102, "A");
        TiKuKaoShiBean[] got = new TiKuKaoShiBean[1];
        // The key and id belong to user 1004, who is logged in by setUp.
        new ErrorProneModel().getErrorProneDate("key-1004", 1004, callback(got));
        assertTrue(Screens.await(() -> got[0] != null));
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> set = got[0].getListContainer().get(0).getLstTExamSubjects();
        // The daily set must hold between one and three questions.
        assertTrue(!set.isEmpty() && set.size() <= 3);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongExerciseActivity.class)
                .putExtra("tag", "errorprone").putExtra("errorprone_date", got[0]);
        Activity exercise = OtherbankScreens.start(WrongExerciseActivity.class, intent);
        View root = exercise.getWindow().getDecorView();
        assertTrue(Screens.await(() -> ("/" + set.size()).equals(text(root, R.id.tv_total_num))));
        // The header shows the special of the set's first question.
        assertEquals(set.get(0).getSpecialName(), title(root, R.id.vp_tikukaoshi_content));
    }

    /** A multi-select question ticked but not committed still takes the answer when its page comes back. */
    @Test
    public void anUncommittedMultiSelectStillTakesTheAnswerWhenItsPageComesBack() throws Exception {
        // two users got the multi-select 40102 (right A,B,D) wrong, so it heads the set
        Screens.loggedInAs("1003", "key-1003", "培训班学员");
        // report sends answers for whoever TGConfig says is logged in, so switching login in
        // between files the wrong answer under user 1003, then again under 1004.
        report(401, 1, 40102, "A");
        Screens.loggedInAs("1004", "key-1004", "小李");
        report(401, 1, 40102, "A");
        TiKuKaoShiBean[] got = new TiKuKaoShiBean[1];
        new ErrorProneModel().getErrorProneDate("key-1004", 1004, callback(got));
        assertTrue(Screens.await(() -> got[0] != null));
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> set = got[0].getListContainer().get(0).getLstTExamSubjects();
        assertEquals(40102, set.get(0).getSbjId());
        // The set holds three questions, 40102 among them, which matches the three pages awaited
        // below.
        assertEquals(3, set.size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongExerciseActivity.class)
                .putExtra("tag", "errorprone").putExtra("errorprone_date", got[0]);
        Activity exercise = OtherbankScreens.start(WrongExerciseActivity.class, intent);
        ViewPager pager = exercise.findViewById(R.id.vp_tikukaoshi_content);
        assertTrue(Screens.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        // Laid out so the pager's pages get positions; shown matches a page by its left edge,
        // which needs that layout.
        laidOut(exercise);
        RecyclerView options = shown(pager).findViewById(R.id.rlv_kaoshi_options);
        // Ticks the first option (A) without committing it.
        OtherbankScreens.click(options.getChildAt(0));
        // two pages on and back, so the question's page is built again
        pager.setCurrentItem(2, false);
        // ViewPager keeps one page on each side of the current one by default. At item 2 only
        // pages 1 and 2 are kept, so page 0 is destroyed and returning to item 0 rebuilds it; each
        // idle lets that work run.
        ShadowLooper.idleMainLooper();
        pager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        laidOut(exercise);
        View page = shown(pager);
        // The second option (B) is ticked on the rebuilt page and committed; the reply stored is B
        // alone, without the uncommitted A from before.
        OtherbankScreens.click(((RecyclerView) page.findViewById(R.id.rlv_kaoshi_options)).getChildAt(1));
        OtherbankScreens.click(page.findViewById(R.id.btn_commit));
        assertEquals("B", QuestionsManager.getSingleton().getAnswer(40102).getReplyAnswer());
    }

    /**
     * Returns the child whose left edge equals the pager's scroll offset, which is the page in
     * view. At item 0 with 720 px pages, for example, scrollX is 0 and the page at left 0 matches.
     * Without layout every left is 0, so the first child would match.
     */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** The learning grade from the study time the player saved. */
    @Test
    public void gradeShowsLearningProgress() throws Exception {
        // Play time 30 minutes (1,800,000 ms) of a 45-minute lesson (2,700,000 ms) for lesson
        // 50101, as the player would save it.
        Intent played = new Intent(RuntimeEnvironment.getApplication(), SavePlayRecordService.class)
                .putExtra("paras_lessonid", "50101").putExtra("paras_play_time", 30 * 60 * 1000)
                .putExtra("paras_total_time", 45 * 60 * 1000).putExtra("paras_videotype", 1);
        // create then startCommand(0, 1) runs the service's onStartCommand directly with flags 0
        // and start id 1, without any real service start.
        Robolectric.buildService(SavePlayRecordService.class, played).create().startCommand(0, 1);

        Activity grade = OtherbankScreens.start(MyGradeActivity.class);
        View root = grade.getWindow().getDecorView();
        assertTrue(Screens.await(() -> "1个".equals(text(root, R.id.tv_TotalVideoCount))));
        assertEquals("30分", text(root, R.id.tv_WatchVideoLength));
        assertEquals("今日已学习30分钟，完成今日计划的50%", text(root, R.id.tv_des));
        // No assertion follows the share click; the test only requires it to run without throwing.
        OtherbankScreens.click(root.findViewById(R.id.iv_share));
    }

    /** The older learning report, from the statistics endpoints of the current one (MineEndpoints). */
    @Test
    public void olderLearningReportShowsStatistics() throws Exception {
        // Replaces the 1004 login from setUp, so the report loads user 1001's statistics.
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        Activity report = OtherbankScreens.start(DataRecordActivity.class);
        View root = report.getWindow().getDecorView();
        assertTrue(Screens.await(() -> root.findViewById(R.id.ll_content).isShown()));
        assertTrue(text(root, R.id.tv_count_des).endsWith("道"));
        assertTrue(text(root, R.id.tv_keep_des).endsWith("天"));
        RecyclerView types = root.findViewById(R.id.rlv_data_report);
        assertTrue(Screens.await(() -> types.getChildCount() > 0));
        // The second text of the first type row holds the answer count.
        assertTrue(Screens.texts(types.getChildAt(0)).get(1).startsWith("答题数量 "));
    }

    // ---- helpers

    /** Saves (0) or hands in (1) a bank paper for the logged-in user, as the exam screen does: sbjId, reply, ... */
    private static void report(int paperId, int saveStatus, Object... replies) throws Exception {
        // The saveStatus is passed through unchanged. The answers go under
        // TGConfig.getUserTableId(), so they belong to whoever is logged in at the time of the
        // call.
        TiKuResult[] done = new TiKuResult[1];
        new TGTiKuKaoShiModel().AddExamPaperReport("null", paperId, TGConfig.getUserTableId(), "60", saveStatus,
                answers(replies), callback(done));
        // The await ends only on msgCode "001"; any other reply leaves it waiting until it fails.
        assertTrue(Screens.await(() -> done[0] != null && "001".equals(done[0].getMsgCode())));
    }

    /**
     * Takes replies as pairs of (Integer sbjId, String reply), with defineNO counting the pairs
     * from 1. For example, (40101, "A", 40102, "A") gives defineNO "1" and "2". An odd number of
     * arguments throws ArrayIndexOutOfBoundsException, and a wrong type throws ClassCastException.
     */
    private static List<UserAnswer.LstTExamSubjectsBean> answers(Object... replies) {
        List<UserAnswer.LstTExamSubjectsBean> answers = new ArrayList<>();
        for (int i = 0; i < replies.length; i += 2) {
            UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
            answer.setSbjId((Integer) replies[i]);
            answer.setReplyAnswer((String) replies[i + 1]);
            answer.setDefineNO(String.valueOf(i / 2 + 1));
            answers.add(answer);
        }
        return answers;
    }

    /**
     * The result goes into into[0], which the caller's await polls. A failure throws an
     * AssertionError on the thread that delivers the callback.
     */
    private static <T> TGOnHttpCallBack<T> callback(T[] into) {
        return new TGOnHttpCallBack<T>() {
            @Override
            public void onSuccessful(T data) {
                into[0] = data;
            }

            @Override
            public void onFaild(String msg) {
                throw new AssertionError(msg);
            }
        };
    }

    private static boolean shows(View root, String text) {
        return Screens.texts(root).contains(text);
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only rows currently attached to the list are searched, so a row outside the laid-out
        // area is not found. The error lists every text the list shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Consumes the next started intent, checks that it targets type, and starts that screen
        // with the same intent so its extras carry over. If nothing was started, next is null and
        // the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return OtherbankScreens.start(type, next);
    }

    /** The screen's own question title: tv_special_titile outside the question pager (pages have one too). */
    private static String title(View view, int pagerId) {
        // The whole pager subtree is skipped, so a page's own title view is never returned;
        // otherwise the first match in depth-first order wins.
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
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
