/*
 * Checks exam news from two home-tab entries. The first is the news list screen, which shows 20
 * items, pages once to the server's total of 23 and then stops asking. The second is the ticker,
 * whose items open ActivePageActivity. For items with a site path and items with a whole address,
 * the tests check the address passed in the extra keyed "3" and then load that page. newsCalls
 * counts the stub server's recorded News.GetNewsList requests so the test can tell a fetch from a
 * skipped one.
 */
package com.alrania.judicial.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.NewsListActivity;
import com.alrania.judicial.stub.StubServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Exam news, from the home tab's news entry and its ticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
    }

    private static long newsCalls() {
        // The shared server records calls from every test, so callers compare two counts rather
        // than rely on an absolute number.
        return server.calls().stream().filter(c -> "News.GetNewsList".equals(c.method)).count();
    }

    @Test
    public void newsListPagesThroughTheNewsAndOpensAnItem() throws Exception {
        MainActivity main = HomeFlow.main();
        main.findViewById(R.id.iv_zixun).performClick();
        Intent intent = HomeFlow.next(main);
        assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
        NewsListActivity news = HomeFlow.open(intent);
        RecyclerView list = news.findViewById(R.id.grid_view);
        // The first page holds 20 items.
        assertTrue(Screens.await(() -> list.getAdapter().getItemCount() == 20));
        assertTrue(Screens.show(news).contains("热点资讯"));

        // pulling up fetches page 2, then stops at the server's total without asking again
        SmartRefreshLayout refresh = news.findViewById(R.id.refresh);
        refresh.autoLoadMore();
        assertTrue(Screens.await(() -> {
            // Each poll moves the main looper 300 ms forward so the refresh layout's delayed work
            // can run.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            // 20 + 3 = 23, so the second page brought the last 3 items of the server's total.
            return list.getAdapter().getItemCount() == 23;
        }));
        long calls = newsCalls();
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two seconds of idle time with the call count unchanged shows that the second pull sent
        // no request.
        assertEquals(calls, newsCalls());
        assertEquals(23, list.getAdapter().getItemCount());

        // an item with a site path opens on the news host, one with a full address as it is
        list.scrollToPosition(0);
        Screens.show(news);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent first = HomeFlow.next(news);
        assertEquals(server.url() + "/news/1.html", first.getStringExtra("3"));
        // all_url is set for both kinds of item, and row 0's site path arrives already joined to
        // the server's host.
        assertTrue(first.getBooleanExtra("all_url", false));
        list.scrollToPosition(10);
        Screens.show(news);
        // Row 10 is the 11th item, the one whose link is a whole address, and its address passes
        // through unchanged.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent full = HomeFlow.next(news);
        assertEquals(server.url() + "/news/11.html", full.getStringExtra("3"));

        ActivePageActivity page = HomeFlow.open(first);
        // The page loads the address from the extra as given.
        assertEquals(server.url() + "/news/1.html", HomeFlow.lastUrl(page.findViewById(R.id.web_view)));
        assertTrue(HomeFlow.fetch(server.url() + "/news/1.html").contains("<title>2027年国家统一法律职业资格考试报名时间预测</title>"));
    }

    @Test
    public void theTickerOpensTheNewsShownWhateverItsLinkType() throws Exception {
        MainActivity main = HomeFlow.main();
        AdapterViewFlipper ticker = main.findViewById(R.id.view_flipper);
        // showNext moves to the second item, and the click is sent for whichever child is
        // displayed.
        ticker.showNext();
        ticker.performItemClick(ticker.getCurrentView(), ticker.getDisplayedChild(), 0);
        Intent intent = HomeFlow.next(main);
        assertEquals(ActivePageActivity.class.getName(), intent.getComponent().getClassName());
        // The second ticker item opens the news page numbered 2.
        assertEquals(server.url() + "/news/2.html", intent.getStringExtra("3"));

        ActivePageActivity page = HomeFlow.open(intent);
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(server.url() + "/news/2.html", HomeFlow.lastUrl(web));
        assertTrue(HomeFlow.fetch(HomeFlow.lastUrl(web)).contains("零基础考生如何制定一年备考计划"));

        // the next item's link is a whole address, opened as it is
        ticker.showNext();
        // The click is sent for the child now displayed, the third item.
        ticker.performItemClick(ticker.getCurrentView(), ticker.getDisplayedChild(), 0);
        assertEquals(server.url() + "/news/3.html", HomeFlow.next(main).getStringExtra("3"));
    }
}
