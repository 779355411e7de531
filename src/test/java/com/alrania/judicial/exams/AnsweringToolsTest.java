/*
 * Drives an exam session through its answering tools: jumping from the answer card to a
 * sub-question, opening and closing the draft pad, enlarging the text, and tapping share. Each
 * test logs in, resets the user's data on a shared stub server and opens screens through ExamFlow.
 * That same flow object closes all its screens after each test. Because the pager builds its pages
 * asynchronously, every step settles the screen or waits before it checks a result.
 */
package com.alrania.judicial.exams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.customView.TuYaPopupWindow;
import com.alrania.judicial.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The answer card, the draft pad, the font size and share while answering. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnsweringToolsTest {
    private static StubServer server;
    /**
     * A new instance per test holds the screens it opened, so tearDown can close them.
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
        ExamFlow.freshUser(server, "1001");
    }

    @After
    public void tearDown() {
        flow.closeAll();
    }

    @Test
    public void jumpByTheCardDraftResizeTheTextAndShare() throws Exception {
        Activity main = flow.home();
        main.findViewById(R.id.tv_zhineng).performClick();
        // Builds the exam screen from the activity that Main started for the tap.
        Activity exam = flow.follow(main);
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        // Questions load asynchronously, so the card and pager are used only once the adapter
        // holds pages.
        assertTrue(Screens.await(() -> pager.getAdapter().getCount() > 0));
        ExamFlow.settle(exam);

        // the card's 3-2 is the second part of the case on page 3
        ExamFlow.row(exam, exam.findViewById(R.id.rlc_datika), "3-2").performClick();
        ExamFlow.settle(exam);
        assertEquals(View.GONE, exam.findViewById(R.id.layout_datika).getVisibility());
        assertEquals(2, pager.getCurrentItem());
        ViewPager parts = ExamFlow.shown(pager).findViewById(R.id.vp_sub_question);
        assertTrue(Screens.await(() -> parts.getCurrentItem() == 1));

        exam.findViewById(R.id.iv_tuya).performClick();
        PopupWindow draft = ExamFlow.popup();
        assertTrue(draft instanceof TuYaPopupWindow && draft.isShowing());
        // The pad's first text is its title.
        assertEquals("草稿纸", Screens.texts(draft.getContentView()).get(0));
        draft.getContentView().findViewById(R.id.tv_draft_close).performClick();
        assertFalse(draft.isShowing());
        ExamFlow.settle(exam);

        // Goes back to the first page, whose stem and options are then measured.
        pager.setCurrentItem(0);
        ExamFlow.settle(exam);
        exam.findViewById(R.id.iv_more).performClick();
        PopupWindow more = ExamFlow.popup();
        more.getContentView().findViewById(R.id.tv_title_pop_font3).performClick();
        ExamFlow.settle(exam);
        TextView stem = ExamFlow.shown(pager).findViewById(R.id.tv_question_content);
        // Text sizes in sp are scaled by scaledDensity, so the largest font option, 20 sp, comes
        // to 40 px at xhdpi with the default font scale.
        float density = exam.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(20 * density, stem.getTextSize(), 0.01);
        RecyclerView options = ExamFlow.shown(pager).findViewById(R.id.rlv_kaoshi_options);
        // The first option's holder exists only once the list has laid out, which the settle above
        // allows for.
        TextView option = options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_choice_content);
        assertEquals(20 * density, option.getTextSize(), 0.01);

        // sharing is not to be had here: the share ends in its error, and the menu stays open
        more.getContentView().findViewById(R.id.ll_share).performClick();
        ExamFlow.settle(exam);
        // The menu is still showing after the share ends in its error.
        assertTrue(more.isShowing());
    }
}
