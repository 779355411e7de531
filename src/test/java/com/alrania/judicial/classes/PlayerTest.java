/*
 * Checks that a recorded lesson resumes where it was left and that its play time is reported. The
 * test opens the lesson list, taps a lesson and lets the player run five minutes on the fake
 * clock. It then tears the player down and reads the saved position back from local storage. It
 * also runs the service the player started and checks what reached the stub server. Finally it
 * reopens the lesson from the list and waits for playback to pass the saved point.
 */
package com.alrania.judicial.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.activity.RecordClassDetailActivity;
import com.alrania.judicial.media.view.VideoPlayView;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.service.SavePlayRecordService;
import com.alrania.judicial.stub.StubServer;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player, its saved place (TgDataApi) and the play time it hands to SavePlayRecordService. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerTest {
    /**
     * Started once for the whole class and shared by every test, so its data persists from one
     * test to the next.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Taps.ready();
        // Every media source reports a 600,000 ms duration with no preparation delay, so the
        // test's expected totals of 600,000 ms and 600 s both come from this value.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    @Test
    public void aLessonGoesOnWhereItWasLeftAndItsTimeIsReported() throws Exception {
        // The user id given here is the key under which the stub server files study time later on
        // ("1001" inside "studyTime").
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecordClassDetailActivity.class)
                .putExtra("PARAS_TITLE", "刑法系统精讲").putExtra("PARAS_ClassId", "501");
        ActivityController<RecordClassDetailActivity> list = Robolectric.buildActivity(RecordClassDetailActivity.class, open).setup();
        assertTrue(Taps.shows(list.get(), "第2讲 犯罪构成体系"));
        // Lesson row 50102 has to be stored before the tap, because the position saved later is
        // read back from that same row.
        assertTrue(CourseRows.stored(50102));
        assertTrue(Taps.shows(list.get(), "未观看"));

        Taps.tap(list.get(), "第2讲 犯罪构成体系");
        // Robolectric records the started activity instead of launching it, so the player is built
        // by hand from this intent.
        Intent play = shadowOf(list.get()).getNextStartedActivity();
        // Pausing the list matches it going to the background, and the list.resume() further down
        // needs it in the paused state.
        list.pause();
        ActivityController<MediaPlayerActivity> player = Robolectric.buildActivity(MediaPlayerActivity.class, play).setup();
        // Advances the main looper clock by 300,000 ms, so playback on the 600,000 ms source stops
        // halfway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // The saved row and the started service are checked only after this teardown, so both are
        // expected to come from it.
        player.pause().stop().destroy();

        TgCourseData saved = TgDataApi.getCursorData(RuntimeEnvironment.getApplication(), 50102);
        // playTime is stored in milliseconds: 300,000 / 1000 = 300.
        assertEquals(300, saved.playTime / 1000);
        assertEquals(600_000, saved.totalTime);
        // Started services are popped one at a time from a shared queue, and the list's own
        // service comes first, so the loop skips entries until it reaches SavePlayRecordService.
        Intent time = shadowOf(player.get()).getNextStartedService();
        while (!SavePlayRecordService.class.getName().equals(time.getComponent().getClassName())) {
            time = shadowOf(player.get()).getNextStartedService();  // the list started its download service
        }
        assertEquals("50102", time.getStringExtra("paras_lessonid"));
        assertEquals(2, time.getIntExtra("paras_videotype", 0));
        Robolectric.buildService(SavePlayRecordService.class, time).create().startCommand(0, 1);
        // The upload finishes asynchronously, so the test polls, and it checks both keys so the
        // lookup further down cannot fail on a missing object.
        assertTrue(Screens.await(() -> server.data.getAsJsonObject("studyTime").has("1001")
                && server.data.getAsJsonObject("studyTime").getAsJsonObject("1001").has("50102")));
        JsonObject record = server.data.getAsJsonObject("studyTime").getAsJsonObject("1001").getAsJsonObject("50102");
        // The server receives seconds: the 300,000 ms position becomes 300, and the 600,000 ms
        // total becomes 600.
        assertEquals(300, record.get("PlayLength").getAsInt());
        assertEquals(600, record.get("TotalLength").getAsInt());

        // back on the list the lesson is half watched, and it opens at 5:00
        list.resume();
        // 300 of 600 seconds is shown as 50%.
        assertTrue(Taps.shows(list.get(), "观看50%"));
        Taps.tap(list.get(), "第2讲 犯罪构成体系");
        MediaPlayerActivity again = Robolectric.buildActivity(MediaPlayerActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        VideoPlayView view = again.findViewById(R.id.view_m3u8_player);
        assertTrue(Screens.await(() -> view.getCurrentPosition() >= 300_000));
    }
}
