/*
 * Exercises play-time saving: SavePlayRecordService is started with a lesson id and a play time in
 * milliseconds, and the tests check where that time ends up. For a guest, the time lands in the
 * local playtime table with one row per video. For a logged-in user, the stub server's studyTime
 * data receives it in seconds. When the server refuses the key, the row stays local. Started after
 * a login, PostPlayRecordService sends the kept rows and empties the table. Rows are read through
 * TgOpenHelper, server state is read from the stub's JSON data, and preferences are reset before
 * each test.
 */
package com.alrania.judicial.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.database.TgOpenHelper;
import com.alrania.judicial.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Play time reaches the server (api/UserLearn), or waits in playtime until it can. */
@RunWith(RobolectricTestRunner.class)
public class SavePlayRecordServiceTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Clears saved preferences, so each test starts as a guest unless it logs in.
        Screens.freshPreferences();
    }

    private static void save(String lessonId, int playTime) {
        // The total time of 600_000 and video type 1 are the same for every save; only the lesson
        // and the play time vary.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavePlayRecordService.class)
                .putExtra("paras_lessonid", lessonId)
                .putExtra("paras_play_time", playTime)
                .putExtra("paras_total_time", 600_000)
                .putExtra("paras_videotype", 1);
        // create and startCommand run onCreate and onStartCommand on the test thread; any upload
        // is answered later, which is why the tests below poll with await.
        Robolectric.buildService(SavePlayRecordService.class, intent).create().startCommand(0, 1);
    }

    private static Cursor rows() {
        SQLiteDatabase db = new TgOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        // Sorting by video_id puts the lowest id first, so moveToFirst lands on "501" before
        // "502".
        return db.query("playtime", new String[]{"video_id", "play_time", "total_time"}, null, null, null, null, "video_id");
    }

    /** The study time the server holds for a user and lesson, or null. */
    private static JsonObject learnt(String user, String lessonId) {
        // studyTime is keyed by user id, then by lesson id; a user with no entry gives null
        // instead of an exception.
        JsonObject mine = server.data.getAsJsonObject("studyTime").getAsJsonObject(user);
        return mine == null ? null : mine.getAsJsonObject(lessonId);
    }

    @Test
    public void aGuestKeepsOnePlayTimeRowPerVideo() {
        save("501", 30_000);
        save("501", 95_000);
        save("502", 10_000);

        try (Cursor rows = rows()) {
            // Three saves of two videos leave two rows, because the second save of 501 replaces
            // its row instead of adding one.
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("501", rows.getString(0));
            assertEquals("the later save overwrites the earlier", 95_000, rows.getInt(1));
            assertEquals(600_000, rows.getInt(2));
        }
    }

    @Test
    public void aLoggedInUsersTimeGoesStraightToTheServer() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        save("611", 125_000);
        assertTrue(Screens.await(() -> learnt("1001", "611") != null));
        // The time reaches the server in seconds: 125_000 ms arrives as a PlayLength of 125.
        assertEquals(125, learnt("1001", "611").get("PlayLength").getAsInt());
        // Type carries the paras_videotype value 1 that save puts on every intent.
        assertEquals(1, learnt("1001", "611").get("Type").getAsInt());
        try (Cursor rows = rows()) {
            // A successful upload leaves no local row behind.
            assertEquals("nothing kept", 0, rows.getCount());
        }
    }

    @Test
    public void keptRowsAreSentAfterLoginAndCleared() throws Exception {
        // Both saves are made as a guest, so they go to the local table first.
        save("621", 40_000);
        save("622", 70_000);

        // Logs in through the real login screen with a second account, whose study time is read
        // below under user 1002.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("pass456");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // Login starts PostPlayRecordService without running it here, so the test waits for the
        // start intent and then runs the service itself.
        assertTrue(Screens.await(() -> shadowOf(login).peekNextStartedService() != null));
        Intent post = shadowOf(login).getNextStartedService();
        assertEquals(PostPlayRecordService.class.getName(), post.getComponent().getClassName());
        Robolectric.buildService(PostPlayRecordService.class, post).create().startCommand(0, 1);

        // Waits on the later lesson; once it has arrived, the 40_000 ms of lesson 621 must show as
        // 40 seconds.
        assertTrue(Screens.await(() -> learnt("1002", "622") != null));
        assertEquals(40, learnt("1002", "621").get("PlayLength").getAsInt());
        // The table is cleared only after the upload is answered, so the test polls for that as
        // well.
        assertTrue(Screens.await(() -> {
            try (Cursor rows = rows()) {
                return rows.getCount() == 0;
            }
        }));
    }

    @Test
    public void rowsStayWhenTheServerRefusesThem() throws Exception {
        // The stub server is expected to refuse this key for user 1001, so every upload in this
        // test fails.
        Screens.loggedInAs("1001", "key-of-another-phone", "法考学员");
        save("631", 50_000);
        // Waits until the failed upload has fallen back to a local row.
        assertTrue("kept after the refusal", Screens.await(() -> {
            try (Cursor rows = rows()) {
                return rows.getCount() == 1;
            }
        }));
        // Started without an intent, as after a login; the service must stop itself once it is
        // done, even though the upload is refused again.
        PostPlayRecordService post = Robolectric.buildService(PostPlayRecordService.class).create().startCommand(0, 1).get();
        assertTrue(Screens.await(() -> shadowOf(post).isStoppedBySelf()));
        try (Cursor rows = rows()) {
            // The refused row survives the retry, and the server holds nothing for lesson 631.
            assertEquals(1, rows.getCount());
        }
        assertEquals(null, learnt("1001", "631"));
    }

    @Test
    public void twoRefusedSavesInFlightKeepEachVideosTime() throws Exception {
        Screens.loggedInAs("1001", "key-of-another-phone", "法考学员");
        // These intents carry only a lesson and a play time, with no total time or video type.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), SavePlayRecordService.class)
                .putExtra("paras_lessonid", "641").putExtra("paras_play_time", 20_000);
        Intent second = new Intent(RuntimeEnvironment.getApplication(), SavePlayRecordService.class)
                .putExtra("paras_lessonid", "642").putExtra("paras_play_time", 80_000);
        // The second start arrives while the first upload is still unanswered.
        Robolectric.buildService(SavePlayRecordService.class, first).create().startCommand(0, 1)
                .get().onStartCommand(second, 0, 2);
        // The second start reaches the same instance with start id 2 before the first upload is
        // answered; both refusals must keep their own video's row.
        assertTrue("both kept", Screens.await(() -> {
            try (Cursor rows = rows()) {
                return rows.getCount() == 2;
            }
        }));
        try (Cursor rows = rows()) {
            rows.moveToFirst();
            assertEquals("641", rows.getString(0));
            // Lesson 641 keeps its own 20_000, not the 80_000 from the save that followed it.
            assertEquals(20_000, rows.getInt(1));
        }
    }
}
