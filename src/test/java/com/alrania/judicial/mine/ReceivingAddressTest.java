/*
 * Tests receiving addresses under Robolectric against a class-wide StubServer whose stored data
 * the tests read directly. One test walks from the personal centre to the address list, adds an
 * address, swaps the default and deletes the new address. Another opens the address screen through
 * an activity page's web bridge for a user with no addresses and adds one, after which the screen
 * closes. A third checks the guest prompt. Helpers count a user's addresses in the server's data,
 * find a list row by receiver name and fill in the add dialog.
 */
package com.alrania.judicial.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.Screens;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.PersonalCenterActivity;
import com.alrania.judicial.activity.ReceivingAddressActivity;
import com.alrania.judicial.http.downlaod.ActiveInterface;
import com.alrania.judicial.stub.StubServer;
import com.alrania.judicial.utils.TGConfig;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Receiving addresses, from the personal centre and from an activity page's web bridge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReceivingAddressTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
    }

    /**
     * Counts entries in the server's receiverAddresses array whose UserId matches, so the result
     * reflects what the server kept rather than what the list shows.
     */
    private static int addressesOf(String userId) {
        int count = 0;
        for (JsonElement each : server.data.getAsJsonArray("receiverAddresses")) {
            if (each.getAsJsonObject().get("UserId").getAsString().equals(userId)) count++;
        }
        return count;
    }

    /** The row of the list that shows this receiver. */
    private static View row(Activity screen, String name) {
        // Climbs two parents from the first view showing the name to reach the row, so it depends
        // on how deep the name sits in the row layout.
        return (View) Mine.withText(screen.findViewById(R.id.rv_receiving_address), name).get(0).getParent().getParent();
    }

    /** Fills the add form: receiver, phone, province and city by position, street; then saves. */
    private static void add(String name, String mobile, int province, int city, String street, boolean isDefault) {
        // Takes the most recent dialog, so it must be called right after the add form is opened.
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_receiver_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_receiver_mobile)).setText(mobile);
        ((Spinner) form.findViewById(R.id.sp_province)).setSelection(province);
        // Idling after picking the province lets the city spinner be refilled for that province
        // before a city is chosen by position.
        ShadowLooper.idleMainLooper();
        ((Spinner) form.findViewById(R.id.sp_city)).setSelection(city);
        ((EditText) form.findViewById(R.id.et_address)).setText(street);
        ((CheckBox) form.findViewById(R.id.cb_default)).setChecked(isDefault);
        // Saving goes through the dialog's positive button, and the looper is then idled so the
        // save can start.
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addressesAreAddedMadeDefaultAndDeletedFromThePersonalCentre() throws Exception {
        Screens.loggedInAs("1001", "key-1001", "法考学员");
        MainActivity main = Mine.mineTab();
        Mine.click(main, R.id.ll_personal_data);
        Activity centre = Mine.follow(main);
        assertEquals(PersonalCenterActivity.class, centre.getClass());
        Mine.click(centre, R.id.item_address);
        Activity screen = Mine.follow(centre);
        assertEquals(ReceivingAddressActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.rv_receiving_address);
        int before = addressesOf("1001");
        // Before anything is added, the list must show exactly as many rows as the server holds
        // for 1001.
        assertTrue(Screens.await(() -> list.getChildCount() == before));
        assertTrue(Mine.texts(list), Mine.texts(list).contains("北京市北京市海淀区学院路20号"));

        Mine.click(screen, R.id.add_receiving_address);
        // Positions 2 and 1 must pick the province and city that make up "广东省深圳市" in the row text
        // checked below.
        add("李备考", "13900001111", 2, 1, "南山区科技园1号", true);
        assertTrue(Screens.await(() -> list.getChildCount() == before + 1));
        assertEquals(before + 1, addressesOf("1001"));
        Screens.show(screen);
        assertTrue(Mine.texts(list), Mine.texts(list).contains("广东省深圳市南山区科技园1号"));
        // The new one is the default now; the old one can be made the default again.
        assertEquals("默认地址", ((TextView) row(screen, "李备考").findViewById(R.id.tv_set_default)).getText().toString());
        // Adding a default takes the flag from the older 张法考 address, and setting it back on that
        // row moves it off the new one.
        TextView old = row(screen, "张法考").findViewById(R.id.tv_set_default);
        assertEquals("设为默认", old.getText().toString());
        old.performClick();
        assertTrue(Screens.await(() -> "默认地址".equals(((TextView) row(screen, "张法考").findViewById(R.id.tv_set_default)).getText().toString())));
        assertEquals("设为默认", ((TextView) row(screen, "李备考").findViewById(R.id.tv_set_default)).getText().toString());

        // Deleting asks for confirmation; only the dialog's OK removes the address from the list
        // and from the server.
        row(screen, "李备考").findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(Screens.await(() -> list.getChildCount() == before));
        assertEquals(before, addressesOf("1001"));
    }

    @Test
    public void anActivityPageAsksForAnAddressAndGetsItsFirstOne() throws Exception {
        Screens.loggedInAs("1002", "key-1002", "备考小王");
        // 1002 starts with no addresses, which is what makes the screen show its empty state.
        assertEquals(0, addressesOf("1002"));
        Activity page = Robolectric.buildActivity(ActivePageActivity.class, new android.content.Intent()
                .putExtra("3", server.url() + "/media/active21.html").putExtra("all_url", true)).setup().get();
        // ToAddress is called on the bridge directly, and the screen it opens is marked with the
        // type "ActiveInterface".
        new ActiveInterface(page).ToAddress();
        Activity screen = Mine.follow(page);
        assertEquals("ActiveInterface", screen.getIntent().getExtras().getString("type"));
        // No address yet: the empty page offers to add one.
        assertTrue(Screens.await(() -> screen.findViewById(R.id.layout_default).getVisibility() == View.VISIBLE));
        assertEquals(screen.getString(R.string.address_empty), ((TextView) screen.findViewById(R.id.tv_default_title)).getText().toString());
        Mine.click(screen, R.id.btn_default);
        // Uses positions 3 and 0 with the default left unchecked; once the address is saved, the
        // screen must close and the server must hold exactly one address for 1002.
        add("王小备", "13700002222", 3, 0, "西湖区文三路8号", false);
        // Back to the activity page once the address is kept.
        assertTrue(Screens.await(screen::isFinishing));
        assertEquals(1, addressesOf("1002"));
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        // Built with no logged-in user, the screen shows the not-logged-in text, and its button
        // opens login.
        Activity screen = Robolectric.buildActivity(ReceivingAddressActivity.class).setup().get();
        assertEquals(screen.getString(R.string.address_no_login), ((TextView) screen.findViewById(R.id.tv_default_title)).getText().toString());
        Mine.click(screen, R.id.btn_default);
        assertEquals(LoginActivity.class, Mine.classOf(shadowOf(screen).getNextStartedActivity()));
    }
}
