/*
 * Drives LauncherActivity under Robolectric against a StubServer that is started once for the
 * class, with the preference store reset before each test. Each test launches the launcher as the
 * home screen would and sets TGConfig flags to pick the start path. It then advances the main
 * looper and builds the next screen with follow, which fails if nothing was started. Screens.show
 * prints each screen's texts and saves its PNG along the way.
 */
package com.alrania.judicial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.LauncherActivity;
import com.alrania.judicial.activity.LoginGuidanceActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, as the README's start command runs it: the launcher against the stub server,
 * printing each screen reached and saving its PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    /**
     * Shared by all tests, so its call log grows across them; a test counts it first and waits for
     * growth past that count.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Without this, flags set by one test would stay in the static store and steer the next
        // test's launcher.
        Screens.freshPreferences();
    }

    private static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs the whole start-up sequence to resumed, so the launcher's onCreate work and
        // its requests have begun by the time this returns.
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    /** Builds the activity the given one started, as the system would. */
    private static Activity follow(Activity from) {
        // Taking the intent removes it from the recorded queue, so each started screen is followed
        // only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started from " + from.getClass().getSimpleName(), next != null);
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent names its target by class name, and loading that name gives the class
            // buildActivity needs.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstStartAsksConsentThenGoesToGuidance() throws Exception {
        int before = server.calls().size();
        LauncherActivity launcher = (LauncherActivity) launch();
        // Waits for at least three stub calls beyond the earlier count, then looks for the dialog.
        assertTrue(Screens.await(() -> server.calls().size() >= before + 3));

        DialogFragment consent = null;
        // If there are several dialog fragments, the last one in the list is taken as the consent
        // dialog.
        for (Fragment f : launcher.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) consent = (DialogFragment) f;
        }
        assertTrue("the consent dialog shows", consent != null);
        View dialog = consent.getDialog().getWindow().getDecorView();
        List<String> texts = Screens.show("consent", dialog);
        // Passing the texts as the message shows them whenever the check fails.
        assertTrue(texts.toString(), texts.toString().contains("《"));

        dialog.findViewById(R.id.tvYes).performClick();
        // Runs the work the click posted before the agreement flag and the start button are read.
        ShadowLooper.idleMainLooper();
        assertTrue(TGConfig.getIsAgreement());
        View start = launcher.findViewById(R.id.btn_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        Screens.show(launcher);

        start.performClick();
        ShadowLooper.idleMainLooper();
        Activity next = follow(launcher);
        assertEquals(LoginGuidanceActivity.class, next.getClass());
        Screens.show(next);
    }

    @Test
    public void returningUserSeesTheAdThenMain() throws Exception {
        // Consent given, not the first start, logged in and both agreement flags set, so the
        // launcher takes the returning-user path.
        TGConfig.setIsAgreement(true);
        TGConfig.setIsFirstLauncher(false);
        TGConfig.setIsLogin(true);
        TGConfig.setAgreementComplete(true);
        LauncherActivity launcher = (LauncherActivity) launch();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.tv_skip).getVisibility());
        Screens.show(launcher);

        // Moves the looper clock on four seconds so the launcher's delayed step runs; follow then
        // requires that a screen was started.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        Activity main = follow(launcher);
        assertEquals(MainActivity.class, main.getClass());
        Screens.show(main);
    }

    @Test
    public void tappingTheStartAdOpensItsPage() throws Exception {
        TGConfig.setIsAgreement(true);
        TGConfig.setIsFirstLauncher(false);
        TGConfig.setIsLogin(true);
        TGConfig.setAgreementComplete(true);
        // one start fetches the ad, the next one shows it
        launch();
        // The first launcher is left running while the stub's reply arrives on another thread and
        // the ad is stored.
        assertTrue(Screens.await(() -> TGConfig.getAppStartNews() != null));
        LauncherActivity launcher = (LauncherActivity) launch();
        // No looper idle follows: the click must start the page at once for follow to find it.
        launcher.findViewById(R.id.iv_advertising).performClick();
        Activity page = follow(launcher);
        assertEquals(ActivePageActivity.class, page.getClass());
    }
}
