/*
 * Covers the ways into the app that do not start with a tap: a push receiver handling
 * notification, message and registration intents, a connectivity receiver, a content provider, a
 * deep link and a page's share button. Each test calls the component directly or builds the intent
 * the platform would deliver. It then checks the started activity, the local broadcast, the stub
 * server's last call, the provider's rows or the latest toast. A single stub server is started
 * once and shared by all the tests.
 */
package com.alrania.judicial.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.MyClassListActivity;
import com.alrania.judicial.activity.OpenClassListActivity;
import com.alrania.judicial.activity.PushTempActivity;
import com.alrania.judicial.activity.ClassCacheActivity;
import com.alrania.judicial.provider.LRChooseClass;
import com.alrania.judicial.receiver.JPushReceiver;
import com.alrania.judicial.receiver.NetBroadcastReceiver;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the host starts rather than a click. */
@RunWith(RobolectricTestRunner.class)
public class HostEntryTest {
    private static StubServer server;
    /**
     * Set again before each test, and used both as the receiver context and as the source of the
     * recorded started activities.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Clears stored preferences, so a registration id or login saved by one test cannot leak
        // into another.
        Screens.freshPreferences();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds an intent in the form a push broadcast arrives: an action plus one string extra.
     */
    private static Intent push(String action, String key, String value) {
        return new Intent(action).putExtra(key, value);
    }

    @Test
    public void anOpenedNotificationOpensThePageItsPushTypeNames() {
        // Both arrays share an index: push type "3" opens the active page, "2" the user's class
        // list and "1" the open class list.
        String[] types = {"3", "2", "1"};
        Class<?>[] screens = {ActivePageActivity.class, MyClassListActivity.class, OpenClassListActivity.class};
        for (int i = 0; i < types.length; i++) {
            new JPushReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA",
                    "{\"PushType\":\"" + types[i] + "\",\"LinkUrl\":\"" + server.url() + "/media/start.png\"}"));
            // The receiver starts the screen from the application context, so the start is
            // recorded on the application's shadow.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Every screen opened from a notification carries JPUSH_TAG set to true.
            assertTrue(started.getBooleanExtra("JPUSH_TAG", false));
        }
        new JPushReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"PushType\":\"9\"}"));
        // This also shows that the three earlier starts were each popped exactly once and none
        // were left queued.
        assertEquals("an unknown type opens nothing", null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aMessageIsPassedOnOnlyWhileMainIsInFront() {
        // Collects the "message" extra from every local broadcast carrying the action the receiver
        // forwards to.
        final List<String> got = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"));
        Intent message = push("cn.jpush.android.intent.MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "开考提醒");
        // isForeground is a static flag, so the test sets it for each delivery and puts it back to
        // false at the end for later tests.
        MainActivity.isForeground = false;
        new JPushReceiver().onReceive(app, message);
        MainActivity.isForeground = true;
        new JPushReceiver().onReceive(app, message);
        MainActivity.isForeground = false;
        // Local broadcasts are delivered through the main looper, so nothing reaches the list
        // until it is run.
        ShadowLooper.idleMainLooper();
        // One entry means the delivery made while Main was in the background was dropped.
        assertEquals(1, got.size());
        assertEquals("开考提醒", got.get(0));
    }

    @Test
    public void theRegistrationIdIsSentWithTheNextLogin() throws Exception {
        new JPushReceiver().onReceive(app, push("cn.jpush.android.intent.REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-42"));
        assertEquals("reg-42", TGConfig.getJPushRegistrationID());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText("study123");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // The count is taken before the click, so the wait below notices only the call made by
        // this login.
        int before = server.calls().size();
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Screens.await(() -> server.calls().size() > before));
        StubServer.Call call = server.calls().get(server.calls().size() - 1);
        assertEquals("Users.Login", call.method);
        // The stored registration id travels to the server in the login's OpenId parameter.
        assertEquals("reg-42", call.get("OpenId"));
    }

    @Test
    public void aConnectivityChangeReachesTheCacheScreen() {
        ClassCacheActivity screen = Robolectric.buildActivity(ClassCacheActivity.class).setup().get();
        NetBroadcastReceiver receiver = new NetBroadcastReceiver();
        // A receiver built after the screen already refers to it, so setting up the screen is what
        // links the two.
        assertTrue("the screen is the receiver's listener", receiver.evevt_classcache == screen);
        // No assertion follows: the check is that handling the connectivity action with the screen
        // linked does not throw.
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void theChooseClassProviderStoresRowsForAResolver() {
        ContentResolver resolver = app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(LRChooseClass.ChooseClassColumns.SERVER_ID, 77);
        values.put(LRChooseClass.ChooseClassColumns.LESSON_NAME, "民法总则");
        // The returned row URI is the handle the update and delete below act on.
        Uri row = resolver.insert(LRChooseClass.CONTENT_URI, values);

        ContentValues change = new ContentValues();
        change.put(LRChooseClass.ChooseClassColumns.PLAY_TIME, 120);
        assertEquals(1, resolver.update(row, change, null, null));
        try (Cursor cursor = resolver.query(LRChooseClass.CONTENT_URI, null,
                LRChooseClass.ChooseClassColumns.SERVER_ID + "=?", new String[]{"77"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("民法总则", cursor.getString(cursor.getColumnIndex(LRChooseClass.ChooseClassColumns.LESSON_NAME)));
            assertEquals(120, cursor.getInt(cursor.getColumnIndex(LRChooseClass.ChooseClassColumns.PLAY_TIME)));
            // SUBJECT_NAME was never supplied, so the provider fills it with an empty string
            // rather than null.
            assertEquals("", cursor.getString(cursor.getColumnIndex(LRChooseClass.ChooseClassColumns.SUBJECT_NAME)));
        }
        assertEquals(1, resolver.delete(row, null, null));
        try (Cursor cursor = resolver.query(LRChooseClass.CONTENT_URI, null, null, null, null)) {
            // The table is empty again, so the single row found earlier was the one inserted by
            // this test.
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void theDeepLinkOpensThePushScreenWithItsQueryValues() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("judicial://push?name=张三&age=28"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The intent is resolved through the manifest's filters; MATCH_DEFAULT_ONLY only matches a
        // filter that also declares the default category.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(PushTempActivity.class.getName(), target.activityInfo.name);
        Robolectric.buildActivity(PushTempActivity.class, link).setup();
        // The toast is built from the query: the name value, then age 28.
        assertEquals("name 张三,age 28", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPushLinkWithoutAnAgeOpensAndShowsTheName() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("judicial://push?name=张三"));
        Robolectric.buildActivity(PushTempActivity.class, link).setup();
        // A missing age query value shows as -1.
        assertEquals("name 张三,age -1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareEndsInTheStandInsErrorAndTheScreenSaysSo() {
        // Extra "3" carries the page URL, and ACTIVE_ISSHARE set to 1 is what turns on the share
        // control the test taps.
        Intent page = new Intent(app, ActivePageActivity.class)
                .putExtra("3", server.url() + "/media/start.png").putExtra("all_url", true).putExtra("ACTIVE_ISSHARE", 1);
        ActivePageActivity screen = Robolectric.buildActivity(ActivePageActivity.class, page).setup().get();
        screen.findViewById(R.id.tv_share).performClick();
        // The failure toast is posted to the main looper, so the looper has to run before the
        // toast can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
