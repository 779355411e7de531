/*
 * Declares the content-provider contract for the course table: its authority, content URIs, MIME
 * types, table name, default ordering and the column names in CourseColumns. Besides identity and
 * ordering columns, it names the per-course download state of the course media (status, URL,
 * sizes, local path) and of its handouts (PDF path, sizes, URLs, status), plus expiry and teacher
 * fields. The outer class and CourseColumns both have private constructors, so they only carry
 * constants.
 */
package com.alrania.judicial.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class LRCourse {
	public static final String AUTHORITY = "com.alrania.judicial.provider.course";
	private static final String SCHEME = "content://";
	private static final String PATH_COURSE = "/course";
	private static final String PATH_COURSE_ID = "/course/";
	/**
	 * Index of the row id in Uri.getPathSegments(): for a URI ending in course/21 the segments are
	 * course and 21, so index 1 gives 21.
	 */
	public static final int COURSE_ID_PATH_POSITION = 1;
	public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY
			+ PATH_COURSE);
	public static final Uri CONTENT_ID_URI_BASE = Uri.parse(SCHEME + AUTHORITY
			+ PATH_COURSE_ID);
	public static final Uri CONTENT_ID_URI_PATTERN = Uri.parse(SCHEME
			+ AUTHORITY + PATH_COURSE_ID + "/#");

	public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
			+ "/vnd.zhongyewx.course";

	public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.zhongyewx.course";

	public static final String TABLE_NAME = "course";

	/**
	 * Sorts ascending by the ORDER column, order_id, rather than by _id.
	 */
	public static final String DEFAULT_SORT_ORDER = "order_id asc";

	private LRCourse() {
	}

	/**
	 * Inherits _ID and _COUNT from BaseColumns alongside the names declared below.
	 */
	public static final class CourseColumns implements BaseColumns {
		public static final String SERVER_ID = "server_id";
		//课程顺序
		public static final String ORDER = "order_id";

		public static final String EXAM_ID = "exam_id";

		public static final String SUBJECT_ID = "subject_id";

		public static final String CLASSTYPE_ID = "classtype_id";

		public static final String ICON = "icon_path";

		public static final String NAME = "name";
		// 回放的用户ID
		public static final String USER = "user";
		//课程时长
		public static final String PLAY_TIME = "play_time";
		//课程下载状态
		public static final String DOWNLOAD_STATUS = "download_status";
		//下载路径
		public static final String DOWNLOAD_URL = "download_url";
		//课程总长度
		public static final String TOTAL_SIZE = "total_size";
		//已下载长度
	    public static final String DOWNLOAD_SIZE = "download_size";
	    //课程保存的路径
	    public static final String LOCAL_PATH = "local_path";
		
	    //课程是否已过期
	    public static final String IS_EXPIRE = "is_expire";
	    
	    public static final String TOTAL_TIME = "total_time";
	    //老师名称
	    public static final String TEACHER_NAME = "teacher_name";
	    //本地讲义路径信息
	    public static final String LOCAL_PDF_PATH = "local_pdf_path";
	    //已下载讲义长度
	    public static final String DOWNLOAD_PDF_SIZE = "download_pdf_size";
	    //讲义总长度
	    public static final String TOTAL_PDF_SIZE = "total_pdf_size";
	    //课程下载地址
	    public static final String TSTopUrl = "tstopurl";
	    //讲义下载地址(格式：，分隔)
	    public static final String DOWNLOAD_PDF_URL = "download_pdf_url";
	    //讲义是否（已下载0 未下载1）状态
	    public static final String DOWNLOAD_PDF_STATUS = "download_pdf";
	    /**
	     * data0 to data4 use the same generic column names as the chooseclass and class contracts.
	     */
	    public static final String DATA0 = "data0";
		
		public static final String DATA1 = "data1";
		
		public static final String DATA2 = "data2";
		
		public static final String DATA3 = "data3";
		
		public static final String DATA4 = "data4";

		private CourseColumns() {
		}
	}
}
