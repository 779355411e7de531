/*
 * Starts screens of the user's personal area one at a time against the stub server and checks what
 * each one shows, sends to the server or returns to its caller. It covers the re-read application
 * with its list and result, the agreement prompt, red packets by tab, the recommend page and its
 * share, student services with the class adviser, the three-level class directory, and the
 * agreements and welfare pages. Each screen is built from the intent the previous screen started,
 * and results are fed back with receiveResult to drive the caller's result handling. Unlike the
 * mock tests, setUp does not reload the server data, so a test that adds shared data removes it
 * itself.
 */
package com.alrania.judicial.otherbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ApplyRereadActivity;
import com.alrania.judicial.activity.ApplyRereadListActivity;
import com.alrania.judicial.activity.ApplyRereadResultActivity;
import com.alrania.judicial.activity.BelongClassFirstActivity;
import com.alrania.judicial.activity.BelongClassSecondActivity;
import com.alrania.judicial.activity.FulibaoActivity;
import com.alrania.judicial.activity.MyAgreementActivity;
import com.alrania.judicial.activity.MyClassAdviserActivity;
import com.alrania.judicial.activity.MyRedPacketActivity;
import com.alrania.judicial.activity.RecommendActivity;
import com.alrania.judicial.activity.StudentServiceActivity;
import com.alrania.judicial.stub.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The "my" screens of other versions, each started by the intent its caller builds,
 * against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {
    /**
     * One server for the whole class; its data persists from one test to the next.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
        // Each test starts as user 1001 unless it logs in again, as the agreement test does.
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        OtherbankScreens.clicksEnabled();
    }

    @After
    public void tearDown() {
        OtherbankScreens.closeAll();
    }

    /**
     * Returns the first attached row whose view texts include the given text; only rows currently
     * laid out as children are searched, and the error lists the whole list's texts.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    private static boolean shows(Activity activity, String text) {
        return Screens.texts(activity.getWindow().getDecorView()).contains(text);
    }

    /**
     * Checks that the started intent targets the expected screen, then builds that screen from the
     * same intent so the caller's extras reach it.
     */
    private static <T extends Activity> T follow(ShadowActivity.IntentForResult next, Class<T> type) {
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return OtherbankScreens.start(type, next.intent);
    }

    /** Apply for a re-read (class picked, exam picture uploaded), then see it in the list; a result is acknowledged. */
    @Test
    public void applyForRereadAndSeeResults() throws Exception {
        ApplyRereadListActivity list = OtherbankScreens.start(ApplyRereadListActivity.class);
        RecyclerView rows = list.findViewById(R.id.answer_recyclerview);
        // An approved application in the list shows that the first load has arrived.
        assertTrue(Screens.await(() -> Screens.texts(rows).contains("申请通过")));

        OtherbankScreens.click(list.findViewById(R.id.btn_apply));
        // Kept so this same request can later be answered with RESULT_OK back to the list.
        ShadowActivity.IntentForResult toApply = shadowOf(list).getNextStartedActivityForResult();
        ApplyRereadActivity apply = follow(toApply, ApplyRereadActivity.class);
        assertTrue(Screens.await(() -> apply.findViewById(R.id.btn_apply).isShown()));
        ((EditText) apply.findViewById(R.id.et_real_name)).setText("王小明");
        ((EditText) apply.findViewById(R.id.et_id_card)).setText("110101199001011234");
        ((EditText) apply.findViewById(R.id.et_class_adviser)).setText("李老师");

        OtherbankScreens.click(apply.findViewById(R.id.item_class_reread));
        View confirm = apply.findViewById(R.id.tv_confirme);
        // The wheel is taken as the second child of the confirm button's grandparent, so this
        // lookup depends on the picker's layout.
        NumberPicker wheel = (NumberPicker) ((android.view.ViewGroup) confirm.getParent().getParent()).getChildAt(1);
        // the classes come after the state; the picker shows them once they are in
        assertTrue(Screens.await(() -> {
            OtherbankScreens.click(apply.findViewById(R.id.item_class_reread));
            return wheel.getDisplayedValues() != null;
        }));
        // Two classes are offered: the one already re-read stays in the list, only marked.
        assertEquals("the class already re-read is offered but marked", 2, wheel.getDisplayedValues().length);
        OtherbankScreens.click(confirm);
        // Confirming writes the picked class back onto the form.
        assertTrue(shows(apply, "2020法考系统强化班"));

        OtherbankScreens.click(apply.findViewById(R.id.item_upload_examination_results));
        ShadowActivity.IntentForResult toGallery = shadowOf(apply).getNextStartedActivityForResult();
        // Writes a few bytes to a cache file so the path handed back names an existing file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "score.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The picked picture is marked as compressed, with its compressed path set to the file,
        // and handed back as a gallery result of one item.
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        shadowOf(apply).receiveResult(toGallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertTrue(Screens.await(() -> apply.findViewById(R.id.iv_upload_examination_results).isShown()));

        OtherbankScreens.click(apply.findViewById(R.id.btn_apply));
        assertTrue(Screens.await(() -> shows(apply, "您的重读申请已经提交")));
        // The new application is the last entry stored under user 1001 in the stub's re-reads.
        JsonObject added = last(server.data.getAsJsonObject("otherbank").getAsJsonObject("rereads").getAsJsonArray("1001"));
        assertEquals("2020法考系统强化班", added.get("PackageName").getAsString());
        assertTrue(added.get("ImageFile").getAsString().startsWith("upload/"));
        // No user's head image may equal the uploaded path, so the exam picture must not have been
        // saved as anyone's avatar.
        for (JsonElement user : server.data.getAsJsonArray("users")) {
            assertTrue("the exam picture is no head image", !user.getAsJsonObject().get("ImgUrl").equals(added.get("ImageFile")));
        }

        // Answering the apply screen's request with RESULT_OK leads the list to show the new
        // application, seen by its progress button text.
        shadowOf(list).receiveResult(toApply.intent, Activity.RESULT_OK, null);
        assertTrue(Screens.await(() -> Screens.texts(rows).contains("查看进度")));

        // Tapping the approved row opens the result screen for it.
        row(rows, "申请通过").performClick();
        Intent toResult = shadowOf(list).getNextStartedActivity();
        ApplyRereadResultActivity result = OtherbankScreens.start(ApplyRereadResultActivity.class, toResult);
        assertTrue(shows(result, "您的申请已经通过"));
        OtherbankScreens.click(result.findViewById(R.id.btn_default));
        assertTrue(result.isFinishing());
        // The acknowledged application is the first stored entry; its Known flag turns true once
        // the confirm tap reaches the server.
        assertTrue(Screens.await(() -> first(server.data.getAsJsonObject("otherbank").getAsJsonObject("rereads").getAsJsonArray("1001"))
                .get("Known").getAsBoolean()));
    }

    /** While an agreement is unsigned the application first asks to sign it. */
    @Test
    public void rereadAsksForTheAgreementFirst() throws Exception {
        // An unsigned agreement for user 1004 is added to the shared data; the finally block
        // removes it because setUp does not reload the fixture, and later tests would otherwise
        // meet it too.
        JsonObject agreement = new JsonObject();
        agreement.addProperty("Id", 63);
        agreement.addProperty("UserTableId", "1004");
        agreement.addProperty("Title", "重读学员协议");
        agreement.addProperty("Text", "重读期间学员应按时参加学习。");
        agreement.addProperty("Signed", false);
        server.data.getAsJsonArray("agreements").add(agreement);
        Screens.loggedInAs("1004", "key-1004", "小李");
        try {
            ApplyRereadActivity apply = OtherbankScreens.start(ApplyRereadActivity.class);
            // Waits for a dialog that contains the ok button, not just for any dialog.
            assertTrue(Screens.await(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok) != null));
            OtherbankScreens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
            ShadowActivity.IntentForResult toAgreement = shadowOf(apply).getNextStartedActivityForResult();
            assertEquals(MyAgreementActivity.class.getName(), toAgreement.intent.getComponent().getClassName());
            // The agreement screen must be started for a result with request code 10001.
            assertEquals(10001, toAgreement.requestCode);
        } finally {
            server.data.getAsJsonArray("agreements").remove(agreement);
        }
    }

    /** The user's red packets by tab. */
    @Test
    public void redPacketsByState() throws Exception {
        MyRedPacketActivity packets = OtherbankScreens.start(MyRedPacketActivity.class);
        assertTrue(Screens.await(() -> shows(packets, "新人红包")));
        ViewPager pager = packets.findViewById(R.id.vp_red_packet);
        // Switches tabs through the pager and checks each tab for its own kind of packet.
        pager.setCurrentItem(1);
        assertTrue(Screens.await(() -> shows(packets, "推荐有礼")));
        pager.setCurrentItem(2);
        assertTrue(Screens.await(() -> shows(packets, "活动红包")));
    }

    /** The red packets earned by recommending; a share that fails earns none. */
    @Test
    public void recommendShowsCountAndShares() throws Exception {
        RecommendActivity recommend = OtherbankScreens.start(RecommendActivity.class);
        // the message alternates once a second with the count the server gives
        assertTrue(Screens.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shows(recommend, "你已获得1个红包");
        }));

        OtherbankScreens.click(recommend.findViewById(R.id.btn_share));
        // Before the package below is installed, the share tap shows this toast.
        assertEquals("请安装最新微信", ShadowToast.getTextOfLatestToast());

        // Registers a package under that name with the shadow package manager before the second
        // share.
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(recommend.getPackageManager()).installPackage(weixin);
        // Records how many calls have been made so far, so only the calls made after the second
        // tap are checked.
        int before = server.calls().size();
        OtherbankScreens.click(recommend.findViewById(R.id.btn_share));
        // The condition never holds, so this only spends the full wait, giving calls from the tap
        // time to arrive.
        Screens.await(() -> false);
        // None of the calls made after the tap may be to AddRedPacket.
        for (StubServer.Call call : server.calls().subList(before, server.calls().size())) {
            assertTrue("no red packet without a share", !call.path.equals("api/AddRedPacket"));
        }
    }

    /** Student services lead to the class adviser with the hotline; the class directory picks three levels. */
    @Test
    public void studentServicesAdviserAndBelongClass() throws Exception {
        StudentServiceActivity services = OtherbankScreens.start(StudentServiceActivity.class);
        OtherbankScreens.click(services.findViewById(R.id.item_class_adviser));
        Intent next = shadowOf(services).getNextStartedActivity();
        MyClassAdviserActivity adviser = OtherbankScreens.start(MyClassAdviserActivity.class, next);
        assertTrue(Screens.await(() -> shows(adviser, "李老师") && shows(adviser, "400-800-1019（09:00 - 18:00）")));
        OtherbankScreens.click(adviser.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) adviser.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the adviser's account on the clipboard, not the hotline number.
        assertEquals("fakao_li01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        BelongClassFirstActivity first = OtherbankScreens.start(BelongClassFirstActivity.class);
        RecyclerView level2 = first.findViewById(R.id.rv_level2);
        assertTrue(Screens.await(() -> Screens.texts(level2).contains("客观题")));
        // Tapping a second-level row opens the third level for a result.
        row(level2, "客观题").performClick();
        ShadowActivity.IntentForResult toSecond = shadowOf(first).getNextStartedActivityForResult();
        BelongClassSecondActivity second = follow(toSecond, BelongClassSecondActivity.class);
        RecyclerView level3 = second.findViewById(R.id.rv_level3);
        assertTrue(Screens.await(() -> Screens.texts(level3).contains("真题精讲班")));
        row(level3, "真题精讲班").performClick();
        // The third level's chosen result is fed back to the first screen, which then sets its own
        // result carrying all three ids: 10, 1019 and 101902.
        Intent chosen = shadowOf(second).getResultIntent();
        shadowOf(first).receiveResult(toSecond.intent, Activity.RESULT_OK, chosen);
        Intent picked = shadowOf(first).getResultIntent();
        assertEquals(10, picked.getIntExtra("ONE_DIRECTORY_ID", 0));
        assertEquals(1019, picked.getIntExtra("TWO_DIRECTORY_ID", 0));
        assertEquals(101902, picked.getIntExtra("THREE_DIRECTORY_ID", 0));
    }

    /** The agreements page opened from "my" may be left; the welfare page shows. */
    @Test
    public void agreementsMayBeLeftAndWelfareShows() throws Exception {
        // With isAllowBack set, the back tap must finish the agreements page with RESULT_OK.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAgreementActivity.class).putExtra("isAllowBack", true);
        MyAgreementActivity agreements = OtherbankScreens.start(MyAgreementActivity.class, intent);
        OtherbankScreens.click(agreements.findViewById(R.id.btn_back));
        assertTrue(agreements.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(agreements).getResultCode());

        FulibaoActivity welfare = OtherbankScreens.start(FulibaoActivity.class);
        assertTrue(shows(welfare, "福利包"));
    }

    /**
     * The first element as an object; on an empty array get throws.
     */
    private static JsonObject first(com.google.gson.JsonArray array) {
        return array.get(0).getAsJsonObject();
    }

    /**
     * The last element, at index size minus one; on an empty array the index is -1 and get throws.
     */
    private static JsonObject last(com.google.gson.JsonArray array) {
        return array.get(array.size() - 1).getAsJsonObject();
    }
}
