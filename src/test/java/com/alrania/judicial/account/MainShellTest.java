/*
 * Drives MainActivity, its activity and upgrade dialogs, and the settings screen against one
 * StubServer shared by the class, with the same Flow-and-await pattern as the other account tests.
 * Dialogs are looked up by class in ShadowDialog's list of shown dialogs. shown picks one that is
 * still visible, while count counts every one ever shown, which lets a test tell a second showing
 * from the first. The version test edits the server's appEdition data and restores it in finally,
 * because every test here uses the same server.
 */
package com.alrania.judicial.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.SettingActivity;
import com.alrania.judicial.customView.ActivitiesDialog;
import com.alrania.judicial.customView.UpgradeDialog2;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main shell, then logging out and asking to cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private static StubServer server;
    private final Flow flow = new Flow();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
    }

    @After
    public void tearDown() {
        flow.closeAll();
    }

    /**
     * Returns null while no dialog of that class is visible, so inside an await condition null
     * simply means "not yet".
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    /**
     * Also counts dismissed dialogs, because ShadowDialog keeps every dialog shown so far.
     */
    private static int count(Class<? extends Dialog> type) {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog)) n++;
        return n;
    }

    @Test
    public void mainShellShowsColumnsActivityAndUpgradeOnce() throws Exception {
        MainActivity main = flow.open(MainActivity.class, new Intent());
        // Waits on three separate asynchronous results: the column list that sets directory ID
        // 1019, the activity dialog and the upgrade dialog.
        assertTrue(Screens.await(() -> "1019".equals(TGConfig.getDirectoryID())
                && shown(ActivitiesDialog.class) != null && shown(UpgradeDialog2.class) != null));
        assertEquals("法律职业资格考试", TGConfig.getDirectoryName());
        assertTrue(TGConfig.getKeMuXinXi().contains("客观题"));
        assertTrue(TGConfig.getNeedUpgrade());
        assertTrue(Screens.texts(shown(UpgradeDialog2.class).getWindow().getDecorView()).contains("发现新版本 V1.2.0"));
        // The day the activity dialog was shown is stored as today's day of year. Reopening the
        // main screen later in this test shows that the dialog is not shown again that day.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), TGConfig.getActivityShowDay());

        // the activity picture counts a visit and opens the activity's page
        int visits = server.data.getAsJsonObject("activity").get("Visits").getAsInt();
        // Tapping the picture starts the activity's page and also reports a visit to the server,
        // which raises Visits by exactly one.
        Flow.click(shown(ActivitiesDialog.class).findViewById(R.id.iv_activities_img));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivePageActivity.class.getName(), page.getComponent().getClassName());
        // The page path travels in the extra named "3".
        assertEquals("activity/free-class", page.getStringExtra("3"));
        assertTrue(Screens.await(() -> server.data.getAsJsonObject("activity").get("Visits").getAsInt() == visits + 1));

        // tabs, then the first back press only warns
        Flow.click(((android.view.ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1));
        // The await's result is ignored here; the next assertion makes the real check.
        Screens.await(() -> !main.mineFragment.isHidden());
        assertFalse(main.mineFragment.isHidden());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_name).getVisibility());
        // A first back press only shows a toast; the screen keeps running.
        main.onBackPressed();
        assertEquals("再按一次回到桌面", Flow.toast());
        assertFalse(main.isFinishing());

        // the same day the activity does not come again
        int shownBefore = count(ActivitiesDialog.class);
        // A second main screen must show the upgrade dialog again, so there are two in total, and
        // make at least three more server calls, while the activity dialog count stays the same.
        int calls = server.calls().size();
        flow.open(MainActivity.class, new Intent());
        assertTrue(Screens.await(() -> count(UpgradeDialog2.class) == 2 && server.calls().size() >= calls + 3));
        assertEquals(shownBefore, count(ActivitiesDialog.class));
    }

    @Test
    public void currentVersionGetsNoUpgrade() throws Exception {
        // Edits the shared server data in place, so the original Edition element is saved first
        // and restored in finally.
        JsonObject latest = server.data.getAsJsonObject("appEdition");
        JsonElement edition = latest.get("Edition");
        latest.addProperty("Edition", "1.1.6");
        try {
            // needUpgrade is preset to true, so the await can only pass if the main screen cleared
            // it after seeing edition 1.1.6.
            TGConfig.setNeedUpgrade(true);
            flow.open(MainActivity.class, new Intent());
            assertTrue(Screens.await(() -> !TGConfig.getNeedUpgrade()));
            assertEquals(0, count(UpgradeDialog2.class));
        } finally {
            latest.add("Edition", edition);
        }
    }

    /**
     * Logs in locally as the given user, opens the Mine tab (the bottom bar's second child), then
     * opens settings from its icon.
     */
    private SettingActivity settings(String id, String phone) {
        Screens.loggedInAs(id, "key-" + id, "学员");
        TGConfig.setUserPhone(phone);
        MainActivity main = flow.open(MainActivity.class, new Intent());
        Flow.click(((android.view.ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1));
        Flow.click(main.findViewById(R.id.iv_setting));
        return (SettingActivity) flow.follow(main);
    }

    @Test
    public void logOut() throws Exception {
        SettingActivity setting = settings("1001", "13800000001");
        Flow.click(setting.findViewById(R.id.btn_logout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("确定退出登录？"));
        // Confirming the dialog logs out at once: login state and auth key are cleared before any
        // await.
        Flow.click(dialog.findViewById(R.id.btn_dialog_ok));
        assertFalse(TGConfig.getIsLogin());
        assertEquals("", TGConfig.getUserAuthKey());
        assertTrue(setting.isFinishing());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login is reopened with goToPageType 1.
        assertEquals(1, next.getIntExtra("goToPageType", 0));
    }

    @Test
    public void cancelAccountSendsTheRequest() throws Exception {
        SettingActivity setting = settings("1002", "13800000002");
        // Cancelling the account first shows a popup. The request then logs the user out and
        // returns to the login screen.
        Flow.click(setting.findViewById(R.id.llLogout));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.texts(popup.getContentView()).contains("注销账号"));
        assertTrue(Screens.await(() -> !TGConfig.getIsLogin()));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = Flow.user(server, "1002");
        // The server marks the user as having requested cancellation. It also stores a suggestion
        // carrying the user's phone, whose content must mention the cancellation; kept becomes
        // true if any suggestion matches.
        assertTrue(user.has("CancelRequested") && user.get("CancelRequested").getAsBoolean());
        boolean kept = false;
        for (JsonElement each : server.data.getAsJsonArray("suggestions")) {
            JsonObject suggestion = each.getAsJsonObject();
            kept |= "13800000002".equals(suggestion.get("UserTel").getAsString()) && suggestion.get("Content").getAsString().contains("注销");
        }
        assertTrue(kept);
    }

    @Test
    public void guestHasNoLogout() throws Exception {
        // Without a login, both the logout button and the cancel-account row are hidden.
        SettingActivity setting = flow.open(SettingActivity.class, new Intent());
        assertEquals(View.GONE, setting.findViewById(R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.llLogout).getVisibility());
    }
}
