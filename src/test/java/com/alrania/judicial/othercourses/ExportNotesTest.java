/*
 * Opens the notes export screen for exam 38 and class type 1 against the stub server. For a user
 * who has the class, tapping a note's export button saves the PDF under the path TGConfig.getPdf
 * gives, with the stub file's bytes. It then starts a chooser wrapping an ACTION_SEND of that
 * file's Uri, and the button text becomes "分享". Another user sees "暂无数据". Each test keeps the
 * controller and destroys the activity at its end.
 */
package com.alrania.judicial.othercourses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ExportNotesActivity;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.stub.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The notes of a class, exported as PDF files and shared. */
@RunWith(RobolectricTestRunner.class)
public class ExportNotesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not kept, since no assertion here needs its address.
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Courses.fresh();
    }

    /**
     * Returns the controller rather than the activity, so each test can destroy the screen at its
     * end.
     */
    private static ActivityController<ExportNotesActivity> open() {
        Intent intent = new Intent(Courses.app(), ExportNotesActivity.class)
                .putExtra("examId", 38).putExtra("classTypeId", 1).putExtra("classname", "系统强化班");
        return Robolectric.buildActivity(ExportNotesActivity.class, intent).setup();
    }

    @Test
    public void exportsANoteAndSharesTheFile() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        ActivityController<ExportNotesActivity> controller = open();
        ExportNotesActivity notes = controller.get();
        View root = Courses.root(notes);
        assertTrue(Courses.await(() -> Courses.withText(root, "物权法讲义") != null));
        // the screen is in front, as the activity manager reports it
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(notes, ExportNotesActivity.class);
        // Set after the list has loaded and before the export tap, so the task list reports this
        // screen on top.
        shadowOf((ActivityManager) notes.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));

        // Takes the text view's direct parent as the row holding tv_notes_export; a deeper row
        // layout would break this lookup.
        View row = (View) Courses.withText(root, "民法总则讲义").getParent();
        row.findViewById(R.id.tv_notes_export).performClick();
        // The export finishes asynchronously; the queued chooser marks its end.
        assertTrue(Courses.await(() -> shadowOf(notes).peekNextStartedActivity() != null));

        // getPdf maps the note's relative address to the local file it was saved as.
        String saved = TGConfig.getPdf("media/notes/minfa-zongze.pdf");
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/media/notes/minfa-zongze.pdf").toPath()),
                Files.readAllBytes(new File(saved).toPath()));
        Intent chooser = shadowOf(notes).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(new File(saved)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The label change is awaited separately, since it need not land together with the started
        // chooser.
        assertTrue(Courses.await(() -> "分享".equals(((android.widget.TextView) row.findViewById(R.id.tv_notes_export)).getText().toString())));
        controller.destroy();
    }

    @Test
    public void aClassNotBoughtHasNoNotes() throws Exception {
        // Uses a different account, which the stub server answers with no notes for this class.
        Screens.loggedInAs("1002", "key-1002", "备考小王");
        ActivityController<ExportNotesActivity> controller = open();
        View root = Courses.root(controller.get());
        assertTrue(Courses.await(() -> Courses.withText(root, "暂无数据") != null));
        controller.destroy();
    }
}
