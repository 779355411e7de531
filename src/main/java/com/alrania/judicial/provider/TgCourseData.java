package com.alrania.judicial.provider;

import android.content.ContentValues;
import android.content.Context;

import com.alrania.judicial.provider.LRCourse.CourseColumns;

/**
 * One row of the course table: a lesson with its video download, handout download and last play
 * position. Read through TgDataApi.getCursorData, written with insert and update.
 */
public class TgCourseData {
    public int serverId; //课程(视频)ID
    public int examId;
    public int classId; //所属班级ID, kept in classtype_id
    public String name;
    public String teacherName;
    public String user;
    public long playTime; //上次播放位置(毫秒)
    public long totalTime;
    public int downloadStatus; //0 未下载 1 下载中 2 暂停 3 等待 4 完成
    public String localPath = "";
    public String tsTopUrl = "";
    public String playUrl = ""; //直接下载地址, kept in download_url; empty means tsTopUrl
    public String downloadUrl = ""; //kept in data0
    public String downloadPdfUrl = "";
    public int downloadPdfStatus; //0 未下载 1 下载中 3 等待 4 完成
    public String localPdfPath = "";

    /**
     * Inserts a new row; download state, sizes and local paths start empty.
     */
    public long insert(Context context) {
        ContentValues values = describe();
        return LRDatabaseHelper.getInstance(context).getWritableDatabase()
                .insert(LRCourse.TABLE_NAME, null, values);
    }

    /**
     * Rewrites the descriptive fields of the row with this serverId, examId and classId. Download
     * state, sizes, local paths and play position are kept.
     */
    public int update(Context context) {
        ContentValues values = describe();
        return LRDatabaseHelper.getInstance(context).getWritableDatabase()
                .update(LRCourse.TABLE_NAME, values,
                        CourseColumns.SERVER_ID + "=? AND " + CourseColumns.EXAM_ID + "=? AND " + CourseColumns.CLASSTYPE_ID + "=?",
                        new String[]{String.valueOf(serverId), String.valueOf(examId), String.valueOf(classId)});
    }

    private ContentValues describe() {
        ContentValues values = new ContentValues();
        values.put(CourseColumns.SERVER_ID, serverId);
        values.put(CourseColumns.EXAM_ID, examId);
        values.put(CourseColumns.CLASSTYPE_ID, classId);
        values.put(CourseColumns.NAME, nonNull(name));
        values.put(CourseColumns.TEACHER_NAME, nonNull(teacherName));
        values.put(CourseColumns.USER, nonNull(user));
        values.put(CourseColumns.TSTopUrl, nonNull(tsTopUrl));
        values.put(CourseColumns.DOWNLOAD_URL, nonNull(playUrl));
        values.put(CourseColumns.DATA0, nonNull(downloadUrl));
        values.put(CourseColumns.DOWNLOAD_PDF_URL, nonNull(downloadPdfUrl));
        return values;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
