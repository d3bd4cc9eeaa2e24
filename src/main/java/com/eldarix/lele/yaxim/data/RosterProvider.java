/*
 * Content provider over a single roster table that holds each contact's presence. Every operation
 * ignores the uri it is given and works on that table through whatever dbHelper holds at the
 * moment of the call. Each write then calls notifyChange on CONTENT_URI, and each cursor returned
 * by query watches that uri, so open roster lists requery after any insert, update or delete.
 */
package com.eldarix.lele.yaxim.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.ui.RosterDatabaseHelper;

/**
 * The roster of the current account: jid, status_mode and status_message per contact.
 * AppContext.switchAccount swaps dbHelper, so every operation reads it anew.
 */
public class RosterProvider extends ContentProvider {
	private static final String AUTHORITY = "com.eldarix.lele.yaxim.provider.Roster";
	private static final String TABLE = "roster";

	/**
	 * This is the only uri defined here; since no method checks the uri, any path under this
	 * authority reaches the same table.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

	/**
	 * It is public and static so that code outside the provider can replace it; onCreate installs
	 * the first helper.
	 */
	public static SQLiteOpenHelper dbHelper;

	@Override
	public boolean onCreate() {
		// No account yet; switchAccount replaces this helper once a user has logged in.
		dbHelper = new RosterDatabaseHelper(getContext(), "");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor c = dbHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null,
				sortOrder);
		// Registering on CONTENT_URI lets the notifyChange calls in the write methods below reach
		// this cursor.
		c.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		// SQLiteDatabase.insert returns -1 when the row is not written, so the returned uri then
		// ends in -1, and the change is announced anyway.
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = dbHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = dbHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is given for any uri.
		return null;
	}
}
