/*
 * Stores contact rows in one SQLite table and reads one back by jid or by username. Every instance
 * shares one static open helper, created by the first constructor call. insertContact writes
 * through replace, and both lookups go through one private query that maps the first matching row
 * to a ContactInfoBean. ContactInfoConstants supplies the column names for both the table
 * definition and the lookups.
 */
package com.eldarix.lele.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.eldarix.lele.bean.Base;

/**
 * Chat partners looked up from the server, one row per username.
 */
public class ContactInfoDAO {

	/**
	 * Set once by the first constructor and then shared by every instance.
	 */
	public static SQLiteOpenHelper mOpenHelper;

	public static final String TABLE_CONTACT = "contact";

	public ContactInfoDAO(Context context) {
		// Only the first instance builds the helper with its context; contexts passed later do not
		// change it.
		if (mOpenHelper == null)
			mOpenHelper = new ContactInfoDatabaseHelper(context);
	}

	/**
	 * USERNAME is unique, so a second row for the same username replaces the first.
	 */
	public long insertContact(ContentValues values) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		// Returns the row id, or -1 if the write fails. When values have no _id, a replaced row is
		// deleted and inserted anew, so its _id changes.
		return db.replace(TABLE_CONTACT, null, values);
	}

	/**
	 * Returns null when no row has this jid.
	 */
	public ContactInfoBean queryByJID(String jid) {
		// JID is not unique, so several rows can match; only the first is returned.
		return query(ContactInfoConstants.JID, jid);
	}

	/**
	 * Returns null when no row has this username.
	 */
	public ContactInfoBean queryByUsername(String username) {
		return query(ContactInfoConstants.USERNAME, username);
	}

	/**
	 * column is joined into the SQL text while value is bound as a parameter; both callers pass
	 * ContactInfoConstants names.
	 */
	private ContactInfoBean query(String column, String value) {
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_CONTACT + " WHERE " + column + " = ?", new String[] { value });
		ContactInfoBean bean = null;
		// Only the first row is read; with no rows bean stays null.
		if (c.moveToFirst()) {
			bean = new ContactInfoBean();
			// Each column is found by name, so the column order of SELECT * does not matter. The
			// jid is not copied, since the bean has no jid field.
			bean.username = c.getString(c.getColumnIndex(ContactInfoConstants.USERNAME));
			bean.user_id = c.getString(c.getColumnIndex(ContactInfoConstants.USER_ID));
			bean.nickname = c.getString(c.getColumnIndex(ContactInfoConstants.NICKNAME));
			bean.gender = c.getString(c.getColumnIndex(ContactInfoConstants.GENDER));
			bean.avatar = c.getString(c.getColumnIndex(ContactInfoConstants.AVATAR));
			bean.birthday = c.getString(c.getColumnIndex(ContactInfoConstants.BIRTHDAY));
		}
		// Only the cursor is closed; the database stays open through the shared helper.
		c.close();
		return bean;
	}

	/**
	 * BaseColumns adds _ID, which the table uses as its primary key.
	 */
	public static final class ContactInfoConstants implements BaseColumns, Base {
		private ContactInfoConstants() {
		}

		public static final String USERNAME = "username";
		public static final String JID = "jid";
		public static final String USER_ID = "user_id";
		public static final String NICKNAME = "nickname";
		public static final String GENDER = "gender";
		public static final String AVATAR = "avatar";
		public static final String BIRTHDAY = "birthday";
	}

	/**
	 * A contact as the server sends it (external/members/batchLoadByUsernames) and as it is stored.
	 */
	public static class ContactInfoBean implements Base {
		/**
		 * serialVersionUID
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * query fills these fields directly; only username has a setter.
		 */
		private String username;
		private String user_id;
		private String nickname;
		private String gender;
		private String avatar;
		private String birthday;

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getNickname() {
			return nickname;
		}

		public String getGender() {
			return gender;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getBirthday() {
			return birthday;
		}
	}

	/**
	 * This class helps open and create the database file.
	 */
	private class ContactInfoDatabaseHelper extends SQLiteOpenHelper {
		/**
		 * A fixed name, unlike RosterDatabaseHelper's account-prefixed one, so every account on
		 * the device reads the same contact file.
		 */
		private static final String DATABASE_NAME = "contact.db";

		private static final int DATABASE_VERSION = 1;

		public ContactInfoDatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Only USERNAME is unique; JID is plain TEXT, so two usernames can share a jid.
			db.execSQL("CREATE TABLE " + TABLE_CONTACT + " (" + ContactInfoConstants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ ContactInfoConstants.USERNAME + " TEXT UNIQUE ON CONFLICT REPLACE, " + ContactInfoConstants.JID + " TEXT, "
					+ ContactInfoConstants.USER_ID + " TEXT, " + ContactInfoConstants.NICKNAME + " TEXT, "
					+ ContactInfoConstants.GENDER + " TEXT, " + ContactInfoConstants.AVATAR + " TEXT, "
					+ ContactInfoConstants.BIRTHDAY + " TEXT" + ");");
		}

		/**
		 * DATABASE_VERSION is 1, so this runs only once that number is raised.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
