/*
 * Drives the lecture record screen under Robolectric against a stub server that is started once
 * for the whole class, and resets course state before each test with Courses.fresh. Each test logs
 * a user in through Screens and opens the screen for exam 38. One test waits for the server's
 * answer to render, then checks the played lessons and the player launch that a row click causes.
 * The other checks that a refused key sends the user back to login.
 */
package com.alrania.judicial.othercourses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.LRCourseLectureRecordActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lessons the user has listened to, one tab per exam. */
@RunWith(RobolectricTestRunner.class)
public class LectureRecordTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A single server serves every test in the class, and the first test reads its url to
        // build the expected media path.
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Courses.fresh();
    }

    private static LRCourseLectureRecordActivity open() {
        Bundle bundle = new Bundle();
        // The screen reads its exam from this extra, and the rows asserted below are the ones
        // expected for exam 38.
        bundle.putInt("examId", 38);
        Intent intent = new Intent(Courses.app(), LRCourseLectureRecordActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(LRCourseLectureRecordActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheLessonsPlayedAndPlaysOneFromWhereItStopped() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        LRCourseLectureRecordActivity record = open();
        View root = Courses.root(record);
        // The list loads asynchronously, so the test polls until a row's progress text appears
        // before it reads the screen.
        assertTrue(Courses.await(() -> Courses.withText(root, "观看至 10:00") != null));
        List<String> texts = Screens.show(record);
        assertTrue(texts.containsAll(java.util.Arrays.asList("法考客观题", "第一讲 民法总则", "观看至 12:34", "第二讲 物权法")));
        // Checks the order: the first lesson must be listed above the second.
        assertTrue("latest first", texts.indexOf("第一讲 民法总则") < texts.indexOf("第二讲 物权法"));

        Courses.clickRow(root, "第一讲 民法总则");
        Intent play = shadowOf(record).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.url() + "/media/lessons/301/low.m3u8", play.getStringExtra("strVideoPath"));
        // 754 is the "观看至 12:34" progress in seconds (12 × 60 + 34 = 754), so the player resumes
        // where the row says playback stopped.
        assertEquals(754, play.getIntExtra("currPosition", 0));
        // A record row plays the server stream, the m3u8 url above, and not a local file.
        assertFalse(play.getBooleanExtra("isLocal", false));
    }

    @Test
    public void anExpiredLoginGoesBackToLogin() throws Exception {
        Screens.loggedInAs("1001", "stale-key", "法考学员");
        LRCourseLectureRecordActivity record = open();
        // The redirect only happens once the server answers, so the test waits until some activity
        // has been started before it takes that activity.
        assertTrue(Courses.await(() -> shadowOf(record).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
        // Besides the redirect, the login flag kept in TGConfig must be cleared.
        assertFalse(TGConfig.getIsLogin());
    }
}
