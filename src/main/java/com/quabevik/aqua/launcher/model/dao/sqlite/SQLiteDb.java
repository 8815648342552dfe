/*
 * Names the launcher's two SQLite database files and their tables, and supplies the open helpers
 * that create each schema from the DAO classes' CREATE TABLE statements.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDb {
	public static final String DATABASE_NAME = "home.db";
    public static final int DATABASE_VERSION = 1;
    
    public static final String EXCLUDE_APP_DATABASE_NAME = "exclude_app.db";

    public static final String TABLE_ITEMS = "items";
    public static final String TABLE_APP_SWITCHING_DATA = "app_switching_data";
    
    public static class OpenHelper extends SQLiteOpenHelper {
        private Context context;
        
        public OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLiteOpenHelper runs this only when home.db is first created; the items table
            // schema comes from SQLiteItemDao.
            db.execSQL(SQLiteItemDao.SQL_CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            
        }
    }

    
    public static class ExcludeAppHelper extends SQLiteOpenHelper {
    	private static final int DB_VERSION = 1;
        
        public ExcludeAppHelper(Context context) {
            super(context, EXCLUDE_APP_DATABASE_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        	db.execSQL(SQLiteExcludeAppDao.SQL_CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            
        }
	}
}
