/*
 * Holds one class row and writes it to LRClass.CONTENT_URI. insert sets the user column from
 * TGConfig.getUserTableId() rather than from the user field. update matches rows by server_id and
 * that same table id, and it changes only name and order.
 */
package com.alrania.judicial.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.alrania.judicial.provider.LRClass.ClassColumns;
import com.alrania.judicial.utils.TGConfig;

public class LRClassData {

	public int id;
	public int serverId;
	public int classtypeId;
	public int examId;
	public int subjectId;
	public String name;
	public String user;
	public int order;

	/**
	 * Returns null for a null context; otherwise it returns whatever the resolver returns for the
	 * insert.
	 */
	public Uri insert(Context context) {
		if (context == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put(ClassColumns.SERVER_ID, serverId);
		values.put(ClassColumns.EXAM_ID, examId);
		values.put(ClassColumns.SUBJECT_ID, subjectId);
		values.put(ClassColumns.CLASSTYPE_ID, classtypeId);
		values.put(ClassColumns.NAME, name);
		values.put(ClassColumns.USER, TGConfig.getUserTableId());
		values.put(ClassColumns.ORDER, order);
		return context.getContentResolver()
				.insert(LRClass.CONTENT_URI, values);
	}

	public void update(Context context) {
		if (context == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put(ClassColumns.NAME, name);
		values.put(ClassColumns.ORDER, order);
		// For example, serverId 15 yields server_id=15 and user=?, with the placeholder bound to
		// the current table id as a string.
		String where = ClassColumns.SERVER_ID + "=" + serverId + " and "
				+ ClassColumns.USER + "=?";
		context.getContentResolver().update(LRClass.CONTENT_URI, values, where,
				new String[] { String.valueOf(TGConfig.getUserTableId()) });
	}
}
