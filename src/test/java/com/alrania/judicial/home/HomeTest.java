/*
 * Checks the home tab as the launcher opens MainActivity: the banner and where each of its five
 * pages leads, the exam countdown split into one digit per box, the news ticker and the free-class
 * list. startServer asks the stub server's free-class method once, before any test runs. The
 * expected class count, name and id therefore come from the server's own answer rather than from
 * values copied into the test. Each test starts from fresh preferences and logs in user 1001 only
 * where the checks depend on a user.
 */
package com.alrania.judicial.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.FreeClassDetailActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.MockExamsActivity;
import com.alrania.judicial.activity.OpenClassListActivity;
import com.alrania.judicial.activity.TGHtmlActivity;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The home tab's banner, exam countdown, news ticker and free classes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    /**
     * The server is started once and shared, so its free-class answer and the home tab's own
     * request see the same data.
     */
    private static StubServer server;
    /** What NewApp.GetShiTingClassList answers the home tab (ExamId 1019, first 3). */
    private static JsonArray freeClasses;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // The request JSON is encoded as GBK bytes and then as Base64, and the result is
        // URL-encoded because Base64's +, / and = are not plain query characters.
        String req = Base64.getEncoder().encodeToString(
                "{\"ExamId\":\"1019\",\"PageIndex\":1,\"PageSize\":3}".getBytes(Charset.forName("GBK")));
        String url = server.url() + "/APIService.aspx/?method=NewApp.GetShiTingClassList&v=1&req=" + URLEncoder.encode(req, "UTF-8");
        // The classes are the data array of the server's JSON answer, and with PageSize 3 that
        // array holds at most 3 entries.
        freeClasses = new JsonParser().parse(HomeFlow.fetch(url)).getAsJsonObject().getAsJsonArray("data");
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
    }

    @Test
    public void homeShowsBannersCountdownNewsAndFreeClasses() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        MainActivity main = HomeFlow.main();
        // The shown texts are collected once here and checked against the ticker and class names
        // below.
        List<String> texts = Screens.show(main);

        Banner banner = main.findViewById(R.id.home_banner);
        assertEquals(5, HomeFlow.pager(banner).getAdapter().getCount());
        // The banners are also held in TGConsts, and the second one has link type 4, the purchase
        // page tapped in the next test.
        assertEquals(5, TGConsts.mAppBannerDataResult.size());
        assertEquals(4, TGConsts.mAppBannerDataResult.get(1).getLinkType());

        // the countdown shows the days to the next exam date, one digit a box
        String label = ((TextView) main.findViewById(R.id.tv_exam_time)).getText().toString();
        // matches needs the whole label to fit the pattern, so any extra text around the date
        // fails this check.
        Matcher date = Pattern.compile("距离(\\d{4})年(\\d{2})月(\\d{2})日考试仅剩").matcher(label);
        assertTrue(label, date.matches());
        // The number of days from today to the parsed date is split into digits: for example 123
        // gives 1, 2 and 3, and 45 gives 0, 4 and 5.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(
                Integer.parseInt(date.group(1)), Integer.parseInt(date.group(2)), Integer.parseInt(date.group(3))));
        // Below 366 days, the hundreds box holds at most 3 and the next exam date is never in the
        // past.
        assertTrue(days >= 0 && days < 366);
        assertEquals(String.valueOf(days / 100), ((TextView) main.findViewById(R.id.tv_exam_countdown_bai)).getText().toString());
        assertEquals(String.valueOf(days / 10 % 10), ((TextView) main.findViewById(R.id.tv_exam_countdown_shi)).getText().toString());
        assertEquals(String.valueOf(days % 10), ((TextView) main.findViewById(R.id.tv_exam_countdown_ge)).getText().toString());

        AdapterViewFlipper flipper = main.findViewById(R.id.view_flipper);
        assertEquals(10, flipper.getCount());
        assertTrue(texts.contains("2027年国家统一法律职业资格考试报名时间预测"));

        RecyclerView classes = main.findViewById(R.id.rv_classes);
        // The list shows as many classes as the server's answer holds.
        assertEquals(freeClasses.size(), classes.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains(freeClasses.get(0).getAsJsonObject().get("SubjectName").getAsString()));
    }

    @Test
    public void eachBannerGoesWhereItsLinkTypeSays() throws Exception {
        // A logged-in user is needed because the purchase page carries the user's id as web_uid.
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        MainActivity main = HomeFlow.main();
        Banner banner = main.findViewById(R.id.home_banner);

        HomeFlow.tapBanner(banner, 0);   // a web page
        Intent page = HomeFlow.next(main);
        assertEquals(ActivePageActivity.class.getName(), page.getComponent().getClassName());
        // The extra keyed "3" holds the page's site path, not a full address.
        assertEquals("/active/fulibao.html", page.getStringExtra("3"));
        assertEquals(1, page.getIntExtra("ACTIVE_ISSHARE", 0));
        assertEquals("12", page.getStringExtra("ActiveID"));

        HomeFlow.tapBanner(banner, 1);   // a purchase page
        Intent buy = HomeFlow.next(main);
        assertEquals(TGHtmlActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("101", buy.getStringExtra("web_pid"));
        assertEquals("1001", buy.getStringExtra("web_uid"));

        HomeFlow.tapBanner(banner, 2);
        assertEquals(OpenClassListActivity.class.getName(), HomeFlow.next(main).getComponent().getClassName());
        HomeFlow.tapBanner(banner, 3);
        assertEquals(MockExamsActivity.class.getName(), HomeFlow.next(main).getComponent().getClassName());

        // course choice: an event for the main screen, which has no such tab and stays on this one
        HomeFlow.Events events = new HomeFlow.Events();
        EventBus.getDefault().register(events);
        // The remaining started screens are drained so that the null check below sees only what
        // banner 4 starts.
        HomeFlow.drain(main);
        try {
            HomeFlow.tapBanner(banner, 4);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Exactly one String event is posted, and no other String event reaches the recorder
        // during the tap.
        assertEquals("[ElectiveCourse]", events.posted.toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The home fragment is still showing, because the main screen has no tab to switch to for
        // that event.
        assertFalse(HomeFlow.home(main).isHidden());
    }

    @Test
    public void aFreeClassAsksAGuestToLogInFirst() throws Exception {
        // This guard makes a failure point at the server's data rather than at the click below.
        assertTrue("the free-class endpoint answers classes", freeClasses.size() > 0);
        MainActivity main = HomeFlow.main();
        RecyclerView classes = main.findViewById(R.id.rv_classes);
        assertTrue(Screens.await(() -> classes.getAdapter().getItemCount() > 0));
        Screens.show(main);

        classes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent login = HomeFlow.next(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A default of -1 tells an absent extra apart from the 0 that is expected.
        assertEquals(0, login.getIntExtra("goToPageType", -1));

        // Logging in without rebuilding the screen works because the click checks login state when
        // it happens.
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        classes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = HomeFlow.next(main);
        JsonObject first = freeClasses.get(0).getAsJsonObject();
        assertEquals(FreeClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the first class's id and name exactly as the server gave them.
        assertEquals(first.get("ClassID").getAsInt(), detail.getIntExtra("PARAS_ClassId", 0));
        assertEquals(first.get("ClassName").getAsString(), detail.getStringExtra("PARAS_ClassName"));
    }
}
