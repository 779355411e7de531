/*
 * Stores live classes with a handout address in the course database, then opens the waiting-live
 * list with the PDF download service running. The first test downloads one handout with the row's
 * btn_right and checks the saved bytes. It then follows the second tap to the handout cache, opens
 * the file through ACTION_VIEW, and deletes it. The second test queues a class whose download ends
 * at status 0 before a good one, and checks that the good one still finishes and both labels show.
 */
package com.alrania.judicial.othercourses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.HandoutCacheActivity;
import com.alrania.judicial.activity.WaitLiveListActivity;
import com.alrania.judicial.been.LiveClassDetailBean;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.service.TGPDFDownloadService;
import com.alrania.judicial.stub.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A live class's handout downloaded for offline, opened and deleted from the handout cache. */
@RunWith(RobolectricTestRunner.class)
public class HandoutsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Courses.fresh();
        Screens.loggedInAs("1001", "key-1001", "法考学员");
    }

    @Test
    public void downloadsAHandoutThenOpensAndDeletesIt() throws Exception {
        ArrayList<LiveClassDetailBean.ClassList> waiting = new ArrayList<>();
        // The class is stored in the database here and also passed to the screen below.
        waiting.add(stored(401, "直播 刑事诉讼法精讲", "media/handouts/live-401.pdf"));

        WaitLiveListActivity list = waitingList(waiting);
        View root = Courses.root(list);
        // The label is awaited because the list renders after setup.
        assertTrue(Courses.await(() -> Courses.withText(root, "下载讲义") != null));
        // With a single row, the first btn_right found is that row's button.
        list.findViewById(R.id.btn_right).performClick();
        // The label changes when the download completes, so this wait covers the whole transfer.
        assertTrue(Courses.await(() -> Courses.withText(root, "查看讲义") != null));
        // localPdfPath is filled in by the download, so it is read only after the label changed.
        File pdf = new File(TgDataApi.getCursorData(list, 401).localPdfPath);
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/media/handouts/live-401.pdf").toPath()), Files.readAllBytes(pdf.toPath()));

        // Once the handout exists, the same button leads to the handout cache.
        list.findViewById(R.id.btn_right).performClick();
        HandoutCacheActivity cache = Courses.follow(list, HandoutCacheActivity.class);
        View cacheRoot = Courses.root(cache);
        // The cache lists the file by its name without the .pdf extension.
        assertTrue(Courses.await(() -> Courses.withText(cacheRoot, "live-401") != null));
        Courses.clickRow(cacheRoot, "live-401");
        // Read without waiting: the viewer intent is expected to start on the tap itself.
        Intent open = shadowOf(cache).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        cache.findViewById(R.id.btn_compile).performClick();
        // Each await(() -> true) runs one frame, so the edit mode and then the select-all take
        // effect before the next tap.
        Courses.await(() -> true);
        cache.findViewById(R.id.tv_all).performClick();
        Courses.await(() -> true);
        cache.findViewById(R.id.tv_clear).performClick();
        assertFalse(pdf.exists());
        // Deletion keeps the record and resets downloadPdfStatus to 0.
        assertEquals(0, TgDataApi.getCursorData(cache, 401).downloadPdfStatus);
        assertTrue(Screens.texts(cacheRoot).contains(cache.getString(R.string.default_null_Handoutcache_title)));
    }

    @Test
    public void aHandoutThatFailsCanBeTappedAgainAndTheNextOneStillDownloads() throws Exception {
        ArrayList<LiveClassDetailBean.ClassList> waiting = new ArrayList<>();
        // Stored and tapped first, so its download is under way when the good one is queued.
        waiting.add(stored(402, "直播 民法总则", "media/handouts/withdrawn-402.pdf"));
        waiting.add(stored(401, "直播 刑事诉讼法精讲", "media/handouts/live-401.pdf"));
        WaitLiveListActivity list = waitingList(waiting);
        View root = Courses.root(list);
        assertTrue(Courses.await(() -> Courses.withText(root, "直播 刑事诉讼法精讲") != null));

        rightButton(root, "直播 民法总则").performClick();
        // Tapped right after the other without waiting, so the two downloads overlap in the
        // service.
        rightButton(root, "直播 刑事诉讼法精讲").performClick();
        assertTrue(Courses.await(() -> TgDataApi.getCursorData(list, 401).downloadPdfStatus == 4));
        assertEquals(0, TgDataApi.getCursorData(list, 402).downloadPdfStatus);
        // Both labels at once: the failed row is back to offering a download while the other
        // offers viewing.
        assertTrue(Courses.await(() -> Courses.withText(root, "下载讲义") != null && Courses.withText(root, "查看讲义") != null));
    }

    /** A live class as its class screen lists it, stored as that screen stores it. */
    private static LiveClassDetailBean.ClassList stored(int classId, String name, String handoutUrl) {
        LiveClassDetailBean.ClassList live = new LiveClassDetailBean.ClassList();
        live.ClassId = String.valueOf(classId);
        live.ClassName = name;
        // Fills only the bean the screen shows; the stored record below has no play time.
        live.PlayTime = "2024-06-01 19:00";
        live.JiangYiUrl = handoutUrl;
        // The record keyed by the class id is what the service updates and the assertions read.
        TgCourseData row = new TgCourseData();
        row.serverId = classId;
        row.name = live.ClassName;
        row.downloadPdfUrl = live.JiangYiUrl;
        row.user = "1001";
        row.insert(Courses.app());
        return live;
    }

    /** The waiting-live list showing these classes, with the handout download service running. */
    private static WaitLiveListActivity waitingList(ArrayList<LiveClassDetailBean.ClassList> waiting) {
        // Started before the activity, so the screen's bindService reaches this instance.
        Courses.startService(TGPDFDownloadService.class);
        // The classes reach the screen only through this extra.
        Intent intent = new Intent(Courses.app(), WaitLiveListActivity.class).putExtra("waitLiveList", waiting);
        return Robolectric.buildActivity(WaitLiveListActivity.class, intent).setup().get();
    }

    /** The download button on the row that shows this class. */
    private static View rightButton(View root, String className) {
        View row = Courses.withText(root, className);
        // Climbs from the name's text view to the nearest ancestor containing a btn_right, which
        // is that class's row.
        while (row.findViewById(R.id.btn_right) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.btn_right);
    }
}
