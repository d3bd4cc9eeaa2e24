package com.eldarix.lele.yaxim.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import app.ui.ChatDatabaseHelper;

/**
 * The chat messages of the current account, one row per message in the chats table.
 * AppContext.switchAccount swaps dbHelper, so every operation reads it anew.
 */
public class ChatProvider extends ContentProvider {
	private static final String AUTHORITY = "com.eldarix.lele.yaxim.provider.Chats";
	private static final String TABLE = "chats";

	/** The chats table; queries run the caller's projection, selection and order on it. */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);
	/** The same table, watched and deleted from by the recent-contact list. */
	public static final Uri chatsUri = CONTENT_URI;
	/**
	 * One page of a chat: the newest rows matching the selection, in ascending date order. The
	 * selection has no placeholders and selectionArgs holds the page size twice.
	 */
	public static final Uri msgPageUri = Uri.parse("content://" + AUTHORITY + "/" + TABLE + "/page");
	/** Counting on the chats table; the caller gives the COUNT(*) projection and the selection. */
	public static final Uri msgCountUri = Uri.parse("content://" + AUTHORITY + "/" + TABLE + "/count");

	public static SQLiteOpenHelper dbHelper;

	@Override
	public boolean onCreate() {
		// No account yet; switchAccount replaces this helper once a user has logged in.
		dbHelper = new ChatDatabaseHelper(getContext(), "");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c;
		if (msgPageUri.equals(uri)) {
			// The offset skips all but the last rows; LIMIT takes the first page size and the
			// offset subtracts the second one from the row count (a negative offset counts as 0).
			c = db.rawQuery("SELECT " + TextUtils.join(", ", projection) + " FROM " + TABLE + " WHERE " + selection
					+ " ORDER BY date ASC LIMIT ? OFFSET (SELECT COUNT(*) FROM " + TABLE + " WHERE " + selection
					+ ") - ?", selectionArgs);
		} else {
			c = db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
		}
		c.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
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
		return null;
	}
}
