/*
 * Drives the "我的" tab's feedback and settings screens under Robolectric against one StubServer
 * started for the whole class, with preferences reset before each test. Screens are reached the
 * way a user reaches them: the tab is opened, a view is clicked, and the activity that click
 * started is picked up and checked by class. The feedback tests read back what the stub server
 * received by filtering its recorded calls by method name. The settings tests check cache files,
 * saved switches, the upgrade check and the about page. The last test swaps the upgrade endpoint
 * for a blocking wrapper and restores it when done.
 */
package com.alrania.judicial.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.AboutActivity;
import com.alrania.judicial.activity.DownLoadLocationActivity;
import com.alrania.judicial.activity.FeedbackActivity;
import com.alrania.judicial.activity.FeedbackSucceedActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.SettingActivity;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Feedback and the settings reached from the "我的" tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineSettingsTest {
    /**
     * Shared by every test in the class, so recorded calls pile up across tests; each test counts
     * the calls before acting and reads only the ones that came after.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
    }

    /**
     * Every recorded call to the feedback method, in the order received; a test takes size() first
     * and then reads get(size) to find its own call.
     */
    private static List<StubServer.Call> suggestions() {
        return server.calls().stream().filter(c -> "Product.SubmitCosumerSuggestion".equals(c.method)).collect(Collectors.toList());
    }

    /**
     * Opens feedback through the tab's feedback row and fails at once if the click led to any
     * other screen.
     */
    private static Activity feedback() {
        MainActivity main = Mine.mineTab();
        Mine.click(main, R.id.ll_fankui);
        Activity feedback = Mine.follow(main);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        return feedback;
    }

    @Test
    public void feedbackIsSentWithItsTypeAndThanked() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        TGConfig.setUserPhone("13800000001");
        // types and sent are paired by index: the first button must send TypeID "2" and the second
        // must send "3".
        int[] types = {R.id.btn_gongneng_jianyi, R.id.btn_kadun_bengkui};
        String[][] sent = {{"希望错题本可以按科目筛选", "2"}, {"做题时切换下一题偶尔会卡顿", "3"}};
        for (int i = 0; i < types.length; i++) {
            String[] each = sent[i];
            int before = suggestions().size();
            Activity feedback = feedback();
            Mine.click(feedback, types[i]);
            ((EditText) feedback.findViewById(R.id.et_yijian)).setText(each[0]);
            // The counter shows the text's length over 200, so the first pass expects "12/200" and
            // the second expects "13/200".
            assertEquals(each[0].length() + "/200", ((TextView) feedback.findViewById(R.id.tv_zishu)).getText().toString());
            Mine.click(feedback, R.id.btn_submit);
            // Submitting is asynchronous, so the test waits for the screen to finish before it
            // reads the server's calls.
            assertTrue(Screens.await(feedback::isFinishing));
            // Index before is the first call made in this pass, because the list held exactly
            // before entries when the pass began.
            StubServer.Call call = suggestions().get(before);
            assertEquals(each[0], call.get("Content"));
            assertEquals(each[1], call.get("TypeID"));
            assertEquals("13800000001", call.get("UserTel"));
            // Leaving feedback opens the thank-you screen, and that screen's finish button must
            // close it.
            Activity thanks = Mine.follow(feedback);
            assertEquals(FeedbackSucceedActivity.class, thanks.getClass());
            Mine.click(thanks, R.id.btn_finish);
            assertTrue(thanks.isFinishing());
        }
    }

    @Test
    public void emptyFeedbackIsNotSentAndAGuestIsAskedToLogIn() {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        int before = suggestions().size();
        Activity feedback = feedback();
        // Submits first with nothing typed and then with a two-character text; neither submit may
        // close the screen, and the button ends up disabled.
        Mine.click(feedback, R.id.btn_submit);
        ((EditText) feedback.findViewById(R.id.et_yijian)).setText("太短");
        Mine.click(feedback, R.id.btn_submit);
        assertFalse(feedback.isFinishing());
        assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());

        // After logging out, the same text-filled submit must route to login instead of sending
        // anything, so the server's count stays at before.
        TGConfig.exitToLogin();
        Activity guest = feedback();
        ((EditText) guest.findViewById(R.id.et_yijian)).setText("希望增加夜间模式");
        Mine.click(guest, R.id.btn_submit);
        assertEquals(LoginActivity.class, Mine.classOf(shadowOf(guest).getNextStartedActivity()));
        assertEquals(before, suggestions().size());
    }

    private static Activity settings() {
        MainActivity main = Mine.mineTab();
        Mine.click(main, R.id.iv_setting);
        Activity setting = Mine.follow(main);
        assertEquals(SettingActivity.class, setting.getClass());
        return setting;
    }

    /** A finger's tap on the middle of the view. */
    private static void tap(View view) {
        // Goes through dispatchTouchEvent rather than performClick, so the view's own touch
        // handling sees a down and an up 50 ms apart at its centre; idling the main looper
        // afterwards lets whatever it posted run.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void clearingTheCacheEmptiesItAndTheSwitchesAreKept() throws Exception {
        // Two files of 3 KB and 1 KB in the app cache give 3072 + 1024 = 4096 bytes, which the
        // screen must show as "4.00KB".
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "img.cache"))) {
            out.write(new byte[3 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(cache, "list.cache"))) {
            out.write(new byte[1024]);
        }
        Activity setting = settings();
        assertEquals("4.00KB", ((TextView) setting.findViewById(R.id.tv_cache_size)).getText().toString());
        Screens.show(setting);
        // Clearing asks for confirmation first; only the dialog's OK button empties the cache, and
        // the looper is idled so the size label and the toast update before the checks.
        Mine.click(setting, R.id.item_clear_cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0KB", ((TextView) setting.findViewById(R.id.tv_cache_size)).getText().toString());
        assertEquals(0, cache.listFiles().length);
        assertEquals("缓存清除完成", ShadowToast.getTextOfLatestToast());

        // Each tap flips a switch, so two taps turn on 4G play and 4G download, and a third tap
        // turns download back off.
        tap(setting.findViewById(R.id.switch_button_play));
        tap(setting.findViewById(R.id.switch_button_download));
        assertTrue(TGConfig.get4gPlay());
        assertTrue(TGConfig.get4gDawnload());
        tap(setting.findViewById(R.id.switch_button_download));
        assertFalse(TGConfig.get4gDawnload());
        // Reopening settings must show the switches as read back from what was saved, not the old
        // screen's state.
        Activity again = settings();
        assertTrue(((com.suke.widget.SwitchButton) again.findViewById(R.id.switch_button_play)).isChecked());
        assertFalse(((com.suke.widget.SwitchButton) again.findViewById(R.id.switch_button_download)).isChecked());
    }

    @Test
    public void downloadLocationUpgradeCheckAndAbout() throws Exception {
        // Choosing phone storage on the location screen and confirming must clear an
        // external-storage flag set beforehand and close the screen.
        Activity setting = settings();
        Mine.click(setting, R.id.item_download_location);
        Activity location = Mine.follow(setting);
        assertEquals(DownLoadLocationActivity.class, location.getClass());
        RadioGroup options = location.findViewById(R.id.radio_group);
        RadioButton phone = (RadioButton) options.getChildAt(0);
        // The storage row's text is passed as the failure message, so a mismatch shows what was
        // actually rendered.
        assertTrue(phone.getText().toString(), phone.getText().toString().startsWith("手机存储：总共"));
        assertTrue(phone.isChecked());
        TGConfig.setExternalStorage(true);
        Mine.click(location, R.id.btn_submit);
        assertFalse(TGConfig.getExternalStorage());
        assertTrue(location.isFinishing());

        // What the server says of the app's edition decides between the upgrade dialog and "up to date".
        JsonObject version = new JsonParser().parse(Mine.call(server, "Users.AppEdition", "{\"Edition\":\"1.1.6\",\"Channel\":\"vivo\"}")).getAsJsonObject();
        Mine.click(setting, R.id.item_check_upgrade);
        // An answer counts as an upgrade offer only when errCode is "0" and it carries a
        // DownloadUrl; the dialog's title must then name the offered edition, and the need-upgrade
        // flag must be set.
        if ("0".equals(version.get("errCode").getAsString()) && version.has("DownloadUrl")) {
            assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog upgrade = ShadowDialog.getLatestDialog();
            String title = ((TextView) upgrade.findViewById(R.id.tv_upgrade_title)).getText().toString();
            assertTrue(title, title.contains(version.get("Edition").getAsString()));
            assertTrue(TGConfig.getNeedUpgrade());
            // "Later" must dismiss the dialog without leaving it showing.
            upgrade.findViewById(R.id.btn_upgrade_later).performClick();
            assertFalse(upgrade.isShowing());
        } else {
            // Otherwise the check must end in the up-to-date toast, with the need-upgrade flag
            // left clear.
            assertTrue(Screens.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(TGConfig.getNeedUpgrade());
        }

        Mine.click(setting, R.id.item_about);
        Activity about = Mine.follow(setting);
        assertEquals(AboutActivity.class, about.getClass());
        // The about page must show the version text "V1.1.6" somewhere in its window.
        assertNotNull(Mine.withText(about.getWindow().getDecorView(), "V1.1.6").get(0));
    }

    @Test
    public void anUpgradeAnswerThatArrivesAfterTheSettingsCloseShowsNoDialog() throws Exception {
        // Released only after the settings screen is destroyed, so the upgrade answer is held back
        // until then.
        CountDownLatch closed = new CountDownLatch(1);
        // A one-slot array lets the lambda reach the endpoint that server.method hands back, which
        // is known only after the wrapper is registered; the wrapper waits on the latch and then
        // delegates to that endpoint.
        StubServer.Endpoint[] edition = new StubServer.Endpoint[1];
        edition[0] = server.method("Users.AppEdition", call -> {
            closed.await();
            return edition[0].handle(call);
        });
        try {
            ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
            Mine.click(setting.get(), R.id.item_check_upgrade);
            Mine.click(setting.get(), R.id.btn_back);
            // Taking the controller through pause, stop and destroy ends the screen before the
            // answer is let through.
            setting.pause().stop().destroy();
            closed.countDown();
            // About a second of looper idling in 50 ms steps gives the late answer time to arrive
            // and be handled.
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // Counting down again has no effect if the latch is already at zero, and it keeps the
            // blocked handler from waiting forever when the test fails early; the earlier endpoint
            // is then put back for later tests.
            closed.countDown();
            server.method("Users.AppEdition", edition[0]);
        }
    }
}
