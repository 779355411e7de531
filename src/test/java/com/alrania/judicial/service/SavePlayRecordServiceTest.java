package com.alrania.judicial.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrania.judicial.Screens;
import com.alrania.judicial.database.TgOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavePlayRecordServiceTest {

    @Before
    public void setUp() throws Exception {
        Screens.freshPreferences();
    }

    private static void save(String lessonId, int playTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavePlayRecordService.class)
                .putExtra("paras_lessonid", lessonId)
                .putExtra("paras_play_time", playTime)
                .putExtra("paras_total_time", 600)
                .putExtra("paras_videotype", 1);
        Robolectric.buildService(SavePlayRecordService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aGuestKeepsOnePlayTimeRowPerVideo() {
        save("501", 30);
        save("501", 95);
        save("502", 10);

        SQLiteDatabase db = new TgOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor rows = db.query("playtime", new String[]{"video_id", "play_time", "total_time"},
                null, null, null, null, "video_id")) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("501", rows.getString(0));
            assertEquals("the later save overwrites the earlier", 95, rows.getInt(1));
            assertEquals(600, rows.getInt(2));
        }
    }
}
