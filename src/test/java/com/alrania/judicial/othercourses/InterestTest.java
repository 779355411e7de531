/*
 * Covers the interest chooser and the older exam chooser against the stub server. chooseSubjective
 * waits for the list, taps the subjective exam and commits. A logged-in user's choice is saved
 * with a toast and TGConfig values. After a full reset and a real login, the course home fragment
 * shows both interests without opening the chooser again. A guest's choice stays in preferences
 * with no NewApp.SetUserLikeClass call. An empty choice is refused. The exam chooser stores the
 * tapped exam's id and name.
 */
package com.alrania.judicial.othercourses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ChooseInterestActivity;
import com.alrania.judicial.activity.LRGanXinQuCourseActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.fragment.revision.LRCourseHomeFragment;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Choosing the courses of interest, kept for the next login (and the older exam chooser). */
@RunWith(RobolectricTestRunner.class)
public class InterestTest {
    /**
     * Kept so the guest test can inspect the calls the server recorded.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Courses.fresh();
    }

    /**
     * Returns right after the commit tap; the logged-in test then waits for the screen to finish,
     * while the guest test checks at once.
     */
    private static LRGanXinQuCourseActivity chooseSubjective() throws Exception {
        LRGanXinQuCourseActivity choose = Robolectric.buildActivity(LRGanXinQuCourseActivity.class).setup().get();
        View root = Courses.root(choose);
        assertTrue(Courses.await(() -> Courses.withText(root, "法考主观题") != null));
        Courses.clickRow(root, "法考主观题");
        choose.findViewById(R.id.select_commit).performClick();
        return choose;
    }

    @Test
    public void theChoiceIsSavedForTheUser() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        LRGanXinQuCourseActivity choose = chooseSubjective();
        // The logged-in save goes through the server, so finishing is awaited.
        assertTrue(Courses.await(choose::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The stub's id for the tapped item, stored as the id list.
        assertEquals("1020", TGConfig.getSelectGanxinquIdList());
        assertEquals("法考主观题", TGConfig.getSelectGanxinquNameList());

        // a new login (on a fresh device) brings back the interests and the classes the user has
        Courses.fresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("study123");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // Login completes asynchronously; the stored login flag marks its end.
        assertTrue(Courses.await(TGConfig::getIsLogin));
        // newInsteance is the fragment's factory as named; the fragment is hosted as a tab would
        // be.
        FragmentActivity host = Courses.host(LRCourseHomeFragment.newInsteance());
        assertTrue(Courses.await(() -> Courses.withText(Courses.root(host), "法考主观题") != null
                && Courses.withText(Courses.root(host), "法考客观题") != null));
        Intent next = shadowOf(host).getNextStartedActivity();
        // Either nothing was started or something other than the chooser, so the restored
        // interests kept the home from asking again.
        assertTrue(next == null || !LRGanXinQuCourseActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void aGuestChoiceStaysOnTheDevice() throws Exception {
        // The count before the choice, so only calls made by this choice are checked.
        int before = server.calls().size();
        LRGanXinQuCourseActivity choose = chooseSubjective();
        assertTrue(choose.isFinishing());
        assertEquals("法考主观题", TGConfig.getSelectGanxinquNameList());
        assertTrue(server.calls().subList(before, server.calls().size()).stream()
                .noneMatch(call -> "NewApp.SetUserLikeClass".equals(call.method)));
    }

    @Test
    public void nothingChosenIsRefused() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        LRGanXinQuCourseActivity choose = Robolectric.buildActivity(LRGanXinQuCourseActivity.class).setup().get();
        // Committed before any row is tapped, so the selection is empty.
        choose.findViewById(R.id.select_commit).performClick();
        assertEquals("请选择感兴趣课程", ShadowToast.getTextOfLatestToast());
        // A refused commit leaves the screen open.
        assertFalse(choose.isFinishing());
    }

    @Test
    public void theExamChooserStoresTheExamTapped() throws Exception {
        ChooseInterestActivity choose = Robolectric.buildActivity(ChooseInterestActivity.class).setup().get();
        ListView list = choose.findViewById(R.id.list_view_intersted);
        // Both the adapter count and the laid-out children must exceed one, so that item 1 has a
        // visible row to tap.
        assertTrue(Courses.await(() -> list.getAdapter().getCount() > 1 && list.getChildCount() > 1));
        // Item 1, the second exam, is read from the adapter so its name and id can be compared
        // after the tap.
        LanMuData.LanMuList.ExamList second = (LanMuData.LanMuList.ExamList) list.getAdapter().getItem(1);
        Courses.clickRow(Courses.root(choose), second.getExamName());
        // The id and name saved in TGConfig must be the tapped exam's.
        assertEquals(second.getExamID(), TGConfig.getExamID());
        assertEquals(second.getExamName(), TGConfig.getExamName());
    }
}
