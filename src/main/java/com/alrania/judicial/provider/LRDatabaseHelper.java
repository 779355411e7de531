/*
 * Creates and versions the SQLite file that holds two tables, one built from LRChooseClass columns
 * and one from LRCourse columns. Callers take the single instance from getInstance and open the
 * database through it. SQLiteOpenHelper runs onCreate when the file is first opened and onUpgrade
 * when DB_VERSION is higher than the stored version. The course table gives most columns a default
 * of 0 or '', so a row inserted with only descriptive values starts with no download and empty
 * paths. The chooseclass table has no defaults, so its unset columns read as null.
 */
package com.alrania.judicial.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alrania.judicial.provider.LRChooseClass.ChooseClassColumns;
import com.alrania.judicial.provider.LRCourse.CourseColumns;

/**
 * One database for the course caches: the chooseclass table of LRChooseClassProvider and the
 * course table (downloads, handouts, play positions) used through TgDataApi.
 */
public class LRDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "lr_course.db";
    /**
     * Raising this number runs onUpgrade on existing installs, which drops both tables and with
     * them every cached row, download state and play position.
     */
    private static final int DB_VERSION = 1;
    /**
     * Guarded by the synchronized getInstance; created on first use and kept for the life of the
     * process.
     */
    private static LRDatabaseHelper sInstance;

    private LRDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Shared instance on the application context, so the provider and TgDataApi use one connection.
     */
    public static synchronized LRDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            // Holds the application context rather than the caller's, so the helper does not keep
            // a reference to whichever activity first asked for it.
            sInstance = new LRDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is AUTOINCREMENT, so ids rise in insert order; TgDataApi sorts by _id to read its
        // queues in arrival order.
        db.execSQL("CREATE TABLE " + LRChooseClass.TABLE_NAME + " ("
                + ChooseClassColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + ChooseClassColumns.SERVER_ID + " INTEGER,"
                + ChooseClassColumns.SUBJECT_ID + " INTEGER,"
                + ChooseClassColumns.CLASS_ID + " INTEGER,"
                + ChooseClassColumns.CLASS_TYPE + " INTEGER,"
                + ChooseClassColumns.CLASS_TYPE_NAME + " TEXT,"
                + ChooseClassColumns.EXAM_ID + " INTEGER,"
                + ChooseClassColumns.EXAM_NAME + " TEXT,"
                + ChooseClassColumns.LESSON_NAME + " TEXT,"
                + ChooseClassColumns.SUBJECT_NAME + " TEXT,"
                + ChooseClassColumns.PLAY_TIME + " INTEGER,"
                + ChooseClassColumns.SHICHANG + " TEXT,"
                + ChooseClassColumns.TSTOPURL + " TEXT,"
                + ChooseClassColumns.USER + " TEXT,"
                + ChooseClassColumns.DOWNLOAD_STATUS + " INTEGER,"
                + ChooseClassColumns.ISDOWN + " INTEGER,"
                + ChooseClassColumns.ISCLICK + " INTEGER,"
                + ChooseClassColumns.DOWNLOAD_SIZE + " INTEGER,"
                + ChooseClassColumns.TOTAL_SIZE + " INTEGER,"
                + ChooseClassColumns.LOCAL_PATH + " TEXT,"
                + ChooseClassColumns.DATA0 + " TEXT,"
                + ChooseClassColumns.DATA1 + " TEXT,"
                + ChooseClassColumns.DATA2 + " TEXT,"
                + ChooseClassColumns.DATA3 + " TEXT,"
                + ChooseClassColumns.DATA4 + " TEXT)");
        // The defaults here do real work. TgCourseData writes only ids, names, user and urls, so
        // status 0, sizes 0, play position 0 and empty local paths all come from these clauses.
        // data1 to data4 have no default and stay null unless written.
        db.execSQL("CREATE TABLE " + LRCourse.TABLE_NAME + " ("
                + CourseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + CourseColumns.SERVER_ID + " INTEGER,"
                + CourseColumns.ORDER + " INTEGER DEFAULT 0,"
                + CourseColumns.EXAM_ID + " INTEGER,"
                + CourseColumns.SUBJECT_ID + " INTEGER,"
                + CourseColumns.CLASSTYPE_ID + " INTEGER,"
                + CourseColumns.ICON + " TEXT,"
                + CourseColumns.NAME + " TEXT,"
                + CourseColumns.USER + " TEXT,"
                + CourseColumns.PLAY_TIME + " INTEGER DEFAULT 0,"
                + CourseColumns.DOWNLOAD_STATUS + " INTEGER DEFAULT 0,"
                + CourseColumns.DOWNLOAD_URL + " TEXT DEFAULT '',"
                + CourseColumns.TOTAL_SIZE + " INTEGER DEFAULT 0,"
                + CourseColumns.DOWNLOAD_SIZE + " INTEGER DEFAULT 0,"
                + CourseColumns.LOCAL_PATH + " TEXT DEFAULT '',"
                + CourseColumns.IS_EXPIRE + " INTEGER DEFAULT 0,"
                + CourseColumns.TOTAL_TIME + " INTEGER DEFAULT 0,"
                + CourseColumns.TEACHER_NAME + " TEXT DEFAULT '',"
                + CourseColumns.LOCAL_PDF_PATH + " TEXT DEFAULT '',"
                + CourseColumns.DOWNLOAD_PDF_SIZE + " INTEGER DEFAULT 0,"
                + CourseColumns.TOTAL_PDF_SIZE + " INTEGER DEFAULT 0,"
                + CourseColumns.TSTopUrl + " TEXT DEFAULT '',"
                + CourseColumns.DOWNLOAD_PDF_URL + " TEXT DEFAULT '',"
                + CourseColumns.DOWNLOAD_PDF_STATUS + " INTEGER DEFAULT 0,"
                + CourseColumns.DATA0 + " TEXT DEFAULT '',"
                + CourseColumns.DATA1 + " TEXT,"
                + CourseColumns.DATA2 + " TEXT,"
                + CourseColumns.DATA3 + " TEXT,"
                + CourseColumns.DATA4 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps the drop from failing when a table was never created.
        db.execSQL("DROP TABLE IF EXISTS " + LRChooseClass.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + LRCourse.TABLE_NAME);
        // Recreating through onCreate keeps each table's schema defined in one place.
        onCreate(db);
    }
}
