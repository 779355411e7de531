/*
 * Holds one chooseclass row in memory as public fields and writes it through the content resolver
 * to LRChooseClass.CONTENT_URI. insert sends the full set of mapped columns, putting shouCangId,
 * midPath and highPath into the generic data0, data1 and data2 columns. update sends only the
 * descriptive columns, so download progress, local path and the isDown and isClick flags in stored
 * rows are left as they are. Both methods do nothing when the context is null.
 */
package com.alrania.judicial.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.alrania.judicial.provider.LRChooseClass.ChooseClassColumns;
import com.alrania.judicial.utils.TGConfig;

public class LRChooseClassData {
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_DOWNLOADING = 1;
	public static final int STATUS_PAUSE = 2;
	public static final int STATUS_PADDING = 3;
	public static final int STATUS_DONE = 4;
	
	//是否下载成功
	public static final int STATUS_DOWN = 5;
	
	public int serverId; //服务器主键ID
	public int subjectId; //科目ID
	public int classId; //课程ID
	public int classType; //课程类型 1-精听；2-完全多播
	public String classTypeName; //课程类型名称
	public String lessonName; //课程名称
	public String examName; //考试名称
	public String subjectName; //科目名称
	public int examId; //考试id
	public String user;
	
	public int playTime; //回放的时长
	public String shiChang; //课程试听状态0 收费  1 可试听
	public String tsTopUrl;
	public int downloadStatus;
	public int isDown; //是否点过下载按钮
	public int isClick; //可用于标记已查看，或者其他状态
	public long downloadSize;
	public long totalSize;
	public String localPath; //下载完成后，保存到数据库。
	public String shouCangId; //收藏课程ID（高清字段）
	public String midPath; //标清下载地址
    public String highPath; //高清下载地址
    public String downQuality; //清晰度
    public int voiceStronger;
    
    
	
	/**
	 * Returns null without touching storage when context is null; otherwise it returns whatever
	 * the resolver's insert returns, which from LRChooseClassProvider is the URI of the new row.
	 * Null String fields go in as null values and stay null, because the provider only fills keys
	 * that are absent.
	 */
	public Uri insert(Context context) {
		if (context == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put(ChooseClassColumns.SERVER_ID, serverId);
		values.put(ChooseClassColumns.SUBJECT_ID, subjectId);
		values.put(ChooseClassColumns.CLASS_TYPE, classType);
		values.put(ChooseClassColumns.CLASS_ID, classId);
		values.put(ChooseClassColumns.EXAM_ID, examId);
		values.put(ChooseClassColumns.EXAM_NAME, examName);
		values.put(ChooseClassColumns.LESSON_NAME, lessonName);
		values.put(ChooseClassColumns.SUBJECT_NAME, subjectName);
		values.put(ChooseClassColumns.CLASS_TYPE_NAME, classTypeName);
		values.put(ChooseClassColumns.PLAY_TIME, playTime);
		values.put(ChooseClassColumns.SHICHANG, shiChang);
		values.put(ChooseClassColumns.TSTOPURL, tsTopUrl);
		values.put(ChooseClassColumns.USER, user);
		values.put(ChooseClassColumns.DOWNLOAD_STATUS, downloadStatus);
		values.put(ChooseClassColumns.ISDOWN, isDown);
		values.put(ChooseClassColumns.ISCLICK, isClick);
		values.put(ChooseClassColumns.DOWNLOAD_SIZE, downloadSize);
		values.put(ChooseClassColumns.TOTAL_SIZE, totalSize);
		values.put(ChooseClassColumns.LOCAL_PATH, localPath);
		values.put(ChooseClassColumns.DATA0, shouCangId);
		values.put(ChooseClassColumns.DATA1, midPath);
		values.put(ChooseClassColumns.DATA2, highPath);
		
		return context.getContentResolver().insert(LRChooseClass.CONTENT_URI,
				values);
	}

	/**
	 * Rewrites the identity, naming, timing and data0 to data2 columns of the matching rows; it
	 * has no return value, so callers cannot tell how many rows matched.
	 */
	public void update(Context context) {
		if (context == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put(ChooseClassColumns.SERVER_ID, serverId);
		values.put(ChooseClassColumns.SUBJECT_ID, subjectId);
		values.put(ChooseClassColumns.CLASS_TYPE, classType);
		values.put(ChooseClassColumns.CLASS_ID, classId);
		values.put(ChooseClassColumns.EXAM_ID, examId);
		values.put(ChooseClassColumns.EXAM_NAME, examName);
		values.put(ChooseClassColumns.LESSON_NAME, lessonName);
		values.put(ChooseClassColumns.SUBJECT_NAME, subjectName);
		values.put(ChooseClassColumns.CLASS_TYPE_NAME, classTypeName);
		values.put(ChooseClassColumns.PLAY_TIME, playTime);
		values.put(ChooseClassColumns.SHICHANG, shiChang);
		values.put(ChooseClassColumns.TSTOPURL, tsTopUrl);
		values.put(ChooseClassColumns.DATA0, shouCangId);
		values.put(ChooseClassColumns.DATA1, midPath);
		values.put(ChooseClassColumns.DATA2, highPath);
		values.put(ChooseClassColumns.USER, user);
		// Rows are matched by server_id, inlined as a number, and by user, bound as text to
		// TGConfig.getUserTableId(). For example, serverId 42 with table id 3 matches rows where
		// server_id=42 and user='3'. The values still set user to this object's user field, so the
		// matched rows take that value.
		String where = ChooseClassColumns.SERVER_ID + "=" + serverId + " and " + ChooseClassColumns.USER + "=?";
		context.getContentResolver().update(LRChooseClass.CONTENT_URI, values,
				where, new String[] { String.valueOf(TGConfig.getUserTableId()) });
	}

}
