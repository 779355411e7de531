/*
 * Reads and writes rows of the course table through the shared LRDatabaseHelper instance. Lookups
 * and queues go through query, which returns whole rows ordered by _id, and read turns a single
 * row into a TgCourseData. The public methods that return a Cursor leave closing it to the caller,
 * while getCursorData and the first-row helpers close their own. Writes go through update, which
 * is keyed only by server_id, so each write touches every row with that id whatever its exam or
 * class.
 */
package com.alrania.judicial.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alrania.judicial.provider.LRCourse.CourseColumns;

/**
 * Static access to the course table of LRDatabaseHelper: lookups by server_id, the download and
 * handout queues by status, and single-column updates. Status values: 0 none, 1 downloading,
 * 2 paused, 3 waiting, 4 done.
 */
public class TgDataApi {

    /**
     * Matches on server_id alone: unlike isCourseExist and TgCourseData.update, lookups and
     * updates built on this ignore exam_id and classtype_id.
     */
    private static final String BY_SERVER_ID = CourseColumns.SERVER_ID + "=?";

    private static SQLiteDatabase db(Context context) {
        // getWritableDatabase is called on every access; SQLiteOpenHelper opens the file once and
        // returns the same open database on later calls.
        return LRDatabaseHelper.getInstance(context).getWritableDatabase();
    }

    private static Cursor query(Context context, String selection, String... args) {
        // A null column list selects every column, which read relies on to find each index.
        // Ordering by _id ascending makes the first row the earliest inserted.
        return db(context).query(LRCourse.TABLE_NAME, null, selection, args, null, null, CourseColumns._ID + " asc");
    }

    private static int update(Context context, int serverId, ContentValues values) {
        // Returns the number of rows changed, which is 0 when the lesson has no row; the public
        // setters discard this count.
        return db(context).update(LRCourse.TABLE_NAME, values, BY_SERVER_ID, new String[]{String.valueOf(serverId)});
    }

    /**
     * The row of this lesson, or null when it was never stored.
     */
    public static TgCourseData getCursorData(Context context, int serverId) {
        Cursor cursor = query(context, BY_SERVER_ID, String.valueOf(serverId));
        try {
            // When several rows share this serverId, for example one per exam and class, the row
            // with the lowest _id is returned.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private static TgCourseData read(Cursor c) {
        TgCourseData data = new TgCourseData();
        data.serverId = c.getInt(c.getColumnIndex(CourseColumns.SERVER_ID));
        data.examId = c.getInt(c.getColumnIndex(CourseColumns.EXAM_ID));
        data.classId = c.getInt(c.getColumnIndex(CourseColumns.CLASSTYPE_ID));
        data.name = text(c, CourseColumns.NAME);
        data.teacherName = text(c, CourseColumns.TEACHER_NAME);
        data.user = text(c, CourseColumns.USER);
        data.playTime = c.getLong(c.getColumnIndex(CourseColumns.PLAY_TIME));
        data.totalTime = c.getLong(c.getColumnIndex(CourseColumns.TOTAL_TIME));
        data.downloadStatus = c.getInt(c.getColumnIndex(CourseColumns.DOWNLOAD_STATUS));
        data.localPath = text(c, CourseColumns.LOCAL_PATH);
        data.tsTopUrl = text(c, CourseColumns.TSTopUrl);
        data.playUrl = text(c, CourseColumns.DOWNLOAD_URL);
        data.downloadUrl = text(c, CourseColumns.DATA0);
        data.downloadPdfUrl = text(c, CourseColumns.DOWNLOAD_PDF_URL);
        data.downloadPdfStatus = c.getInt(c.getColumnIndex(CourseColumns.DOWNLOAD_PDF_STATUS));
        data.localPdfPath = text(c, CourseColumns.LOCAL_PDF_PATH);
        return data;
    }

    private static String text(Cursor c, String column) {
        // getString on a NULL column returns null, which is mapped to "" here; the numeric getters
        // in read return 0 for NULL.
        String s = c.getString(c.getColumnIndex(column));
        return s == null ? "" : s;
    }

    public static boolean isCourseExist(Context context, int serverId, int examId, int classId) {
        Cursor cursor = query(context,
                CourseColumns.SERVER_ID + "=? AND " + CourseColumns.EXAM_ID + "=? AND " + CourseColumns.CLASSTYPE_ID + "=?",
                String.valueOf(serverId), String.valueOf(examId), String.valueOf(classId));
        try {
            // Only the count is needed, so the cursor is closed without reading a row.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Every lesson with a video download in any state (the cache list).
     */
    public static Cursor getDownloadingAndFinishedCourse(Context context) {
        // <> '0' matches statuses 1 to 4. The value is bound as text, and SQLite applies the
        // column's integer affinity before comparing. A NULL status would not match, but inserted
        // rows get 0 by default.
        return query(context, CourseColumns.DOWNLOAD_STATUS + "<>?", "0");
    }

    public static Cursor getDownloading(Context context) {
        return query(context, CourseColumns.DOWNLOAD_STATUS + "=?", "1");
    }

    /**
     * 3 is the waiting status, so this cursor is the video download queue in arrival order.
     */
    public static Cursor getPadding(Context context) {
        return query(context, CourseColumns.DOWNLOAD_STATUS + "=?", "3");
    }

    public static TgCourseData getFirstPaddingCourse(Context context) {
        // first reads the row and then closes the cursor from getPadding, so the caller gets a
        // TgCourseData and has nothing to close.
        return first(getPadding(context));
    }

    public static Cursor getPdfDownloading(Context context) {
        return query(context, CourseColumns.DOWNLOAD_PDF_STATUS + "=?", "1");
    }

    /**
     * Lessons whose handout is downloaded (the handout cache list).
     */
    public static Cursor getPdfDone(Context context) {
        return query(context, CourseColumns.DOWNLOAD_PDF_STATUS + "=?", "4");
    }

    public static TgCourseData getFirstPaddingPdfCourse(Context context) {
        // The next handout to fetch is the earliest row whose handout status is 3.
        return first(query(context, CourseColumns.DOWNLOAD_PDF_STATUS + "=?", "3"));
    }

    private static TgCourseData first(Cursor cursor) {
        try {
            // Returns null when no row matches, for example an empty queue.
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public static void updateCursorStatus(Context context, int serverId, int status) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.DOWNLOAD_STATUS, status);
        // Every row with this serverId gets the new status; nothing changes when no row exists.
        update(context, serverId, values);
    }

    public static void updatePdfCursorStatus(Context context, int serverId, int status) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.DOWNLOAD_PDF_STATUS, status);
        update(context, serverId, values);
    }

    /**
     * Downloads left as running by an earlier run of the service are shown as paused.
     */
    public static void updatePauseStatus(Context context) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.DOWNLOAD_STATUS, 2);
        // One statement moves every row at status 1 to 2, whatever its serverId; handout status is
        // not touched.
        db(context).update(LRCourse.TABLE_NAME, values, CourseColumns.DOWNLOAD_STATUS + "=?", new String[]{"1"});
    }

    public static void updateCursorLocalPath(Context context, int serverId, String localPath) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.LOCAL_PATH, localPath);
        update(context, serverId, values);
    }

    public static void updateCursorPdfLocalPath(Context context, int serverId, String localPdfPath) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.LOCAL_PDF_PATH, localPdfPath);
        update(context, serverId, values);
    }

    /**
     * Stores the path chosen for download (read back as playUrl), which the download service
     * fetches instead of tsTopUrl.
     */
    public static void updateCursorDownloadVideoUrl(Context context, int serverId, String url) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.DOWNLOAD_URL, url);
        update(context, serverId, values);
    }

    public static void updateCursorDownsize(Context context, int serverId, long downloadSize) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.DOWNLOAD_SIZE, downloadSize);
        update(context, serverId, values);
    }

    public static void updateCursorTotalsize(Context context, int serverId, long totalSize) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.TOTAL_SIZE, totalSize);
        update(context, serverId, values);
    }

    public static void updateCursorIsExpire(Context context, int serverId, int isExpire) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.IS_EXPIRE, isExpire);
        update(context, serverId, values);
    }

    /**
     * Saves the play position (ms) of a stored lesson; a lesson with no row is left alone.
     */
    public static void updateCursorPlayTime(Context context, int serverId, int playTime, int totalTime) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.PLAY_TIME, playTime);
        // Both columns are written together, so a call with totalTime 0 also clears the stored
        // length.
        values.put(CourseColumns.TOTAL_TIME, totalTime);
        update(context, serverId, values);
    }

    /**
     * Forgets the video download of this lesson (the caller deletes the files); the row stays for
     * its handout and play position.
     */
    public static void deleteVideo(Context context, int serverId, String localPath) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.DOWNLOAD_STATUS, 0);
        values.put(CourseColumns.DOWNLOAD_SIZE, 0);
        values.put(CourseColumns.TOTAL_SIZE, 0);
        values.put(CourseColumns.LOCAL_PATH, "");
        // The path check resets the row only while it still holds this path. With "/a/1.mp4"
        // stored, a call for "/b/1.mp4" changes nothing. A stored NULL path matches a null or
        // empty argument through ifnull.
        db(context).update(LRCourse.TABLE_NAME, values,
                BY_SERVER_ID + " AND ifnull(" + CourseColumns.LOCAL_PATH + ",'')=?",
                new String[]{String.valueOf(serverId), localPath == null ? "" : localPath});
    }

    /**
     * Forgets the handout download of this lesson (the caller deletes the file).
     */
    public static void deletePdf(Context context, int serverId, String localPdfPath) {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.DOWNLOAD_PDF_STATUS, 0);
        values.put(CourseColumns.DOWNLOAD_PDF_SIZE, 0);
        values.put(CourseColumns.TOTAL_PDF_SIZE, 0);
        values.put(CourseColumns.LOCAL_PDF_PATH, "");
        // Same path guard as deleteVideo, applied to the handout path; the video columns are left
        // as they are.
        db(context).update(LRCourse.TABLE_NAME, values,
                BY_SERVER_ID + " AND ifnull(" + CourseColumns.LOCAL_PDF_PATH + ",'')=?",
                new String[]{String.valueOf(serverId), localPdfPath == null ? "" : localPdfPath});
    }

    /**
     * The video id in a play url: its file name without extension, e.g. ".../123.mp4" gives "123".
     */
    public static String getVideoId(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return "";
        }
        // lastIndexOf returns -1 when there is no slash, so the +1 keeps the whole string; a
        // trailing slash leaves an empty name.
        String name = playUrl.substring(playUrl.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Testing dot > 0 rather than >= 0 keeps a name whose only dot comes first, such as
        // ".mp4", whole. "a.b.mp4" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
