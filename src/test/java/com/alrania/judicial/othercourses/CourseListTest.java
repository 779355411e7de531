/*
 * Drives the lesson list screen against the stub server as a logged-in user, for exam 38 and class
 * type 1. It waits until the rows and the stored record of lesson 302 appear. Tapping the first
 * row should start the player with two stream addresses. Tapping the second row's download button
 * and confirming the quality dialog should make the download service finish lesson 302, and the
 * saved playlist should name a segment whose bytes match the served file. The server starts once
 * for the class; each test first resets preferences, database and download maps through
 * Courses.fresh.
 */
package com.alrania.judicial.othercourses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.LRCourseListActivity;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.service.TGDownloadService;
import com.alrania.judicial.stub.StubServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lessons of a class: play one, download one. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {
    /**
     * Shared by the class so the expected addresses can be built from its url().
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before logging in, because fresh clears the preferences that loggedInAs then fills.
        Courses.fresh();
        Screens.loggedInAs("1001", "key-1001", "法考学员");
    }

    static LRCourseListActivity open(int examId, int classType) {
        Intent intent = new Intent(Courses.app(), LRCourseListActivity.class)
                .putExtra("examID", examId).putExtra("examName", "法考客观题")
                .putExtra("classType", classType).putExtra("classTypeName", "系统强化班");
        // setup() runs the activity through create, start and resume, so the list starts loading
        // before the test touches it.
        return Robolectric.buildActivity(LRCourseListActivity.class, intent).setup().get();
    }

    @Test
    public void playsALessonAndDownloadsAnother() throws Exception {
        // The service must already be running and registered for bindService before the list
        // opens, so that the download button below reaches this instance.
        Courses.startService(TGDownloadService.class);
        LRCourseListActivity list = open(38, 1);
        View root = Courses.root(list);
        // Rows load asynchronously. The wait also covers lesson 302's stored record, so that the
        // later getCursorData lookups do not return null.
        assertTrue(Courses.await(() -> Courses.withText(root, "第三讲 合同法") != null
                && TgDataApi.getCursorData(list, 302) != null));
        assertTrue(Screens.show(list).contains("观看41.89%"));

        // getChildAt works on laid-out children only, so index 0 and 1 are the first two visible
        // rows.
        RecyclerView rows = list.findViewById(R.id.rv_course_list);
        rows.getChildAt(0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Both expected addresses start with server.url(), so they follow whatever port the stub
        // server opened.
        assertEquals(server.url() + "/media/lessons/301/low.m3u8", play.getStringExtra("strVideoPath"));
        assertEquals(server.url() + "/media/lessons/301/mid/output.m3u8", play.getStringExtra("midPath"));

        // download lesson 302 in the default quality
        rows.getChildAt(1).findViewById(R.id.tv_download).performClick();
        // The download tap opens a quality dialog. The latest dialog is that one, and its OK
        // button accepts the preselected quality.
        Dialog quality = ShadowDialog.getLatestDialog();
        quality.findViewById(R.id.btn_ok).performClick();
        assertTrue(Courses.await(() -> {
            TgCourseData row = TgDataApi.getCursorData(list, 302);
            // The wait ends only at the status the tests treat as finished and with at least five
            // entries in the playlist's folder, so the segment file read below has been written.
            return row.downloadStatus == 4 && new File(row.localPath).getParentFile().list().length >= 5;
        }));
        TgCourseData row = TgDataApi.getCursorData(list, 302);
        String playlist = new String(Files.readAllBytes(new File(row.localPath).toPath()), "UTF-8");
        assertTrue(playlist.contains("#EXT-X-ENDLIST"));
        // The sixth playlist line holds a segment's relative file name; a stub playlist with a
        // different header length would shift this index.
        String segment = playlist.split("\n")[5];
        // Compares against the stub's own output0.ts for lesson 302, so the downloaded copy must
        // be byte-identical.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/media/lessons/302/7c1e5a22-8d3f-4b60-a1e2-3c4d5e6f7081/output0.ts").toPath()),
                Files.readAllBytes(new File(new File(row.localPath).getParentFile(), segment).toPath()));
    }
}
