/*
 * Exercises the video download service through its binder, then the cache screen built over the
 * same database. Each test starts the service in setUp and keeps its DownloadBinder. download()
 * then inserts a lesson record as the list screen would and waits until the record's status
 * reaches 4. The tests check offline play, play from the lesson's folder when the stored path is
 * blank, a toast instead of play for an expired class, deletion, and a whole-file replay that uses
 * FileDownloader's service.
 */
package com.alrania.judicial.othercourses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ClassCacheActivity;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.service.TGDownloadService;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Lessons downloaded by the download service; the cache screen plays them offline and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private static StubServer server;
    /**
     * Replaced in every setUp with the binder of the service started there; download() and the
     * replay test call it.
     */
    private TGDownloadService.DownloadBinder binder;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Courses.fresh();
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        TGDownloadService service = Courses.startService(TGDownloadService.class);
        // A second onBind call returns the service's binder; the cast relies on it being a
        // DownloadBinder.
        binder = (TGDownloadService.DownloadBinder) service.onBind(new Intent(Courses.app(), TGDownloadService.class));
    }

    /** Stores the lesson as its list screen does, then downloads it as the list's download button does. */
    private TgCourseData download(int lessonId, int classId, String name, String url) throws Exception {
        TgCourseData lesson = new TgCourseData();
        lesson.serverId = lessonId;
        lesson.examId = 38;
        lesson.classId = classId;
        lesson.name = name;
        lesson.tsTopUrl = url;
        lesson.user = "1001";
        // binder.download receives only the base address and the lesson id, so the record carrying
        // tsTopUrl must be stored first.
        lesson.insert(Courses.app());
        // The playback base is set to the same media root that is passed to download below.
        TGConfig.setBoFangUrl(server.url() + "/media/");
        binder.download(server.url() + "/media/", lessonId);
        // Up to 300 looper frames, about 15 s, for the status the tests treat as finished.
        assertTrue(Courses.await(() -> TgDataApi.getCursorData(Courses.app(), lessonId).downloadStatus == 4));
        // Read again so the returned record carries the localPath that the download filled in.
        return TgDataApi.getCursorData(Courses.app(), lessonId);
    }

    @Test
    public void aDownloadedLessonPlaysOfflineAndIsDeleted() throws Exception {
        TgCourseData lesson = download(301, 5001, "第一讲 民法总则", "lessons/301");
        File dir = new File(lesson.localPath).getParentFile();
        String playlist = new String(Files.readAllBytes(new File(lesson.localPath).toPath()), "UTF-8");
        // The tenth playlist line is the last segment's file name for lesson 301.
        File last = new File(dir, playlist.split("\n")[9]);
        byte[] served = Files.readAllBytes(new File("stubs/data/media/lessons/301/3f2a9c10-5b7d-4e21-9a6c-1d2e3f405061/output2.ts").toPath());
        // Waiting until the length matches keeps the byte comparison below from reading a partly
        // written file.
        assertTrue(Courses.await(() -> last.length() == served.length));
        assertArrayEquals(served, Files.readAllBytes(last.toPath()));

        ClassCacheActivity cache = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        View root = Courses.root(cache);
        // Cached rows show the lesson name with a trailing "*", so every tap on this screen uses
        // that text.
        assertTrue(Screens.show(cache).contains("第一讲 民法总则*"));
        Courses.clickRow(root, "第一讲 民法总则*");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        assertTrue(Courses.await(() -> shadowOf(cache).peekNextStartedActivity() != null));
        Intent play = shadowOf(cache).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(lesson.localPath, play.getStringExtra("strVideoPath"));
        // The default false makes this pass only if the screen set isLocal explicitly.
        assertTrue(play.getBooleanExtra("isLocal", false));

        // After btn_compile, the next tap on the row is expected to mark it for tv_clear rather
        // than play it.
        cache.findViewById(R.id.btn_compile).performClick();
        Courses.clickRow(root, "第一讲 民法总则*");
        // The condition holds at once, so this runs exactly one 16 ms frame and lets the marking
        // settle before the clear.
        Courses.await(() -> true);
        cache.findViewById(R.id.tv_clear).performClick();
        assertFalse(dir.exists());
        // Deletion keeps the database record and resets its status to 0.
        assertEquals(0, TgDataApi.getCursorData(cache, 301).downloadStatus);
        assertTrue(Screens.texts(root).contains(cache.getString(R.string.default_null_cache_title)));
    }

    @Test
    public void aDownloadedLessonWithoutItsStoredPathPlaysFromItsFolder() throws Exception {
        TgCourseData lesson = download(302, 5001, "第二讲 物权法", "lessons/302");
        // With the stored path blanked, the expected play path is still the original localPath, so
        // the screen must rebuild it from the lesson's folder.
        TgDataApi.updateCursorLocalPath(Courses.app(), 302, "");
        ClassCacheActivity cache = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        Courses.clickRow(Courses.root(cache), "第二讲 物权法*");
        assertTrue(Courses.await(() -> shadowOf(cache).peekNextStartedActivity() != null));
        assertEquals(lesson.localPath, shadowOf(cache).getNextStartedActivity().getStringExtra("strVideoPath"));
    }

    @Test
    public void aLessonOfAnExpiredClassIsNotPlayed() throws Exception {
        // Class 5002 here, unlike 5001 in the other tests, is the one this test expects to be
        // refused with the expired toast.
        download(311, 5002, "真题精讲 刑法", "lessons/311");
        ClassCacheActivity cache = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        Courses.clickRow(Courses.root(cache), "真题精讲 刑法*");
        assertTrue(Courses.await(() -> "购买课程已过期，无法观看".equals(ShadowToast.getTextOfLatestToast())));
        // Null means the tap started nothing.
        assertNull(shadowOf(cache).getNextStartedActivity());
    }

    @Test
    public void aReplayFileDownloadsWhole() throws Exception {
        // a replay stored with its file address, as the replay list stores it
        TgCourseData lesson = new TgCourseData();
        // No examId or tsTopUrl is set; only a full playUrl.
        lesson.serverId = 501;
        lesson.name = "回放 民法专题";
        lesson.playUrl = server.url() + "/media/replays/501.mp4";
        lesson.user = "1001";
        lesson.insert(Courses.app());
        // FileDownloader's own download service, which it binds
        Courses.startService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
        // An empty base address, since the record's playUrl is already complete.
        binder.download("", 501);
        assertTrue(Courses.await(() -> TgDataApi.getCursorData(Courses.app(), 501).downloadStatus == 4));
        TgCourseData done = TgDataApi.getCursorData(Courses.app(), 501);
        // The whole downloaded file must equal the served mp4.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/media/replays/501.mp4").toPath()),
                Files.readAllBytes(new File(done.localPath).toPath()));
    }
}
