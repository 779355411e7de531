/*
 * Fills preferences with the package tags the stub server holds under pkTags, then opens the
 * electives screen. A logged-in user sees the tag titles and the packages. A package tap opens the
 * HTML page with its id in web_pid. An elective of several packages opens XuanKeSecondaryActivity,
 * whose rows open the same page with their own ids. A guest sees the login prompt instead.
 */
package com.alrania.judicial.othercourses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ElectiveCourseActivity;
import com.alrania.judicial.activity.TGHtmlActivity;
import com.alrania.judicial.activity.XuanKeSecondaryActivity;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The elective packages by tag, an elective's packages, a package's page. */
@RunWith(RobolectricTestRunner.class)
public class ElectiveTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Courses.fresh();
        // the tags the launcher stores from api/pkTg
        com.google.gson.JsonObject pkTg = new com.google.gson.JsonObject();
        pkTg.addProperty("MsgCode", "001");
        // Info takes the stub's pkTags array unchanged, so the tab titles asserted below follow
        // that data.
        pkTg.add("Info", server.data.getAsJsonArray("pkTags"));
        // Written after Courses.fresh, which would otherwise wipe it.
        TGConfig.setPkTgString("pktg", pkTg.toString());
    }

    @Test
    public void listsTheElectivesOfATagAndOpensThem() throws Exception {
        // Logged in inside the test, not in setUp, so the guest test starts without a user.
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        ElectiveCourseActivity electives = Robolectric.buildActivity(ElectiveCourseActivity.class).setup().get();
        View root = Courses.root(electives);
        // Packages load asynchronously; this row is the one tapped first.
        assertTrue(Courses.await(() -> Courses.withText(root, "主观题冲刺班") != null));
        assertTrue(Screens.show(electives).containsAll(java.util.Arrays.asList("全部", "客观题", "主观题", "法考全程班")));

        // a package opens its page
        Courses.clickRow(root, "主观题冲刺班");
        // Read without waiting: the page is expected to start on the tap itself.
        Intent page = shadowOf(electives).getNextStartedActivity();
        assertEquals(TGHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("9010", page.getStringExtra("web_pid"));

        // an elective of several packages opens their list
        Courses.clickRow(root, "法考全程班");
        XuanKeSecondaryActivity packages = Courses.follow(electives, XuanKeSecondaryActivity.class);
        View second = Courses.root(packages);
        // The secondary list loads on its own, so its rows are awaited before the tap.
        assertTrue(Courses.await(() -> Courses.withText(second, "全程班·主客一体") != null));
        Courses.clickRow(second, "全程班·客观题");
        assertEquals("9001", shadowOf(packages).getNextStartedActivity().getStringExtra("web_pid"));
    }

    @Test
    public void aGuestIsAskedToLogIn() throws Exception {
        // No loggedInAs, so after fresh preferences the screen runs as a guest.
        ElectiveCourseActivity electives = Robolectric.buildActivity(ElectiveCourseActivity.class).setup().get();
        View root = Courses.root(electives);
        assertTrue(Courses.await(() -> Courses.withText(root, electives.getString(R.string.to_login_mess)) != null));
    }
}
