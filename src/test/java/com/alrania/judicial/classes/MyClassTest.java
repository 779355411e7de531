/*
 * Drives the screens for packages a user bought, against one stub server per class, on a fixed
 * phone-sized screen. Tests log in as stub users, open activities with Robolectric and tap rows by
 * their text. They follow each started intent with started, which also checks the target activity.
 * The first test walks from the package list through the live and recorded tabs to the play
 * intents and the rows stored in the course table. Another binds the download service by hand and
 * checks the segments that two lessons download. The rest cover pinning a package, a user with no
 * purchase, another user's class, an expired class, a guest and a rejected login key.
 */
package com.alrania.judicial.classes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ClassDetailActivity;
import com.alrania.judicial.activity.LiveClassDetailActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.activity.MyClassListActivity;
import com.alrania.judicial.activity.RecordClassDetailActivity;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.service.TGDownloadService;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The packages a user bought, their classes, recorded lessons (played and downloaded) and replays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyClassTest {
    /**
     * Shared by all tests; its packagePins data changes when a test pins a package.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Taps.ready();
    }

    /**
     * Takes the next started intent and fails unless it targets the given activity; it throws if
     * nothing was started. The intent is returned so the test can launch that activity with the
     * same extras.
     */
    private static Intent started(android.app.Activity from, Class<?> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void boughtPackagesOpenOnTheirLessonsAndReplays() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        MyClassListActivity list = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        assertTrue(Taps.shows(list, "2023法考冲刺班"));
        assertNull("not bought", Taps.find(Taps.layout(list), "三国法精讲班"));
        Taps.tap(list, "法考全程班（客观题）");
        Intent open = started(list, ClassDetailActivity.class);
        assertEquals("101", open.getStringExtra("PARAS_PackageId"));

        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, open).setup().get();
        assertTrue("the live tab", Taps.shows(detail, "客观题直播冲刺"));
        ((ViewPager) detail.findViewById(R.id.vp_class_detail)).setCurrentItem(1);
        assertTrue("the recorded tab", Taps.shows(detail, "民法系统精讲"));

        Taps.tap(detail, "刑法系统精讲");
        RecordClassDetailActivity lessons = Robolectric.buildActivity(RecordClassDetailActivity.class,
                started(detail, RecordClassDetailActivity.class)).setup().get();
        assertTrue(Taps.shows(lessons, "第3讲 刑罚的种类"));
        // The lesson list writes its rows to the course table off the main thread, so the test
        // waits for lesson 50101's row before going on.
        assertTrue(CourseRows.stored(50101));
        Taps.tap(lessons, "第1讲 刑法的基本原则");
        Intent play = started(lessons, MediaPlayerActivity.class);
        // strVideoPath and midPath point at two qualities of the same stream.
        assertTrue(Taps.serves(play.getStringExtra("strVideoPath"), "lessons/301/low.m3u8"));
        assertTrue(Taps.serves(play.getStringExtra("midPath"), "lessons/301/mid/output.m3u8"));
        assertEquals(50101, play.getIntExtra("lesson_id", 0));
        Taps.tap(lessons, "第3讲 刑罚的种类");
        // A lesson can also play as a plain mp4 replay.
        assertTrue(Taps.serves(started(lessons, MediaPlayerActivity.class).getStringExtra("strVideoPath"), "replays/501.mp4"));

        ((ViewPager) detail.findViewById(R.id.vp_class_detail)).setCurrentItem(0);
        Taps.tap(detail, "客观题直播冲刺");
        LiveClassDetailActivity replays = Robolectric.buildActivity(LiveClassDetailActivity.class,
                started(detail, LiveClassDetailActivity.class)).setup().get();
        assertTrue(Taps.shows(replays, "冲刺第2场 民法"));
        assertNull("still to come", Taps.find(Taps.layout(replays), "冲刺第3场"));
        // The replay list stores its lessons in the course table as the recorded list does.
        assertTrue(CourseRows.stored(50301));
        Taps.tap(replays, "冲刺第1场 刑法");
        Intent replay = started(replays, MediaPlayerActivity.class);
        assertTrue(Taps.serves(replay.getStringExtra("strVideoPath"), "lessons/301/low.m3u8"));
        assertEquals(1, replay.getIntExtra("paras_videotype", 0));
    }

    @Test
    public void recordedLessonsDownloadWhatTheServerServesEachOnItsOwn() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        Application app = RuntimeEnvironment.getApplication();
        // These maps are static, so entries left by an earlier test in the same JVM would persist;
        // they are emptied first.
        TGDownloadService.tsdownloaderHashMap.clear();
        TGDownloadService.courseHashMap.clear();
        // Sent as sticky so receivers registered later still get a connectivity change.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent service = new Intent(app, TGDownloadService.class);
        // Robolectric does not start services on bindService, so the created service's binder is
        // registered for this intent and any bind to it receives this instance.
        TGDownloadService downloads = Robolectric.buildService(TGDownloadService.class, service).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(app, TGDownloadService.class), downloads.onBind(service));

        // two lessons of different classes over the same media, the second asked for while the
        // first is under way, each get their own download
        RecordClassDetailActivity first = lessons(app, "刑法系统精讲", "501", "第1讲 刑法的基本原则", 50101);
        RecordClassDetailActivity second = lessons(app, "主观题案例分析", "511", "案例分析方法", 51101);
        Taps.tap(first, "下载视频");
        Taps.tap(second, "下载视频");
        downloaded(app, first, 50101);
        downloaded(app, second, 51101);
        // Different parent directories show the two lessons were kept as separate downloads even
        // though they share the same media.
        assertNotEquals(new File(TgDataApi.getCursorData(app, 50101).localPath).getParent(),
                new File(TgDataApi.getCursorData(app, 51101).localPath).getParent());
    }

    /**
     * Opens a class's recorded lessons and waits until the named lesson is shown and its
     * course-table row exists, so the download tap has a row to update.
     */
    private static RecordClassDetailActivity lessons(Application app, String title, String classId, String lesson, int lessonId) throws Exception {
        Intent open = new Intent(app, RecordClassDetailActivity.class)
                .putExtra("PARAS_TITLE", title).putExtra("PARAS_ClassId", classId);
        RecordClassDetailActivity lessons = Robolectric.buildActivity(RecordClassDetailActivity.class, open).setup().get();
        assertTrue(Taps.shows(lessons, lesson));
        assertTrue(CourseRows.stored(lessonId));
        return lessons;
    }

    private static void downloaded(Application app, RecordClassDetailActivity lessons, int lessonId) throws Exception {
        // Polls the lesson's course-table row until downloadStatus is 4; only then are the
        // playlist and files checked.
        assertTrue(Screens.await(() -> TgDataApi.getCursorData(app, lessonId).downloadStatus == 4));
        // the lesson's playlist, its segments renamed, and each segment as the server has it
        File playlist = new File(TgDataApi.getCursorData(app, lessonId).localPath);
        // Keeps only lines ending in .ts, the segment names, and drops the playlist's tags; the
        // stub lesson has three segments.
        List<String> local = Files.readAllLines(playlist.toPath()).stream().filter(l -> l.endsWith(".ts")).collect(Collectors.toList());
        assertEquals(3, local.size());
        for (int i = 0; i < 3; i++) {
            // Local segment i, in playlist order, must be byte-identical to served file output i,
            // so renaming keeps the order.
            byte[] served = Files.readAllBytes(Paths.get("stubs/data/media/lessons/301/3f2a9c10-5b7d-4e21-9a6c-1d2e3f405061/output" + i + ".ts"));
            File segment = new File(playlist.getParentFile(), local.get(i));
            // Polls the size before comparing contents, so a segment still being written gets time
            // to finish.
            assertTrue(Screens.await(() -> segment.length() == served.length));
            assertArrayEquals(served, Files.readAllBytes(segment.toPath()));
        }
        assertTrue(Taps.shows(lessons, "下载完成"));
    }

    @Test
    public void aPinnedPackageComesFirst() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        MyClassListActivity list = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        assertTrue(Taps.shows(list, "主观题专项班"));
        RecyclerView rows = list.findViewById(R.id.rv_my_class);
        // Pins the package in row 1; the button then shows the unpin label, that package moves to
        // row 0, and the stub stores package 103 among user 1001's pins.
        Taps.click(rows.getChildAt(1).findViewById(R.id.btn_top));
        assertTrue(Screens.await(() -> Taps.find(Taps.layout(list), "取消\n置顶") != null));
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("主观题专项班"));
        assertTrue(server.data.getAsJsonObject("packagePins").getAsJsonArray("1001").contains(new JsonPrimitive("103")));

        // Unpinning row 0 puts the original first package back on top.
        Taps.click(rows.getChildAt(0).findViewById(R.id.btn_top));
        assertTrue(Screens.await(() -> Taps.find(Taps.layout(list), "取消\n置顶") == null));
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("法考全程班（客观题）"));
    }

    @Test
    public void withoutAPurchaseThereIsNothingToWatch() throws Exception {
        // This user has no purchase, so the list shows its empty text.
        Screens.loggedInAs("1002", "key-1002", "备考小王");
        MyClassListActivity list = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        assertTrue(Taps.shows(list, list.getString(R.string.no_my_class)));

        // neither someone else's class nor an expired one gives its lessons
        Intent other = new Intent(RuntimeEnvironment.getApplication(), RecordClassDetailActivity.class)
                .putExtra("PARAS_TITLE", "刑法系统精讲").putExtra("PARAS_ClassId", "501");
        RecordClassDetailActivity lessons = Robolectric.buildActivity(RecordClassDetailActivity.class, other).setup().get();
        assertTrue(Taps.shows(lessons, lessons.getString(R.string.default_null_class_detail_title)));
        // The expired case runs as the buyer, so its refusal comes from expiry rather than from
        // ownership.
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        Intent expired = new Intent(RuntimeEnvironment.getApplication(), RecordClassDetailActivity.class)
                .putExtra("PARAS_TITLE", "2023刑法冲刺").putExtra("PARAS_ClassId", "521");
        lessons = Robolectric.buildActivity(RecordClassDetailActivity.class, expired).setup().get();
        assertTrue(Taps.shows(lessons, lessons.getString(R.string.default_null_class_detail_title)));
    }

    @Test
    public void aGuestOrAnExpiredLoginIsSentToLogIn() throws Exception {
        MyClassListActivity list = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        assertTrue(Taps.shows(list, list.getString(R.string.to_login_mess)));
        Taps.click(list.findViewById(R.id.btn_default));
        // The login screen gets goToPageType 0; the default of -1 tells an absent extra apart.
        assertEquals(0, started(list, LoginActivity.class).getIntExtra("goToPageType", -1));

        // A key the server doesn't accept for 1001 makes the list report an expired login, clear
        // the login flag and show the login button again.
        Screens.loggedInAs("1001", "key-of-another-phone", "法考学员");
        list = Robolectric.buildActivity(MyClassListActivity.class).setup().get();
        assertTrue(Taps.shows(list, "登录已失效，请重新登录"));
        assertFalse(TGConfig.getIsLogin());
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_default).getVisibility());
    }
}
