/*
 * Serves the chooseclass SQLite table to the content resolver, using the database helper obtained
 * in onCreate. A static UriMatcher splits requests into the whole table (TITLE) and one row
 * addressed by a numeric id (TITLE_ID). insert accepts only the table URI, while delete, update
 * and query turn the id into an _id condition placed ahead of the caller's clause. Inserts are
 * padded with defaults for each declared column, queries go through a projection map that admits
 * only declared columns, and writes call notifyChange so the cursors that query registers can
 * refresh.
 */
package com.alrania.judicial.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.alrania.judicial.provider.LRChooseClass.ChooseClassColumns;

import java.util.HashMap;

public class LRChooseClassProvider extends ContentProvider {

	public static final String TAG = "LRChooseClassProvider";
	/**
	 * Maps each column name a caller may project to the same name. SQLiteQueryBuilder rejects
	 * projected columns that are absent from it, and a null projection selects every entry.
	 */
	private static HashMap<String, String> sClassProjectionMap;
	/**
	 * Codes returned by sUriMatcher: TITLE for chooseclass and TITLE_ID for chooseclass followed
	 * by a number.
	 */
	private static final int TITLE = 1;
	private static final int TITLE_ID = 2;
	private static final UriMatcher sUriMatcher;
	private LRDatabaseHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		// The helper is fetched once here, and every later operation opens its database through
		// it.
		mOpenHelper = LRDatabaseHelper.getInstance(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		// Returns the directory MIME type for the table URI and the item type for a single-row
		// URI; any other URI raises IllegalArgumentException instead of returning null.
		switch (sUriMatcher.match(uri)) {
		case TITLE:
			return LRChooseClass.CONTENT_TYPE;

		case TITLE_ID:
			return LRChooseClass.CONTENT_ITEM_TYPE;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Only the table URI is accepted; the new id is assigned by SQLite and handed back in the
		// result URI.
		if (sUriMatcher.match(uri) != TITLE) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		ContentValues values;
		if (initialValues != null) {
			// Copies the caller's values so the defaults below do not alter the object that was
			// passed in.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}
		// Each check fills a key only when it is absent, with numbers defaulting to 0 and text to
		// the empty string. A key that is present with a null value keeps null; for example,
		// LRChooseClassData.insert with examName null stores null, not an empty string.
		if (values.containsKey(ChooseClassColumns.SERVER_ID) == false) {
			values.put(ChooseClassColumns.SERVER_ID, 0);
		}
		if (values.containsKey(ChooseClassColumns.SUBJECT_ID) == false) {
			values.put(ChooseClassColumns.SUBJECT_ID, 0);
		}
		if (values.containsKey(ChooseClassColumns.CLASS_TYPE) == false) {
			values.put(ChooseClassColumns.CLASS_TYPE, 0);
		}
		if (values.containsKey(ChooseClassColumns.CLASS_ID) == false) {
			values.put(ChooseClassColumns.CLASS_ID, 0);
		}
		if (values.containsKey(ChooseClassColumns.EXAM_ID) == false) {
			values.put(ChooseClassColumns.EXAM_ID, 0);
		}
		
		if (values.containsKey(ChooseClassColumns.EXAM_NAME) == false) {
			values.put(ChooseClassColumns.EXAM_NAME, "");
		}
		if (values.containsKey(ChooseClassColumns.LESSON_NAME) == false) {
			values.put(ChooseClassColumns.LESSON_NAME, "");
		}
		if (values.containsKey(ChooseClassColumns.SUBJECT_NAME) == false) {
			values.put(ChooseClassColumns.SUBJECT_NAME, "");
		}
		if (values.containsKey(ChooseClassColumns.CLASS_TYPE_NAME) == false) {
			values.put(ChooseClassColumns.CLASS_TYPE_NAME, "");
		}
		

		if (values.containsKey(ChooseClassColumns.PLAY_TIME) == false) {
			values.put(ChooseClassColumns.PLAY_TIME, 0);
		}
		if (values.containsKey(ChooseClassColumns.SHICHANG) == false) {
			values.put(ChooseClassColumns.SHICHANG, "");
		}
		if (values.containsKey(ChooseClassColumns.TSTOPURL) == false) {
			values.put(ChooseClassColumns.TSTOPURL, "");
		}
		
		if (values.containsKey(ChooseClassColumns.DOWNLOAD_STATUS) == false) {
			values.put(ChooseClassColumns.DOWNLOAD_STATUS, 0);
		}
		if (values.containsKey(ChooseClassColumns.ISDOWN) == false) {
			values.put(ChooseClassColumns.ISDOWN, 0);
		}
		if (values.containsKey(ChooseClassColumns.ISCLICK) == false) {
			values.put(ChooseClassColumns.ISCLICK, 0);
		}
		if (values.containsKey(ChooseClassColumns.DOWNLOAD_SIZE) == false) {
			values.put(ChooseClassColumns.DOWNLOAD_SIZE, 0);
		}
		if (values.containsKey(ChooseClassColumns.TOTAL_SIZE) == false) {
			values.put(ChooseClassColumns.TOTAL_SIZE, 0);
		}
		if (values.containsKey(ChooseClassColumns.LOCAL_PATH) == false) {
			values.put(ChooseClassColumns.LOCAL_PATH, "");
		}
		if (values.containsKey(ChooseClassColumns.USER) == false) {
			values.put(ChooseClassColumns.USER, "");
		}
		if (values.containsKey(ChooseClassColumns.DATA0) == false) {
			values.put(ChooseClassColumns.DATA0, "");
		}
		if (values.containsKey(ChooseClassColumns.DATA1) == false) {
			values.put(ChooseClassColumns.DATA1, "");
		}
		if (values.containsKey(ChooseClassColumns.DATA2) == false) {
			values.put(ChooseClassColumns.DATA2, "");
		}
		if (values.containsKey(ChooseClassColumns.DATA3) == false) {
			values.put(ChooseClassColumns.DATA3, "");
		}
		if (values.containsKey(ChooseClassColumns.DATA4) == false) {
			values.put(ChooseClassColumns.DATA4, "");
		}
		
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		// Passing _ID as the null-column hack would only matter for empty values, which the
		// defaults above rule out.
		long rowId = db.insert(LRChooseClass.TABLE_NAME,
				ChooseClassColumns._ID, values);
		// SQLite returns -1 on failure. A positive id such as 7 yields the base URI with 7
		// appended as its last segment, which is announced to observers and returned; any other
		// result falls through to the SQLException.
		if (rowId > 0) {
			Uri uri2 = ContentUris.withAppendedId(
					LRChooseClass.CONTENT_ID_URI_BASE, rowId);
			getContext().getContentResolver().notifyChange(uri2, null);
			return uri2;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count = 0;
		switch (sUriMatcher.match(uri)) {
		case TITLE:
			// With a null where, SQLiteDatabase.delete removes every row in the table and returns
			// that count.
			count = db.delete(LRChooseClass.TABLE_NAME, where, whereArgs);
			break;

		case TITLE_ID:
			// The matcher's # pattern only admits digits here, which is what lets the segment be
			// inlined into SQL. For example, chooseclass/5 with the where user=? becomes _id = 5
			// AND user=?.
			String segment = uri
					.getPathSegments()
					.get(LRChooseClass.CLASS_ID_PATH_POSITION);
			if (where == null) {
				where = ChooseClassColumns._ID + " = " + segment;
			} else {
				where = ChooseClassColumns._ID + " = " + segment + " AND "
						+ where;
			}
			count = db.delete(LRChooseClass.TABLE_NAME, where, whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Observers of the given URI are notified even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;

	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count = 0;
		switch (sUriMatcher.match(uri)) {

		case TITLE:
			count = db.update(LRChooseClass.TABLE_NAME, values, where, whereArgs);
			break;

		case TITLE_ID:
			// Same id prefixing as in delete: chooseclass/9 with a null where updates only the row
			// with _id = 9.
			String classId = uri.getPathSegments().get(
					LRChooseClass.CLASS_ID_PATH_POSITION);
			if (where == null) {
				where = ChooseClassColumns._ID + " = " + classId;
			} else {
				where = ChooseClassColumns._ID + " = " + classId + " AND "
						+ where;
			}
			count = db.update(LRChooseClass.TABLE_NAME, values, where, whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(LRChooseClass.TABLE_NAME);
		switch (sUriMatcher.match(uri)) {
		case TITLE:
			qb.setProjectionMap(sClassProjectionMap);
			break;

		case TITLE_ID:
			qb.setProjectionMap(sClassProjectionMap);
			// appendWhere adds the id condition, and SQLiteQueryBuilder joins it to the caller's
			// selection with AND.
			qb.appendWhere(ChooseClassColumns._ID
					+ "="
					+ uri.getPathSegments().get(
							LRChooseClass.CLASS_ID_PATH_POSITION));
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		String orderBy;
		// A null or empty sortOrder falls back to ascending _id.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = LRChooseClass.DEFAULT_SORT_ORDER;
		} else {
			orderBy = sortOrder;
		}

		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, orderBy);
		// Registers the request URI, so notifyChange calls from this provider for that URI, or for
		// a row beneath it, reach the cursor's observers.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	static {
		// The authority literal must equal LRChooseClass.AUTHORITY; otherwise no URI built from
		// that contract would match, and every method here would throw IllegalArgumentException.
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		sUriMatcher.addURI("com.alrania.judicial.provider.chooseclass",
				"chooseclass", TITLE);
		sUriMatcher.addURI("com.alrania.judicial.provider.chooseclass",
				"chooseclass/#", TITLE_ID);

		// Each column maps to itself. A column added to ChooseClassColumns must also be added
		// here, or queries that project it fail.
		sClassProjectionMap = new HashMap<String, String>();
		sClassProjectionMap.put(ChooseClassColumns._ID,
				ChooseClassColumns._ID);
		sClassProjectionMap.put(ChooseClassColumns.SERVER_ID,
				ChooseClassColumns.SERVER_ID);
		sClassProjectionMap.put(ChooseClassColumns.SUBJECT_ID,
				ChooseClassColumns.SUBJECT_ID);
		sClassProjectionMap.put(ChooseClassColumns.CLASS_TYPE,
				ChooseClassColumns.CLASS_TYPE);
		sClassProjectionMap.put(ChooseClassColumns.CLASS_ID,
				ChooseClassColumns.CLASS_ID);

		
		sClassProjectionMap.put(ChooseClassColumns.EXAM_ID,
				ChooseClassColumns.EXAM_ID);
		sClassProjectionMap.put(ChooseClassColumns.EXAM_NAME,
				ChooseClassColumns.EXAM_NAME);
		sClassProjectionMap.put(ChooseClassColumns.LESSON_NAME,
				ChooseClassColumns.LESSON_NAME);
		sClassProjectionMap.put(ChooseClassColumns.SUBJECT_NAME,
				ChooseClassColumns.SUBJECT_NAME);
		sClassProjectionMap.put(ChooseClassColumns.CLASS_TYPE_NAME,
				ChooseClassColumns.CLASS_TYPE_NAME);
		

		sClassProjectionMap.put(ChooseClassColumns.PLAY_TIME,
				ChooseClassColumns.PLAY_TIME);
		sClassProjectionMap.put(ChooseClassColumns.SHICHANG,
				ChooseClassColumns.SHICHANG);
		sClassProjectionMap.put(ChooseClassColumns.TSTOPURL,
				ChooseClassColumns.TSTOPURL);
		sClassProjectionMap.put(ChooseClassColumns.DOWNLOAD_STATUS,
				ChooseClassColumns.DOWNLOAD_STATUS);
		sClassProjectionMap.put(ChooseClassColumns.ISDOWN,
				ChooseClassColumns.ISDOWN);
		sClassProjectionMap.put(ChooseClassColumns.ISCLICK,
				ChooseClassColumns.ISCLICK);
		sClassProjectionMap.put(ChooseClassColumns.DOWNLOAD_SIZE,
				ChooseClassColumns.DOWNLOAD_SIZE);
		sClassProjectionMap.put(ChooseClassColumns.TOTAL_SIZE,
				ChooseClassColumns.TOTAL_SIZE);
		sClassProjectionMap.put(ChooseClassColumns.LOCAL_PATH,
				ChooseClassColumns.LOCAL_PATH);
		sClassProjectionMap.put(ChooseClassColumns.USER,
				ChooseClassColumns.USER);
		sClassProjectionMap.put(ChooseClassColumns.DATA0,
				ChooseClassColumns.DATA0);
		sClassProjectionMap.put(ChooseClassColumns.DATA1,
				ChooseClassColumns.DATA1);
		sClassProjectionMap.put(ChooseClassColumns.DATA2,
				ChooseClassColumns.DATA2);
		sClassProjectionMap.put(ChooseClassColumns.DATA3,
				ChooseClassColumns.DATA3);
		sClassProjectionMap.put(ChooseClassColumns.DATA4,
				ChooseClassColumns.DATA4);
	}

}
