/*
 * Changes the nickname and avatar from PersonalCenterActivity, then checks the stub server's user
 * record, TGConfig and the Mine tab of MainActivity. Results of started screens are handed back by
 * calling receiveResult directly. The profile helper keeps the main screen in a field so a test
 * can resume it with comeBack and read the refreshed values. Native graphics mode makes bitmaps
 * hold real pixels, so the avatar test can write an 8x8 PNG of one colour and later compare the
 * centre pixel of the image the Mine tab shows.
 */
package com.alrania.judicial.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.ModifyNickNameActivity;
import com.alrania.judicial.activity.PersonalCenterActivity;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A new nickname and a new avatar, shown again on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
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
     * One solid colour, so any pixel of the decoded avatar should equal it.
     */
    private static final int PURPLE = Color.rgb(121, 102, 210);
    /**
     * Set by profile so tests can resume the main screen later.
     */
    private MainActivity main;

    private PersonalCenterActivity profile(String id, String nickName) {
        Screens.loggedInAs(id, "key-" + id, nickName);
        main = flow.open(MainActivity.class, new Intent());
        // The bottom bar's second child is the Mine tab, which holds the personal-data row.
        Flow.click(((android.view.ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1));
        Flow.click(main.findViewById(R.id.ll_personal_data));
        return (PersonalCenterActivity) flow.follow(main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void newNicknameShowsOnTheMineTab() throws Exception {
        PersonalCenterActivity profile = profile("1005", "刷题达人");
        assertEquals("刷题达人", text(profile, R.id.tv_nick_name));
        Flow.click(profile.findViewById(R.id.item_nick_name));
        // peek leaves the intent in the queue, so follow can still take it. The intent is kept for
        // receiveResult later.
        Intent request = shadowOf(profile).peekNextStartedActivity();
        ModifyNickNameActivity modify = (ModifyNickNameActivity) flow.follow(profile);
        assertEquals("刷题达人", text(modify, R.id.activity_modify_nick_name_et));
        // The surrounding spaces are dropped: the server stores the name without them.
        Flow.type(modify, R.id.activity_modify_nick_name_et, " 法考必过 ");
        Flow.click(modify.findViewById(R.id.iv_share));
        assertTrue(Screens.await(modify::isFinishing));
        assertEquals("法考必过", Flow.user(server, "1005").get("NicName").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());

        // Hands the nickname screen's result intent back to the profile screen, which then shows
        // the new name.
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        assertEquals("法考必过", text(profile, R.id.tv_nick_name));
        flow.comeBack(main);
        assertEquals("法考必过", text(main, R.id.tv_my_name));
    }

    @Test
    public void emptyNicknameOrUnknownUserIsRefused() throws Exception {
        // Only the user id is set, without a login, for the blank-name case.
        TGConfig.setUserTableId("1001");
        ModifyNickNameActivity modify = flow.open(ModifyNickNameActivity.class, new Intent().putExtra("name", "法考学员"));
        ((EditText) modify.findViewById(R.id.activity_modify_nick_name_et)).setText("  ");
        // A blank name brings up a toast asking for a nickname of 1 to 12 characters, and the
        // server's name stays unchanged.
        Flow.click(modify.findViewById(R.id.iv_share));
        assertTrue(Screens.await(() -> "请输入1-12个字的昵称".equals(Flow.toast())));
        assertFalse(modify.isFinishing());
        assertEquals("法考学员", Flow.user(server, "1001").get("NicName").getAsString());

        // User 9999 has no record on the server. Saving the name logs the user out and opens the
        // login screen.
        Screens.loggedInAs("9999", "key-9999", "无名");
        ModifyNickNameActivity stranger = flow.open(ModifyNickNameActivity.class, new Intent().putExtra("name", "无名"));
        Flow.click(stranger.findViewById(R.id.iv_share));
        assertTrue(Screens.await(() -> !TGConfig.getIsLogin()));
        assertEquals(LoginActivity.class.getName(), shadowOf(stranger).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newAvatarShowsOnTheMineTab() throws Exception {
        PersonalCenterActivity profile = profile("1005", "刷题达人");
        Flow.click(profile.findViewById(R.id.item_head));
        Intent request = shadowOf(profile).getNextStartedActivity();
        assertTrue(request.getComponent().getClassName().startsWith("com.luck.picture.lib.Picture"));
        // resolveActivityInfo is non-null only when the manifest declares the selector activity.
        assertTrue("the selector is declared in the manifest", request.resolveActivityInfo(profile.getPackageManager(), 0) != null);

        // the picture the selector hands back: one image, compressed
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        // 8x8 pixels, all PURPLE, saved as a lossless PNG.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PURPLE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setMimeType("image/png");
        // The compressed path points to the same file, so whichever path the screen uploads, the
        // bytes are this PNG.
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        // Builds the result intent the picture selector would return for a single picked image.
        shadowOf(profile).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        assertTrue(Screens.await(() -> "头像修改成功".equals(Flow.toast())));
        String path = Flow.user(server, "1005").get("ImgUrl").getAsString();
        // The server stores the upload under upload/avatar/ with the user id 1005 as a prefix.
        assertTrue(path, path.startsWith("upload/avatar/1005-"));
        // TGConfig keeps the full URL: the server's base URL, a slash, then the stored path.
        assertEquals(server.url() + "/" + path, TGConfig.getImgUrl());
        // The file served at that URL must match the uploaded PNG byte for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Screens.fetch(TGConfig.getImgUrl()));

        flow.comeBack(main);
        ImageView photo = main.findViewById(R.id.iv_my_photo);
        // The image loads asynchronously after resuming, so the check is polled until the drawable
        // is a bitmap whose centre pixel is PURPLE.
        assertTrue("the Mine tab shows the new picture", Screens.await(() -> photo.getDrawable() instanceof BitmapDrawable
                && centre(((BitmapDrawable) photo.getDrawable()).getBitmap()) == PURPLE));
    }

    /**
     * For the 8x8 avatar this reads the pixel at (4, 4).
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
