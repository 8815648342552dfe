/*
 * Item DAO for the shared items table with one extra bulk delete.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteTransactionListener;

import com.quabevik.aqua.launcher.model.ApplicationDataCache;

public class SQLiteAppSwitcherItemDao extends SQLiteItemDao implements SQLiteTransactionListener {
	private static final String TAG = "SQLiteAppSwitcherItemDao";
	
	public SQLiteAppSwitcherItemDao(Context context, ApplicationDataCache appDataCache) {
		super(context, appDataCache);
	}
	
	public int deleteBulkOnlyAppSwiterItems(){
		// Removes every row whose first int column equals -98 and returns how many rows were
		// deleted.
		String where = getIntColumnName(0) + "=" + (-98L);
		return getDatabase(getContext()).delete(SQLiteDb.TABLE_ITEMS, where, null);
	}
}
