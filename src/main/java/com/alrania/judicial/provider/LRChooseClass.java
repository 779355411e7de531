/*
 * Declares the content-provider contract for the chooseclass table: its authority, content URIs,
 * MIME types, table name, default ordering and the column names in ChooseClassColumns.
 * LRChooseClassProvider matches incoming URIs against this authority and fills and maps these
 * columns, while LRChooseClassData writes rows through CONTENT_URI. Renaming a column here changes
 * the SQL those classes emit, so the table schema must agree with it.
 */
package com.alrania.judicial.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class LRChooseClass {
	public static final String AUTHORITY = "com.alrania.judicial.provider.chooseclass";
	private static final String SCHEME = "content://";
	private static final String PATH_CLASS = "/chooseclass";
	private static final String PATH_CLASS_ID = "/chooseclass/";
	/**
	 * Index of the row id in Uri.getPathSegments(): a single-row URI ending in chooseclass/12 has
	 * the segments chooseclass and 12, so index 1 yields 12.
	 */
	public static final int CLASS_ID_PATH_POSITION = 1;
	public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY
			+ PATH_CLASS);
	/**
	 * Base for single-row URIs; the provider appends the new row id to it when an insert succeeds.
	 */
	public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY
			+ PATH_CLASS_ID);
	public static final Uri CONTENT_ID_URI_PATTERN = Uri.parse(SCHEME
			+ AUTHORITY + PATH_CLASS_ID + "/#");

	public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.zhongyewx.chooseclass";

	public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.zhongyewx.chooseclass";

	public static final String TABLE_NAME = "chooseclass";

	/**
	 * The provider's query uses this when the caller passes a null or empty sort order, so rows
	 * come back in ascending _id order.
	 */
	public static final String DEFAULT_SORT_ORDER = "_id asc";

	/**
	 * Inherits _ID and _COUNT from BaseColumns; the private constructor keeps it a holder of
	 * constant names only.
	 */
	public static final class ChooseClassColumns implements BaseColumns {
		public static final String SERVER_ID = "server_id";

		public static final String SUBJECT_ID = "subject_id";

		public static final String CLASS_ID = "class_id";
		// 课程类型（完全多播）
		public static final String CLASS_TYPE = "class_type";

		public static final String CLASS_TYPE_NAME = "class_type_name";
		// 课程所属考试ID
		public static final String EXAM_ID = "exam_id";
		// 课程所属考试名称
		public static final String EXAM_NAME = "exam_name";
		// 课程名称
		public static final String LESSON_NAME = "lesson_name";
		// 课程所属科目名称
		public static final String SUBJECT_NAME = "subject_name";
		// 课程时长
		public static final String PLAY_TIME = "play_time";
        //课程试听状态 0 收费  1 可试听
		public static final String SHICHANG = "shichang";

		public static final String TSTOPURL = "tstopurl";

		public static final String USER = "user";
		// 下载状态
		public static final String DOWNLOAD_STATUS = "download_status";

		public static final String ISDOWN = "isdown";

		public static final String ISCLICK = "isclick";
		// 下载大小
		public static final String DOWNLOAD_SIZE = "download_size";
		// 总大小
		public static final String TOTAL_SIZE = "total_size";
		// 本地路径
		public static final String LOCAL_PATH = "local_path";
		// 收藏ID（高清字段）
		public static final String DATA0 = "data0";
		// 标清路径
		public static final String DATA1 = "data1";
		// 高清路径
		public static final String DATA2 = "data2";

		public static final String DATA3 = "data3";

		public static final String DATA4 = "data4";

		private ChooseClassColumns() {
		}
	}
}
