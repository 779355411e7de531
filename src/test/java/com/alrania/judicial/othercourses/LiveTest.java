/*
 * Hosts the live fragment in an activity against a stub server and compares what its two
 * pull-to-refresh lists show with the lesson names the server returns for the same LiveClassList
 * queries. The test then follows the collect-data button to the information collection page. There
 * it checks that a long press on the code image shows the saved toast and writes one non-empty
 * file under Pictures/Screenshots. Before each test, setUp resets course state and logs user 1001
 * in.
 */
package com.alrania.judicial.othercourses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.InformationCollectionActivity;
import com.alrania.judicial.been.OpenClassResult;
import com.alrania.judicial.fragment.liveFragments.LiveFragment;
import com.alrania.judicial.stub.StubServer;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The live tab, its open classes and the user's own live classes; the information collection page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Courses.fresh();
        Screens.loggedInAs("1001", "key-1001", "法考学员");
    }

    /** The lesson names of the server's answer to the call the page makes. */
    private static List<String> lessons(String query) throws Exception {
        // Queries the stub server directly over HTTP and reads the body as UTF-8, so the Chinese
        // lesson names decode as they were sent.
        try (InputStreamReader in = new InputStreamReader(new URL(server.url() + "/api/LiveClassList?" + query).openStream(), StandardCharsets.UTF_8)) {
            OpenClassResult result = new Gson().fromJson(in, OpenClassResult.class);
            List<String> names = new ArrayList<>();
            // The answer groups lessons by day, and the names are flattened in day order, then in
            // lesson order.
            for (OpenClassResult.InfoBean day : result.getInfo()) {
                for (OpenClassResult.InfoBean.LiveListsBean lesson : day.getLiveLists()) names.add(lesson.getLiveName());
            }
            return names;
        }
    }

    @Test
    public void showsTheOpenClassesAndTheUsersLiveClasses() throws Exception {
        List<String> open = lessons("UserId=1001");
        // The same endpoint with paging and IsMyClass=1 gives the list that the user's own page is
        // compared with; the first query gives the list for the open page.
        List<String> mine = lessons("UserId=1001&PageSize=20&PageIndex=1&IsMyClass=1");
        FragmentActivity host = Courses.host(LiveFragment.newInsteance());
        View root = Courses.root(host);
        // The tab label appearing shows that the fragment's layout has been built, so the views
        // looked up below exist.
        assertTrue(Courses.await(() -> Courses.withText(root, "我的直播") != null));
        View openPage = host.findViewById(R.id.refresh_open_class);
        View myPage = host.findViewById(R.id.refresh_my_class);
        // the open list is longer than the screen: its first lessons show
        assertTrue(Courses.await(() -> Screens.texts(openPage).containsAll(open.subList(0, 2)) && Screens.texts(myPage).containsAll(mine)));
        // Stops the check above from passing vacuously, since containsAll of an empty list is
        // always true.
        assertTrue(!mine.isEmpty());

        // the open classes page leads to the information collection page, whose code image is saved on a long press
        View openClasses = (View) openPage.getParent();
        openClasses.findViewById(R.id.live_collect_data).performClick();
        InformationCollectionActivity collect = Courses.follow(host, InformationCollectionActivity.class);
        collect.findViewById(R.id.iv_wx_code).performLongClick();
        assertEquals("图片已保存!", ShadowToast.getTextOfLatestToast());
        File screenshots = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        // Exactly one non-empty file is required, so the long press must save the image once and
        // must write actual bytes.
        assertTrue(screenshots.list().length == 1 && screenshots.listFiles()[0].length() > 0);
    }
}
