/*
 * Reads and writes plank data in a per-user SQLite database with three tables. histroy holds each
 * record (unique key, timestamp, date, duration), recent holds sessions keyed by start time with
 * an uploaded flag, and histroy_tag marks months. The open helper is static: the first instance
 * creates it, and every later instance shares it and its database file whatever Context it is
 * given. Writes use replace on columns declared UNIQUE ON CONFLICT REPLACE, so an existing key,
 * start time or month is overwritten. Range queries include beginTime and exclude endTime.
 */
package com.eldarix.lele.db;

import app.ui.DateUtils;
import app.ui.LogUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.eldarix.lele.AppContext;
import com.eldarix.lele.bean.Base;
import com.eldarix.lele.bean.PlankRecordBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlankRecordDAO {
	private static final String TAG = "PlankRecordDAO";

	/**
	 * The file name takes the user id when this helper is created, so a later change of user does
	 * not switch databases while this field keeps its helper.
	 */
	public static SQLiteOpenHelper mOpenHelper;

	public static final String TABLE_HISTROY = "histroy";
	public static final String TABLE_HISTROY_TAG = "histroy_tag";
	public static final String TABLE_RECENT = "recent";

	/**
	 * Creates the helper only when none exists, so the Context passed on that first call is the
	 * one kept.
	 */
	public PlankRecordDAO(Context context) {
		if (mOpenHelper == null)
			mOpenHelper = new PlankRecordDatabaseHelper(context);
	}

	public long insertHistroy(ContentValues values) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		// replace returns the new row id, or -1 on error.
		return db.replace(TABLE_HISTROY, null, values);
	}

	public void bulkInsertHistroy(ContentValues[] values) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		// All rows go into one transaction. An exception skips setTransactionSuccessful, so
		// endTransaction rolls back the whole batch, and the error is only printed.
		db.beginTransaction();
		try {
			for (ContentValues v : values) {
				db.replace(TABLE_HISTROY, null, v);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	public ArrayList<PlankRecordBean> getRecords(String beginTime, String endTime) {
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		LogUtils.info("getRecordDate:" + beginTime + " - " + endTime);
		// The timestamp column is TEXT and the bounds are bound as strings, so the comparison is
		// textual. Bounds and stored values need the same digit count to order like numbers.
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_HISTROY + " WHERE " + PlankHistroyConstants.TIMESTAMP
				+ " >= ? AND " + PlankHistroyConstants.TIMESTAMP + " < ?", new String[] { beginTime, endTime });
		ArrayList<PlankRecordBean> records = new ArrayList<PlankRecordBean>();
		while (c != null && c.moveToNext()) {
			PlankRecordBean record = new PlankRecordBean();
			record.setDuration(c.getString(c.getColumnIndex(PlankHistroyConstants.DURATION)));
			record.setTimestamp(c.getString(c.getColumnIndex(PlankHistroyConstants.TIMESTAMP)));
			records.add(record);
		}
		c.close();
		return records;
	}

	public ArrayList<Date> getRecordDate(String beginTime, String endTime) {
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		LogUtils.info("getRecordDate:" + beginTime + " - " + endTime);
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_HISTROY + " WHERE " + PlankHistroyConstants.TIMESTAMP
				+ " >= ? AND " + PlankHistroyConstants.TIMESTAMP + " < ?", new String[] { beginTime, endTime });
		ArrayList<Date> dates = new ArrayList<Date>();
		Calendar calendar = Calendar.getInstance();
		String tmpDate = "";
		while (c != null && c.moveToNext()) {
			// Stored timestamps are seconds since the epoch, hence the multiply by 1000.
			// Long.valueOf throws on a non-numeric value.
			calendar.setTimeInMillis(Long.valueOf(c.getString(c.getColumnIndex(PlankHistroyConstants.TIMESTAMP))) * 1000);
			// A date is added only when it differs from the previous row's formatted date. The
			// query has no ORDER BY, so rows of one day that are not adjacent add that day again.
			if (!DateUtils.formatDate(calendar.getTimeInMillis()).equals(tmpDate)) {
				dates.add(calendar.getTime());
				tmpDate = DateUtils.formatDate(calendar.getTimeInMillis());
			}
		}
		c.close();
		return dates;
	}

	public int getRecordCount(String beginTime, String endTime) {
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		LogUtils.info("getRecordDate:" + beginTime + " - " + endTime);
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_HISTROY + " WHERE " + PlankHistroyConstants.TIMESTAMP
				+ " >= ? AND " + PlankHistroyConstants.TIMESTAMP + " < ?", new String[] { beginTime, endTime });
		int count = 0;
		// COUNT(*) yields a single row, so this loop runs once.
		while (c != null && c.moveToNext()) {
			count = c.getInt(0);
		}
		c.close();
		return count;
	}

	public Map<String, Map<String, PlankRecordBean>> getRecentRecords() {
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		Map<String, Map<String, PlankRecordBean>> map = new LinkedHashMap<String, Map<String, PlankRecordBean>>();
		// Picks up to seven distinct date values, largest first in text order. One further query
		// per date then collects that date's rows.
		Cursor c = db.rawQuery("SELECT " + PlankHistroyConstants.DATE + " FROM " + TABLE_HISTROY + " GROUP BY "
				+ PlankHistroyConstants.DATE + " ORDER BY " + PlankHistroyConstants.DATE + " DESC limit 0, 7;", null);
		while (c != null && c.moveToNext()) {
			String date = c.getString(0);
			Cursor _c = db.rawQuery("SELECT * FROM " + TABLE_HISTROY + " WHERE " + PlankHistroyConstants.DATE + " = ?",
					new String[] { date });
			Map<String, PlankRecordBean> innerMap = new LinkedHashMap<String, PlankRecordBean>();
			while (_c != null && _c.moveToNext()) {
				PlankRecordBean one = new PlankRecordBean();
				one.setDuration(_c.getString(_c.getColumnIndex(PlankHistroyConstants.DURATION)));
				one.setTimestamp(_c.getString(_c.getColumnIndex(PlankHistroyConstants.TIMESTAMP)));
				// The inner map is keyed by the unique key column and keeps the query's row order.
				// The outer map keeps the descending date order.
				innerMap.put(_c.getString(_c.getColumnIndex(PlankHistroyConstants.KEY)), one);
			}
			_c.close();
			map.put(date, innerMap);
		}
		c.close();
		return map;
	}

	public String getTodayTopRecord() {
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		// Takes today's row with the latest timestamp, not the longest duration. Today is
		// formatted with DateUtils.formatDate, which must match the stored date format. The result
		// is an empty string when today has no row.
		Cursor _c = db.rawQuery("SELECT * FROM " + TABLE_HISTROY + " WHERE " + PlankHistroyConstants.DATE
				+ " = ? ORDER BY " + PlankHistroyConstants.TIMESTAMP + " DESC limit 0, 1;",
				new String[] { DateUtils.formatDate(Calendar.getInstance().getTimeInMillis()) });
		String duration = "";
		while (_c != null && _c.moveToNext()) {
			duration = _c.getString(_c.getColumnIndex(PlankHistroyConstants.DURATION));
		}
		_c.close();
		return duration;
	}

	public long insertHistroyTag(ContentValues values) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		return db.replace(TABLE_HISTROY_TAG, null, values);
	}

	/**
	 * Month is unique in histroy_tag, so the count is 0 or 1, and true means that month has a tag
	 * row.
	 */
	public boolean hasHistroyTag(String month) {
		boolean displayCalendar = false;
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		LogUtils.info("hasHistroyTag:" + month);
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_HISTROY_TAG + " WHERE "
				+ PlankHistroyTAGConstants.MONTH + " = ?", new String[] { month });
		int count = 0;
		while (c != null && c.moveToNext()) {
			count = c.getInt(0);
			c.close();
		}
		if (count != 0) {
			displayCalendar = true;
		}
		return displayCalendar;
	}

	public int getRecentCount(String beginTime, String endTime) {
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		LogUtils.info("getRecentCount:" + beginTime + " - " + endTime);
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_RECENT + " WHERE " + PlankRecentConstants.START_TIME
				+ " >= ? AND " + PlankRecentConstants.START_TIME + " < ?", new String[] { beginTime, endTime });
		int count = 0;
		while (c != null && c.moveToNext()) {
			count = c.getInt(0);
			c.close();
		}
		return count;
	}

	/**
	 * Returns false only when execSQL throws; a start time that matches no row still returns true.
	 */
	public boolean updateRecentStatus(String startTime) {
		boolean success = true;
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		try {
			db.execSQL("UPDATE " + TABLE_RECENT + " SET " + PlankRecentConstants.UPLOADED + " = 1 WHERE "
					+ PlankRecentConstants.START_TIME + " = ?", new String[] { startTime });
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	public long insertRecentRecord(ContentValues values) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		return db.replace(TABLE_RECENT, null, values);
	}

	/**
	 * BaseColumns supplies the _ID column name that onCreate uses.
	 */
	public static final class PlankHistroyConstants implements BaseColumns, Base {
		private PlankHistroyConstants() {
		}

		public static final String DEFAULT_SORT_ORDER = "_id ASC";
		public static final String KEY = "key";
		public static final String TIMESTAMP = "timestamp";
		public static final String DATE = "date";
		public static final String DURATION = "duration";
	}

	public static final class PlankRecentConstants implements BaseColumns, Base {
		private PlankRecentConstants() {
		}

		public static final String DEFAULT_SORT_ORDER = "_id ASC";
		public static final String START_TIME = "starttime";
		public static final String DURATION = "duration";
		public static final String UPLOADED = "uploaded";
	}

	public static final class PlankHistroyTAGConstants implements BaseColumns, Base {
		private PlankHistroyTAGConstants() {
		}

		public static final String DEFAULT_SORT_ORDER = "_id ASC";
		public static final String TIMESTAMP = "timestamp";
		public static final String MONTH = "month";
		public static final String REQUEST_TIME = "rquest_time";
	}

	/**
	 * This class helps open and create the database file.
	 */
	private class PlankRecordDatabaseHelper extends SQLiteOpenHelper {
		private static final String DATABASE_NAME = "plank.db";

		private static final int DATABASE_VERSION = 1;

		public PlankRecordDatabaseHelper(Context context) {
			// Prefixes the user id to the file name, e.g. user "42" gives "42plank.db", so each
			// user gets a separate database file.
			super(context, AppContext.getInstance().getUserId() + DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// key, starttime and month are UNIQUE ON CONFLICT REPLACE, which is what makes replace
			// overwrite earlier rows. uploaded defaults to 0 for new recent rows.
			db.execSQL("CREATE TABLE " + TABLE_HISTROY + " (" + PlankHistroyConstants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ PlankHistroyConstants.KEY + " TEXT UNIQUE ON CONFLICT REPLACE, " + PlankHistroyConstants.TIMESTAMP
					+ " TEXT, " + PlankHistroyConstants.DATE + " TEXT, " + PlankHistroyConstants.DURATION + " TEXT" + ");");
			db.execSQL("CREATE INDEX idx_histroy_" + PlankHistroyConstants.TIMESTAMP + " ON " + TABLE_HISTROY + " ("
					+ PlankHistroyConstants.TIMESTAMP + ")");
			db.execSQL("CREATE TABLE " + TABLE_RECENT + " (" + PlankRecentConstants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ PlankRecentConstants.START_TIME + " TEXT UNIQUE ON CONFLICT REPLACE, " + PlankRecentConstants.DURATION + " TEXT, "
					+ PlankRecentConstants.UPLOADED + " TEXT DEFAULT 0" + ");");
			db.execSQL("CREATE INDEX idx_recent_" + PlankRecentConstants.START_TIME + " ON " + TABLE_RECENT + " ("
					+ PlankRecentConstants.START_TIME + ")");
			db.execSQL("CREATE TABLE " + TABLE_HISTROY_TAG + " (" + PlankHistroyTAGConstants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ PlankHistroyTAGConstants.MONTH + " TEXT UNIQUE ON CONFLICT REPLACE, " + PlankHistroyTAGConstants.TIMESTAMP
					+ " TEXT, " + PlankHistroyTAGConstants.REQUEST_TIME + " TEXT" + ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only logs, so raising DATABASE_VERSION leaves every existing table as it is.
			LogUtils.info("onUpgrade: from " + oldVersion + " to " + newVersion);
		}
	}
}
