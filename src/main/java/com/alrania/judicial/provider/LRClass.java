/*
 * Declares the content-provider contract for the class table: its authority, URIs, MIME types,
 * table name, default ordering and the column names in ClassColumns. LRClassData builds its
 * content values and where clauses from these names and posts them to CONTENT_URI.
 */
package com.alrania.judicial.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class LRClass {
	public static final String AUTHORITY = "com.alrania.judicial.provider.class";
	private static final String SCHEME = "content://";
	private static final String PATH_CLASS = "/class";
	private static final String PATH_CLASS_ID = "/class/";
	/**
	 * Index of the row id in the path segments: a URI ending in class/8 has the segments class and
	 * 8, so index 1 gives 8.
	 */
	public static final int CLASS_ID_PATH_POSITION = 1;
	public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY
			+ PATH_CLASS);
	public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY
			+ PATH_CLASS_ID);
	public static final Uri CONTENT_ID_URI_PATTERN = Uri.parse(SCHEME
			+ AUTHORITY + PATH_CLASS_ID + "/#");

	public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.zhongyewx.class";

	public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.zhongyewx.class";

	public static final String TABLE_NAME = "class";

	/**
	 * Sorts ascending by the ORDER column, order_id, which LRClassData fills from its order field.
	 */
	public static final String DEFAULT_SORT_ORDER = "order_id asc";

	/**
	 * Adds the inherited _ID and _COUNT from BaseColumns; the private constructor prevents
	 * instances.
	 */
	public static final class ClassColumns implements BaseColumns {
		public static final String SERVER_ID = "server_id";
		//所属考试
		public static final String EXAM_ID = "exam_id";
		//所属科目
		public static final String SUBJECT_ID = "subject_id";
		//所属课程类型 普通0  专业 2
		public static final String CLASSTYPE_ID = "classtype_id";

		public static final String ICON = "icon_path";

		public static final String NAME = "name";
		// 回放的用户ID
		public static final String USER = "user";
		//课程顺序
		public static final String ORDER = "order_id";
		
		public static final String DATA0 = "data0";
		
		public static final String DATA1 = "data1";
		
		public static final String DATA2 = "data2";
		
		public static final String DATA3 = "data3";
		
		public static final String DATA4 = "data4";

		private ClassColumns() {
		}
	}
}
