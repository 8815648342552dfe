/*
 * Keeps a set of excluded package names in exclude_app_list inside exclude_app.db, through the
 * single connection held by SQLiteExcludeAppManager. Updating replaces the whole set; reads return
 * it as a set or as a row count.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;

public class SQLiteExcludeAppDao {
	public static final boolean DEBUG = false;
	public static final String TAG = "SQLiteExcludeAppDao";
	
	public static final String TABLE = "exclude_app_list";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_PACKAGE_NAME = "package_name";
	
	public static final int INDEX_ID = 0;
	public static final int INDEX_PACKAGE_NAME = INDEX_ID + 1;
	
	private SQLiteDatabase db;
	
	public SQLiteExcludeAppDao(Context context) {
		// db is still null here, so this always fetches the manager's shared database.
		db = getDatabase(context);
	}

	protected SQLiteDatabase getDatabase(Context context) {
		return db == null ? onCreateDatabase(context) : db;
	}

	protected SQLiteDatabase onCreateDatabase(Context context) {
		return SQLiteExcludeAppManager.getInstance(context).getDatabase();
	}
	
	public void updateExcludingPackageNameList(HashSet<String> packageNames) {
		// An empty where clause deletes every row, so the new set fully replaces the old one; an
		// empty input leaves the table empty.
		db.delete(TABLE, "", null);
		db.beginTransaction();
		try {
			for(String packageName : packageNames) {
				// Package name is bound as an argument rather than spliced into the SQL.
				db.execSQL(String.format("INSERT INTO %s values(null,  ?)", TABLE), new Object[] { packageName });
			}
			db.setTransactionSuccessful();
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached; an exception in
			// the loop rolls the inserts back.
			db.endTransaction();
		}
	}
	
	public HashSet<String> getExcludingPackageNameSet() {
		HashSet<String> packageNameSet = new HashSet<String>();

		Cursor result = db.rawQuery(String.format("SELECT * FROM %s", TABLE), null);
		try {
			// On an empty table the cursor is already past the end, so the loop is skipped and an
			// empty set is returned.
			result.moveToFirst();
			while (!result.isAfterLast()) {
				// SELECT * yields id then package_name, the order INDEX_PACKAGE_NAME relies on.
				String packageName = result.getString(INDEX_PACKAGE_NAME);
				packageNameSet.add(packageName);
				result.moveToNext();
			}
		} finally {
			result.close();
		}
		return packageNameSet;
	}
	
	public int getExcludingPackageSize() {
		Cursor result = db.rawQuery(String.format("SELECT * FROM %s", TABLE), null);
		int size = 0;
		try{
			if(result != null) {
				size = result.getCount();
			}
		}finally {
			result.close();
		}
		return size;
	}
	
	public static final String SQL_CREATE_TABLE;
	
	static {
		StringBuilder sql = new StringBuilder();
		
		sql.append("CREATE TABLE ");
		sql.append(TABLE);
		sql.append(" (");

		sql.append(COLUMN_ID);
		sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ");

		sql.append(COLUMN_PACKAGE_NAME);
		sql.append(" TEXT");
		sql.append(")");
		
		SQL_CREATE_TABLE = sql.toString();
	}
}
