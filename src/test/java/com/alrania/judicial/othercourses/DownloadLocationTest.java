/*
 * Opens the settings screen, taps the download-location item and follows to the location screen it
 * started. There it picks the first radio option, the phone storage, and submits. The test then
 * checks that the stored storage flag flipped and that the screen is closing. No stub server is
 * needed; only fresh preferences.
 */
package com.alrania.judicial.othercourses;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alrania.judicial.R;
import com.alrania.judicial.activity.DownLoadLocationActivity;
import com.alrania.judicial.activity.SettingActivity;
import com.alrania.judicial.utils.TGConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The download location, reached from the settings. */
@RunWith(RobolectricTestRunner.class)
public class DownloadLocationTest {

    @Before
    public void setUp() throws Exception {
        Courses.fresh();
    }

    @Test
    public void thePhoneStorageCanBeChosen() throws Exception {
        // Starting from external storage means the assertFalse below can only pass if the submit
        // changed the setting.
        TGConfig.setExternalStorage(true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_download_location).performClick();
        // follow throws if the tap started no activity or a different one.
        DownLoadLocationActivity location = Courses.follow(settings, DownLoadLocationActivity.class);
        RadioGroup choices = location.findViewById(R.id.radio_group);
        // The phone option is taken by position, and its label prefix is checked before the tap.
        RadioButton phone = (RadioButton) choices.getChildAt(0);
        assertTrue(phone.getText().toString().startsWith("手机存储："));
        phone.performClick();
        location.findViewById(R.id.btn_submit).performClick();
        // Read straight from the stored setting, so it proves the submit persisted the choice.
        assertFalse(TGConfig.getExternalStorage());
        assertTrue(location.isFinishing());
    }
}
