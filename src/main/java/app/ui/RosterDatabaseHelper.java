package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the roster database of one account; the file name is prefixed with the account id.
 */
public class RosterDatabaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "roster.db";

	private static final int DATABASE_VERSION = 1;

	public RosterDatabaseHelper(Context context, String accountId) {
		super(context, accountId + DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// One row per jid: inserting a jid again replaces its row. status_mode is a StatusMode
		// ordinal.
		db.execSQL("CREATE TABLE roster (_id INTEGER PRIMARY KEY AUTOINCREMENT, jid TEXT UNIQUE ON CONFLICT REPLACE, "
				+ "status_mode INTEGER, status_message TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
