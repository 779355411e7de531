/*
 * Checks the error-report screen reached from the "more" menu of a smart-practice exam. A submit
 * with no kind chosen is refused with a toast. A completed report closes the screen and is stored
 * on the stub server for user 1001 with the question's id, type, kind and description.
 */
package com.alrania.judicial.exams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.CorrectActivity;
import com.alrania.judicial.stub.StubServer;
import com.google.gson.JsonObject;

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

/** Report an error in a question from the "more" menu of the exam screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CorrectionTest {
    /**
     * Shared by the class; setUp clears examCorrections for user 1001, so the stored-row count
     * below covers only this report.
     */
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
        ExamFlow.freshUser(server, "1001");
    }

    @After
    public void tearDown() {
        flow.closeAll();
    }

    @Test
    public void reportAnErrorInTheQuestionShown() throws Exception {
        Activity main = flow.home();
        // The smart-practice entry opens an exam directly, with no tree screen in between.
        main.findViewById(R.id.tv_zhineng).performClick();
        Activity exam = flow.follow(main);
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        assertTrue(Screens.await(() -> pager.getAdapter().getCount() > 0));
        exam.findViewById(R.id.btn_datika_back).performClick();
        // Moves to the second question, whose id the stored report must carry.
        pager.setCurrentItem(1);
        ExamFlow.settle(exam);
        exam.findViewById(R.id.iv_more).performClick();
        // The "more" menu shows as a popup window, and popup() returns the latest one.
        ExamFlow.popup().getContentView().findViewById(R.id.ll_error_correction).performClick();

        Activity correct = flow.follow(exam);
        assertEquals(CorrectActivity.class, correct.getClass());
        // The screen's first text is its title.
        assertEquals("试题纠错", Screens.texts(correct.getWindow().getDecorView()).get(0));
        // a report needs its kind
        correct.findViewById(R.id.btn_submit).performClick();
        // Checked right after the click: the screen stays open and only the toast reports the
        // missing kind.
        assertEquals("请选择纠错类型", ShadowToast.getTextOfLatestToast());

        ((RadioButton) correct.findViewById(R.id.rb_scope_answer)).setChecked(true);
        ((EditText) correct.findViewById(R.id.et_describe)).setText("答案应为A、B、D，请核对");
        correct.findViewById(R.id.btn_submit).performClick();
        // The screen finishes only after the submit succeeds.
        assertTrue(Screens.await(correct::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        List<JsonObject> kept = ExamFlow.rows(server, "examCorrections", "1001");
        assertEquals(1, kept.size());
        // 40102 is the id of the second question, which was shown when the menu opened; Scope
        // stores the chosen radio option's label.
        assertEquals("40102", kept.get(0).get("SbjId").getAsString());
        assertEquals("2", kept.get(0).get("SbjType").getAsString());
        assertEquals("答案", kept.get(0).get("Scope").getAsString());
        assertEquals("答案应为A、B、D，请核对", kept.get(0).get("Describe").getAsString());
    }
}
