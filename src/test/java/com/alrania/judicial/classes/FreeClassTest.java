/*
 * Exercises the free-class screens under Robolectric on a fixed phone-sized screen, against one
 * stub server started for the class. Media is faked through ShadowMediaPlayer: each data source a
 * player opens is recorded in played and reported as ten minutes long. Watching is simulated by
 * advancing the main looper by set durations. The first test plays one lesson and then a second,
 * and destroys the screen. It then checks the dianbo row, runs the upload service and checks the
 * study times the stub stored, and reopens the class to confirm playback resumes. The other tests
 * send a rating and text through the feedback popup, and open a class with no lessons, which shows
 * a dialog and closes.
 */
package com.alrania.judicial.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.FreeClassDetailActivity;
import com.alrania.judicial.activity.FreeClassListActivity;
import com.alrania.judicial.customView.ActivitiesPopupWindow;
import com.alrania.judicial.customView.FeedBackPopupWindow;
import com.alrania.judicial.database.TgOpenHelper;
import com.alrania.judicial.media.view.VideoPlayView;
import com.alrania.judicial.service.PostPlayRecordService;
import com.alrania.judicial.stub.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The free classes, a lesson played, its place kept in dianbo, the ad and feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FreeClassTest {
    /**
     * Shared by all tests; its classFeedbacks and studyTime data grow as the tests run.
     */
    private static StubServer server;
    /** What the players opened. */
    private final List<DataSource> played = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Taps.ready();
        // every lesson here is a ten-minute video
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            // Runs for each source a player prepares, so tests can assert the exact URL that was
            // opened.
            played.add(source);
            // Duration 600000 ms with no preparation delay, so playback can start as soon as it is
            // asked for.
            return new ShadowMediaPlayer.MediaInfo(600_000, 0);
        });
    }

    private static PopupWindow popup() {
        // The popup most recently shown anywhere in the app, possibly from an earlier step, which
        // is why callers check its type.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static VideoPlayView player(Activity activity) {
        return activity.findViewById(R.id.view_m3u8_player);
    }

    @Test
    public void aFreeClassPlaysAndComesBackWhereItWasLeft() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        FreeClassListActivity list = Robolectric.buildActivity(FreeClassListActivity.class).setup().get();
        assertTrue(Taps.shows(list, "行政法"));
        assertNull("another exam's class", Taps.find(Taps.layout(list), "申论"));
        Taps.tap(list, "刑法");
        Intent open = shadowOf(list).getNextStartedActivity();
        // Tapping the class starts the detail screen with its id; the same intent is reused later
        // to reopen the class.
        assertEquals(301, open.getIntExtra("PARAS_ClassId", 0));

        ActivityController<FreeClassDetailActivity> first = Robolectric.buildActivity(FreeClassDetailActivity.class, open).setup();
        FreeClassDetailActivity detail = first.get();
        assertTrue(Taps.shows(detail, "第三讲 共同犯罪"));
        // The ad popup appears asynchronously after the screen opens, so it is polled for.
        assertTrue("the ad pops up", Screens.await(() -> popup() instanceof ActivitiesPopupWindow && popup().isShowing()));

        Taps.click(detail.findViewById(R.id.iv_play));
        String video = server.url() + "/media/lessons/301/low.m3u8";
        // Both the source the player opened and what the stub serves at that URL must match the
        // lesson's low-quality playlist.
        assertTrue(played.contains(DataSource.toDataSource(video)) && Taps.serves(video, "lessons/301/low.m3u8"));
        // Advancing the main looper 95 s counts as 95 s watched of the first lesson, which later
        // shows up as PlayLength 95 for lesson 3011.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        ListView lessons = detail.findViewById(R.id.list_view_vedio);
        Taps.layout(detail);
        // Lays the screen out first so the list has child views, then taps row 1 to switch to the
        // second lesson.
        lessons.performItemClick(lessons.getChildAt(1), 1, 1);
        ShadowLooper.idleMainLooper();
        // Another 40 s on the second lesson; destroying the activity afterwards is what stores the
        // place.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        first.pause().stop().destroy();

        // The class's dianbo row holds the lesson last played and its play_time in ms; the integer
        // division tolerates a few ms of drift, e.g. 40217 becomes 40.
        try (Cursor row = new TgOpenHelper(detail).getReadableDatabase().query("dianbo", new String[]{"lesson_id", "play_time"},
                "class_id=?", new String[]{"301"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("3012", row.getString(0));
            assertEquals(40, row.getInt(1) / 1000);
        }
        // Destroying the screen started the upload service; Robolectric only records started
        // services, so the test builds and runs it itself.
        Intent post = shadowOf(detail).getNextStartedService();
        assertEquals(PostPlayRecordService.class.getName(), post.getComponent().getClassName());
        Robolectric.buildService(PostPlayRecordService.class, post).create().startCommand(0, 1);
        // Waits until the stub holds study time for user 1001 and the second lesson, so both
        // records were uploaded.
        assertTrue(Screens.await(() -> server.data.getAsJsonObject("studyTime").has("1001")
                && server.data.getAsJsonObject("studyTime").getAsJsonObject("1001").has("3012")));
        JsonObject time = server.data.getAsJsonObject("studyTime").getAsJsonObject("1001");
        assertEquals(95, time.getAsJsonObject("3011").get("PlayLength").getAsInt());
        assertEquals(40, time.getAsJsonObject("3012").get("PlayLength").getAsInt());

        // back on the class: the second lesson goes on from 0:40
        FreeClassDetailActivity again = Robolectric.buildActivity(FreeClassDetailActivity.class, open).setup().get();
        // Reopening with the same intent must seek the player to the saved point, so its position
        // reaches at least 40000 ms.
        assertTrue(Screens.await(() -> player(again).getCurrentPosition() >= 40_000));
        assertTrue(Taps.shows(again, "第二讲 正当防卫与紧急避险"));
    }

    @Test
    public void feedbackOnAFreeClassReachesTheServer() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FreeClassDetailActivity.class)
                .putExtra("PARAS_ClassId", 302).putExtra("PARAS_ClassName", "民法总则试听课");
        FreeClassDetailActivity detail = Robolectric.buildActivity(FreeClassDetailActivity.class, open).setup().get();
        assertTrue(Taps.shows(detail, "第二讲 民事法律行为"));
        // Size taken before submitting; the new entry is expected at exactly that index.
        int before = server.data.getAsJsonArray("classFeedbacks").size();

        Taps.click(detail.findViewById(R.id.btn_feedback));
        PopupWindow feedback = popup();
        assertTrue(feedback instanceof FeedBackPopupWindow);
        ((RatingBar) feedback.getContentView().findViewById(R.id.rb_feedback_teacher)).setRating(4);
        ((EditText) feedback.getContentView().findViewById(R.id.et_feedback)).setText("讲得很清楚，希望多出几讲");
        feedback.getContentView().findViewById(R.id.btn_feedback_commit).performClick();

        assertTrue(Screens.await(() -> server.data.getAsJsonArray("classFeedbacks").size() == before + 1));
        JsonElement sent = server.data.getAsJsonArray("classFeedbacks").get(before);
        assertEquals("302", sent.getAsJsonObject().get("ClassId").getAsString());
        assertEquals(4, sent.getAsJsonObject().get("TeaEvaluate").getAsInt());
        assertEquals("讲得很清楚，希望多出几讲", sent.getAsJsonObject().get("FeedbackContent").getAsString());
    }

    @Test
    public void aClassWithoutLessonsSaysSoAndCloses() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FreeClassDetailActivity.class)
                .putExtra("PARAS_ClassId", 399).putExtra("PARAS_ClassName", "已下架的课");
        FreeClassDetailActivity detail = Robolectric.buildActivity(FreeClassDetailActivity.class, open).setup().get();
        // Waits until the lesson-list request for class 399 was made, then idles the looper so its
        // empty reply is applied before play is tapped.
        assertTrue(Screens.await(() -> server.calls().stream().anyMatch(c -> "NewApp.GetShiTingList".equals(c.method)
                && "399".equals(c.get("ClassId")))));
        ShadowLooper.idleMainLooper();

        Taps.click(detail.findViewById(R.id.iv_play));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no lessons, tapping play shows a dialog, and confirming it finishes the screen.
        assertTrue(Taps.find(dialog.getWindow().getDecorView(), "暂无相关课程") != null);
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(detail.isFinishing());
    }
}
