/*
 * Checks the course home fragment under Robolectric against the stub server. Each test logs in a
 * user, saves interest 1019 and hosts LRCourseHomeFragment through Courses.host. It then waits for
 * texts to appear and checks the intents that its clicks start. The server handle kept by
 * startServer supplies the base of the expected video URL.
 */
package com.alrania.judicial.othercourses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.FragmentActivity;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ElectiveCourseActivity;
import com.alrania.judicial.activity.LRCourseListActivity;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.been.LikeClassBean;
import com.alrania.judicial.fragment.revision.LRCourseHomeFragment;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;

import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course home, one tab per interest, with the user's classes and the lesson played last. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {
    /**
     * Kept so the expected play URL is built from server.url() rather than a fixed address.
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

    private static FragmentActivity home(String userId, String key) {
        // The login and the interest are saved before the fragment is hosted, so its first load
        // already sees both.
        Screens.loggedInAs(userId, key, "学员");
        TGConfig.saveLikeClass(Collections.singletonList(new LikeClassBean(1019, "法考客观题")));
        return Courses.host(LRCourseHomeFragment.newInsteance());
    }

    @Test
    public void showsTheClassesOfTheSubjectAndOpensTheirLessons() throws Exception {
        FragmentActivity host = home("1001", "key-1001");
        View root = Courses.root(host);
        assertTrue(Courses.await(() -> Courses.withText(root, "第一讲 民法总则") != null));
        ExpandableListView list = host.findViewById(R.id.elv_course_home_list);
        // Clicking group 0 is what brings the class rows into view, hence the await for one of
        // them next.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(Courses.await(() -> Courses.withText(root, "真题精讲班") != null));
        Screens.show("CourseHome", root);

        // a class type opens its lesson list
        list.performItemClick(Courses.withText(root, "系统强化班"), 1, 0);
        Intent lessons = shadowOf(host).getNextStartedActivity();
        assertEquals(LRCourseListActivity.class.getName(), lessons.getComponent().getClassName());
        // The lesson list must get examID 38 and classType 1 from the clicked class type.
        assertEquals(38, lessons.getIntExtra("examID", 0));
        assertEquals(1, lessons.getIntExtra("classType", 0));

        // "continue" plays the lesson played last, from where it stopped
        host.findViewById(R.id.tv_course_home_lasttime_continue).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.url() + "/cdn/lessons/301/low.m3u8", play.getStringExtra("strVideoPath"));
        // 754 is the resume position expected for the last lesson played.
        assertEquals(754, play.getIntExtra("currPosition", 0));
    }

    @Test
    public void aUserWithoutClassesIsSentToChooseCourses() throws Exception {
        FragmentActivity host = home("1002", "key-1002");
        View root = Courses.root(host);
        // User 1002 has no classes, so the list shows the empty-state text instead.
        assertTrue(Courses.await(() -> Courses.withText(root, host.getString(R.string.multiple_status_empty)) != null));
        Courses.withText(root, host.getString(R.string.multiple_status_empty)).performClick();
        assertEquals(ElectiveCourseActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
