package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the chats database of one account; the file name is prefixed with the account id.
 */
public class ChatDatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "chat.db";

	private static final int DATABASE_VERSION = 1;

	public ChatDatabaseHelper(Context context, String accountId) {
		super(context, accountId + DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// date is in milliseconds; from_me and read are 0 or 1.
		db.execSQL("CREATE TABLE chats (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, from_me INTEGER, "
				+ "jid TEXT, message TEXT, read INTEGER, location TEXT);");
		// A chat's rows are read newest first, so an aggregate's bare columns (the recent list's
		// unread count with its message) come from the newest row.
		db.execSQL("CREATE INDEX chats_jid_date ON chats (jid, date DESC, _id DESC);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
