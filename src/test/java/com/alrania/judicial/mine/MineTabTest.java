/*
 * Checks the "我的" tab in Robolectric against a class-wide StubServer, with preferences reset
 * before each test. The profile card is checked for a logged-in user, for a switch to another user
 * and for a guest. The welfare pack is followed to the first home banner's activity page. The
 * study tools row is checked with and without an app to take the store link. The consult buttons
 * of a test report and of the about page must open the dialer on the service number from
 * resources.
 */
package com.alrania.judicial.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.AboutActivity;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.PersonalCenterActivity;
import com.alrania.judicial.activity.SettingActivity;
import com.alrania.judicial.activity.TestReportActivity;
import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The "我的" tab: the profile card, the welfare pack, the study tools and the service phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineTabTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
    }

    @Test
    public void profileCardShowsTheLoggedInUserAndOpensThePersonalCentre() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        TGConfig.setUserPhone("13800000001");
        // The avatar path is relative; the check below looks for a request to that path among the
        // stub server's recorded calls.
        TGConfig.setImgUrl("media/start.png");
        MainActivity main = Mine.mineTab();
        assertEquals("法考学员", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.tv_my_phone)).getText().toString());
        assertTrue("the avatar is fetched from the image host",
                Screens.await(() -> server.calls().stream().anyMatch(c -> c.path.equals("media/start.png"))));
        Screens.show("MineTab", main.getWindow().getDecorView());

        Mine.click(main, R.id.ll_personal_data);
        assertEquals(PersonalCenterActivity.class, Mine.classOf(shadowOf(main).getNextStartedActivity()));

        // Another user logs in elsewhere; the card follows on coming back.
        Screens.loggedInAs("1002", "key-1002", "备考小王");
        TGConfig.setUserPhone("13800000002");
        // Calling the fragment's onResume directly must make the card re-read the saved name and
        // phone, as it does on coming back to the tab.
        main.mineFragment.onResume();
        assertEquals("备考小王", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
        assertEquals("13800000002", ((TextView) main.findViewById(R.id.tv_my_phone)).getText().toString());
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        MainActivity main = Mine.mineTab();
        // A guest sees the login prompt in place of the name and an empty phone line.
        assertEquals("请先登录", ((TextView) main.findViewById(R.id.tv_my_name)).getText().toString());
        assertEquals("", ((TextView) main.findViewById(R.id.tv_my_phone)).getText().toString());

        Mine.click(main, R.id.ll_personal_data);
        assertEquals(LoginActivity.class, Mine.classOf(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void welfarePackOpensTheFirstHomeBanner() throws Exception {
        // Clearing the shared banner list first means the wait below can succeed only once the
        // home tab has loaded banners anew.
        TGConsts.mAppBannerDataResult.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertTrue("the home tab loads its banners", Screens.await(() -> !TGConsts.mAppBannerDataResult.isEmpty()));
        ((android.view.ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        // The bottom bar's second child switches to the "我的" tab; idling lets the switch finish
        // before the welfare row is clicked.
        ShadowLooper.idleMainLooper();

        Mine.click(main, R.id.tv_fulibao);
        // The welfare pack opens the first banner, so its URL, share flag and activity id must
        // come through as the "3", "ACTIVE_ISSHARE" and "ActiveID" extras.
        AppBannerDataResult.InfoBean first = TGConsts.mAppBannerDataResult.get(0);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivePageActivity.class, Mine.classOf(page));
        assertEquals(first.getNewSrc(), page.getStringExtra("3"));
        assertEquals(first.getIsShare(), page.getIntExtra("ACTIVE_ISSHARE", -1));
        assertEquals(String.valueOf(first.getActivityId()), page.getStringExtra("ActiveID"));

        // Starting the activity page from that same intent checks that the page loads a URL
        // carrying the banner's ActivityId.
        Activity active = Robolectric.buildActivity(ActivePageActivity.class, page).setup().get();
        String loaded = shadowOf((android.webkit.WebView) active.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("ActivityId=" + first.getActivityId()));
    }

    @Test
    public void studyToolsOpenTheStorePage() {
        MainActivity main = Mine.mineTab();
        Mine.click(main, R.id.ll_study_utils);
        Intent store = shadowOf(main).getNextStartedActivity();
        // The study tools row hands a market link for the app's package to any app that can view
        // it.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.alrania.androidapp", store.getDataString());

        // Without a store app the tap does nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric starts only activities that resolve, and no store
        // app is registered, so no intent is recorded.
        Mine.click(main, R.id.ll_study_utils);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void consultButtonsDialTheServicePhone() {
        // Both checks expect the dialer to open on the kefutel string, so changing that resource
        // changes the expected URI.
        String tel = "tel:" + RuntimeEnvironment.getApplication().getString(R.string.kefutel);
        // The consult button of a past paper's report (reached from the answer history).
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        Activity report = Robolectric.buildActivity(TestReportActivity.class, new Intent()
                .putExtra("reportID", "9001").putExtra("tag", "moni_linian")).setup().get();
        // The report for id 9001 with the moni_linian tag is opened straight from an intent;
        // ACTION_DIAL only fills in the number and places no call.
        Mine.click(report, R.id.tv_consultation);
        Intent dial = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(tel, dial.getDataString());

        // The service phone of the about page (设置 → 关于我们).
        MainActivity main = Mine.mineTab();
        Mine.click(main, R.id.iv_setting);
        Activity setting = Mine.follow(main);
        assertEquals(SettingActivity.class, setting.getClass());
        Mine.click(setting, R.id.item_about);
        Activity about = Mine.follow(setting);
        assertEquals(AboutActivity.class, about.getClass());
        // The number must be visible on the about page before its row is tapped; the window's
        // texts serve as the failure message.
        assertTrue(Mine.texts(about.getWindow().getDecorView()), Mine.texts(about.getWindow().getDecorView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.kefutel)));
        Mine.click(about, R.id.tv_kefu_tel);
        dial = shadowOf(about).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(tel, dial.getDataString());
    }
}
