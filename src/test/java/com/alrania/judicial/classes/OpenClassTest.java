/*
 * Tests the open and live class list, the same list as a fragment, the nickname screen and the
 * live room, against a shared stub server. A row's booking state is read from its status label,
 * and bookings are checked against the stub's liveBookings data. Tapping a row books or cancels
 * according to its state, opens a finished lesson as a replay in the media player, or enters the
 * live room. A user without a nickname passes through the nickname screen first. Other tests cover
 * chatting and feedback in the room, a package's live that admits its buyer and turns away another
 * user, a guest who is asked to log in, and booking with notifications turned off.
 */
package com.alrania.judicial.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.LiveNewActivity;
import com.alrania.judicial.activity.MediaPlayerActivity;
import com.alrania.judicial.activity.NickNameSettingActivity;
import com.alrania.judicial.activity.OpenClassListActivity;
import com.alrania.judicial.customView.EmotionKeyBoard.EmotionEditText;
import com.alrania.judicial.customView.FeedBackPopupWindow;
import com.alrania.judicial.fragment.liveFragments.OpenClassFragment;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The open and live classes, booking, replays, the nickname and the live room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OpenClassTest {
    /**
     * Shared by all tests; bookings, recorded room phones and feedback entries accumulate in its
     * data.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Taps.ready();
    }

    /**
     * Opens the list and waits for a row expected in it; on failure the message lists every text
     * shown.
     */
    private static OpenClassListActivity openList() throws Exception {
        OpenClassListActivity list = Robolectric.buildActivity(OpenClassListActivity.class).setup().get();
        assertTrue(Screens.texts(Taps.layout(list)).toString(), Taps.shows(list, "三国法冲刺讲座"));
        return list;
    }

    /** The status label of the lesson row showing name. */
    private static TextView status(Activity list, String name) {
        // Starts from the name's text view and climbs to the RecyclerView's direct child, the
        // whole row, then finds its status label; throws if the name is not shown.
        View row = Taps.find(Taps.layout(list), name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(R.id.tv_live_status);
    }

    private static boolean booked(String user, int liveId) {
        // liveBookings maps a user id to an array of live ids; a user with no entry has booked
        // nothing.
        JsonElement mine = server.data.getAsJsonObject("liveBookings").get(user);
        return mine != null && mine.getAsJsonArray().contains(new JsonPrimitive(liveId));
    }

    @Test
    public void lessonsAreBookedUnbookedAndWatchedAgain() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        OpenClassListActivity list = openList();
        // Each row's label reflects its state: live now, bookable, or booked and cancellable.
        assertEquals("进入直播", status(list, "刑法主观题直播课").getText().toString());
        assertEquals("预约直播", status(list, "商经法高频考点").getText().toString());
        assertEquals("取消预约", status(list, "三国法冲刺讲座").getText().toString());

        Taps.tap(list, "商经法高频考点");
        // The label flips only after the server replies, so it is polled before the stub's data is
        // checked.
        assertTrue(Screens.await(() -> "取消预约".equals(status(list, "商经法高频考点").getText().toString())));
        assertTrue(booked("1001", 704));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        Taps.tap(list, "三国法冲刺讲座");
        assertTrue(Screens.await(() -> "预约直播".equals(status(list, "三国法冲刺讲座").getText().toString())));
        assertFalse(booked("1001", 705));
        assertEquals("取消预约", ShadowToast.getTextOfLatestToast());

        Taps.tap(list, "民法物权编串讲");
        // A finished lesson opens as a replay in the media player.
        Intent replay = shadowOf(list).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue(Taps.serves(replay.getStringExtra("strVideoPath"), "lessons/302/low.m3u8"));
        assertEquals(702, replay.getIntExtra("lesson_id", 0));
        assertEquals(1, replay.getIntExtra("paras_videotype", 0));
        Taps.tap(list, "行政诉讼法答疑");
        assertTrue(Taps.serves(shadowOf(list).getNextStartedActivity().getStringExtra("strVideoPath"), "replays/501.mp4"));
    }

    /** The same list as a fragment of the live tabs toasts what became of the booking. */
    @Test
    public void theOpenClassFragmentToastsTheBookingAndItsCancel() throws Exception {
        Screens.loggedInAs("1003", "key-1003", "培训班学员");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosted in a bare FragmentActivity so the fragment is tested on its own; commitNow adds
        // it synchronously.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, OpenClassFragment.newInsteance()).commitNow();
        assertTrue(Taps.shows(host, "商经法高频考点"));
        Taps.tap(host, "商经法高频考点");
        assertTrue(Screens.await(() -> "取消预约".equals(status(host, "商经法高频考点").getText().toString())));
        assertTrue(booked("1003", 704));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        Taps.tap(host, "商经法高频考点");
        assertTrue(Screens.await(() -> "预约直播".equals(status(host, "商经法高频考点").getText().toString())));
        assertFalse(booked("1003", 704));
        assertEquals("取消预约", ShadowToast.getTextOfLatestToast());
    }

    /** A guest who leaves the tab, logs in and comes back sees the list, not the login page. */
    @Test
    public void theOpenClassTabShowsTheListAfterTheGuestLogsIn() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenClassFragment tab = OpenClassFragment.newInsteance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(Taps.shows(host, host.getString(R.string.to_login_mess)));
        // Detaching and reattaching recreates the fragment's view, and that is when it must notice
        // the login made in between.
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        Screens.loggedInAs("1003", "key-1003", "培训班学员");
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertTrue(Taps.shows(host, "商经法高频考点"));
        assertEquals(null, Taps.find(Taps.layout(host), host.getString(R.string.to_login_mess)));
    }

    @Test
    public void theLiveRoomNicknameIsAskedOnceAndKept() throws Exception {
        // Logged in with an empty nickname, so entering the live room asks for one first.
        Screens.loggedInAs("1002", "key-1002", "");
        OpenClassListActivity list = openList();
        Taps.tap(list, "刑法主观题直播课");
        Intent ask = shadowOf(list).getNextStartedActivity();
        assertEquals(NickNameSettingActivity.class.getName(), ask.getComponent().getClassName());

        NickNameSettingActivity setting = Robolectric.buildActivity(NickNameSettingActivity.class, ask).setup().get();
        EditText name = setting.findViewById(R.id.et_nick_name);
        Taps.click(setting.findViewById(R.id.btn_to_class_room));
        assertEquals("昵称不能为空哦", ShadowToast.getTextOfLatestToast());
        name.setText("备考法律职业资格的小王");
        Taps.click(setting.findViewById(R.id.btn_to_class_room));
        // A name over 10 characters is refused, as the empty name was before it.
        assertEquals("昵称不能超过10个字符哦", ShadowToast.getTextOfLatestToast());
        name.setText("小王同学");
        Taps.click(setting.findViewById(R.id.btn_to_class_room));
        Intent room = shadowOf(setting).getNextStartedActivity();
        assertEquals(LiveNewActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("小王同学", room.getStringExtra("NickName"));
        assertEquals("701", room.getStringExtra("LiveId"));
        assertEquals("3721", room.getStringExtra("Code"));
        assertTrue(setting.isFinishing());

        // the next time the room opens at once
        Taps.tap(list, "刑法主观题直播课");
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveNewActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("小王同学", again.getStringExtra("NickName"));
    }

    @Test
    public void inTheLiveRoomTheUserChatsAndLeavesFeedback() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        // The user's phone is sent when entering the room; the stub records it with the live id in
        // liveRoomPhones.
        TGConfig.setUserPhone("13800000001");
        OpenClassListActivity list = openList();
        Taps.tap(list, "刑法主观题直播课");
        LiveNewActivity room = Robolectric.buildActivity(LiveNewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        assertTrue(Taps.shows(room, "刑法主观题直播课　主讲：张明"));
        assertEquals("the live is on", View.GONE, room.findViewById(R.id.default_guigui).getVisibility());
        assertTrue("consult offered", Screens.await(() -> room.findViewById(R.id.btn_consult).getVisibility() == View.VISIBLE));
        JsonObject entered = new JsonObject();
        entered.addProperty("UserPhone", "13800000001");
        entered.addProperty("LiveId", "701");
        assertTrue("the phone reaches the room", Screens.await(() -> server.data.getAsJsonArray("liveRoomPhones").contains(entered)));

        // Dismissing the first-visit guide clears the first-time flag.
        Taps.click(room.findViewById(R.id.iv_guide_mask));
        assertFalse(TGConfig.getIsFirstToLive());
        EmotionEditText chat = room.findViewById(R.id.emotion_edit_text);
        chat.setText("老师好，请问共同犯罪会讲到吗");
        // Sends as if the keyboard's send key were pressed; the message appears prefixed with the
        // user's nickname.
        chat.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(Taps.shows(room, "法考学员：老师好，请问共同犯罪会讲到吗"));

        int before = server.data.getAsJsonArray("classFeedbacks").size();
        // Leaving the room shows the feedback popup first; submitting it closes the room and marks
        // live 701 as having feedback.
        room.onBackPressed();
        PopupWindow feedback = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(feedback instanceof FeedBackPopupWindow);
        ((EditText) feedback.getContentView().findViewById(R.id.et_feedback)).setText("直播很流畅");
        feedback.getContentView().findViewById(R.id.btn_feedback_commit).performClick();
        assertTrue(room.isFinishing());
        assertTrue(TGConfig.getIsFeedBack("701"));
        assertTrue(Screens.await(() -> server.data.getAsJsonArray("classFeedbacks").size() == before + 1));
        JsonObject sent = server.data.getAsJsonArray("classFeedbacks").get(before).getAsJsonObject();
        // The entry carries ClassType 1 for this live class, and the phone set above as the user
        // name.
        assertEquals("1", sent.get("ClassType").getAsString());
        assertEquals("701", sent.get("ClassId").getAsString());
        assertEquals("13800000001", sent.get("UserName").getAsString());
    }

    @Test
    public void aPackagesLiveLetsInItsBuyerAndTurnsAwayAnother() throws Exception {
        // the live lesson of package 101, which 1001 bought and 1002 did not
        Intent live = new Intent(RuntimeEnvironment.getApplication(), LiveNewActivity.class)
                .putExtra("NickName", "学员").putExtra("LiveName", "冲刺第3场 行政法").putExtra("LiveId", "50303");
        Screens.loggedInAs("1002", "key-1002", "备考小王");
        TGConfig.setUserPhone("13800000002");
        // User 1002 did not buy package 101, so the room closes itself with a toast.
        LiveNewActivity refused = Robolectric.buildActivity(LiveNewActivity.class, live).setup().get();
        assertTrue(Screens.await(refused::isFinishing));
        assertEquals("未购买该课程", ShadowToast.getTextOfLatestToast());

        Screens.loggedInAs("1001", "key-1001", "法考学员");
        TGConfig.setUserPhone("13800000001");
        LiveNewActivity room = Robolectric.buildActivity(LiveNewActivity.class, live).setup().get();
        JsonObject entered = new JsonObject();
        entered.addProperty("UserPhone", "13800000001");
        entered.addProperty("LiveId", "50303");
        assertTrue(Screens.await(() -> server.data.getAsJsonArray("liveRoomPhones").contains(entered)));
        // After the buyer's phone reaches the stub, a short wait and a looper drain give any
        // refusal time to arrive before checking that the room stayed open.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(room.isFinishing());
    }

    @Test
    public void aGuestIsAskedToLogInFirst() throws Exception {
        // A guest's list must make no LiveClassList request, checked over the calls made after
        // this count was taken.
        int calls = server.calls().size();
        OpenClassListActivity list = Robolectric.buildActivity(OpenClassListActivity.class).setup().get();
        assertTrue(Taps.shows(list, list.getString(R.string.to_login_mess)));
        assertTrue(server.calls().subList(calls, server.calls().size()).stream().noneMatch(c -> c.path.equals("api/LiveClassList")));
    }

    @Test
    public void bookingWithNotificationsOffAsksToTurnThemOn() throws Exception {
        Screens.loggedInAs("1002", "key-1002", "备考小王");
        // With notifications disabled, booking must first ask the user to turn them on.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        OpenClassListActivity list = openList();
        int calls = server.calls().size();
        Taps.tap(list, "商经法高频考点");
        assertTrue(Taps.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要开启通知") != null);
        // Gives any request a moment to go out, then checks that no Appointment call was made and
        // nothing was booked.
        Thread.sleep(200);
        assertTrue(server.calls().subList(calls, server.calls().size()).stream().noneMatch(c -> c.path.equals("api/Appointment")));
        assertFalse(booked("1002", 704));
    }
}
