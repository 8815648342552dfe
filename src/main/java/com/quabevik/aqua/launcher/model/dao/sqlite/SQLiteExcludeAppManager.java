/*
 * Opens exclude_app.db once per process and hands the same writable connection to every caller.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteExcludeAppManager {
	private static SQLiteExcludeAppManager sInstance = null;

	private SQLiteDatabase db;

	public static SQLiteExcludeAppManager getInstance(Context context) {
		// Locking on the class stops two threads from opening it twice; only the first caller's
		// context is used.
		synchronized (SQLiteExcludeAppManager.class) {
			if (sInstance == null) {
				sInstance = new SQLiteExcludeAppManager(context);
			}
		}
		return sInstance;
	}

	private SQLiteExcludeAppManager(Context context) {
		db = createDatabase(context);
	}

	protected SQLiteDatabase createDatabase(Context context) {
		return new SQLiteDb.ExcludeAppHelper(context).getWritableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return db;
	}
}
