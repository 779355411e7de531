package com.alrania.judicial.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local play records. dianbo keeps the last lesson and position per free class (class_id);
 * playtime keeps study time per video (video_id) until PostPlayRecordService uploads it.
 */
public class TgOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "tg_play.db";
    private static final int DB_VERSION = 1;

    public TgOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE dianbo (_id INTEGER PRIMARY KEY AUTOINCREMENT, class_id TEXT, lesson_id TEXT,"
                + " total_time INTEGER, play_time INTEGER, play_position INTEGER)");
        db.execSQL("CREATE TABLE playtime (_id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT, play_time INTEGER,"
                + " total_time INTEGER, record_time INTEGER, video_type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS dianbo");
        db.execSQL("DROP TABLE IF EXISTS playtime");
        onCreate(db);
    }
}
