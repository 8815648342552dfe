/*
 * Opens the database once in the lazily built singleton and shares it through getDatabase.
 * beginTransaction attaches fanOutListener, which passes onBegin, onCommit and onRollback to every
 * registered listener in order. Listeners register with addTransactionListener, so they follow
 * every transaction begun here.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;

import com.quabevik.aqua.launcher.model.dao.DaoTransactionManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide holder of one writable home.db. Transactions begun here reach every registered
 * listener, so the item DAOs' blob files commit or roll back with the rows.
 */
public class SQLiteTransactionManager implements DaoTransactionManager {
	/**
	 * Built by the first getInstance call.
	 */
	private static SQLiteTransactionManager sInstance = null;

	private SQLiteDatabase db;
	/**
	 * Copy-on-write, so a listener added or removed while a transaction event is being dispatched
	 * does not disturb that iteration.
	 */
	private final List<SQLiteTransactionListener> listeners = new CopyOnWriteArrayList<SQLiteTransactionListener>();

	/**
	 * Passed to beginTransactionWithListener; the database calls it on the transaction's thread.
	 */
	private final SQLiteTransactionListener fanOutListener = new SQLiteTransactionListener() {
		@Override
		public void onBegin() {
			for (SQLiteTransactionListener listener : listeners)
				listener.onBegin();
		}

		@Override
		public void onCommit() {
			for (SQLiteTransactionListener listener : listeners)
				listener.onCommit();
		}

		@Override
		public void onRollback() {
			for (SQLiteTransactionListener listener : listeners)
				listener.onRollback();
		}
	};

	/**
	 * Only the first caller's context opens the database; later contexts are ignored.
	 */
	public static SQLiteTransactionManager getInstance(Context context) {
		// The lock keeps two first callers from each opening a database.
		synchronized (SQLiteTransactionManager.class) {
			if (sInstance == null) {
				sInstance = new SQLiteTransactionManager(context);
			}
		}
		return sInstance;
	}

	private SQLiteTransactionManager(Context context) {
		// The writable database is opened once here and shared by every caller.
		db = createDatabase(context);
	}

	protected SQLiteDatabase createDatabase(Context context) {
		return new SQLiteDb.OpenHelper(context).getWritableDatabase();
	}

	public SQLiteDatabase getDatabase() {
		return db;
	}

	public void addTransactionListener(SQLiteTransactionListener listener) {
		listeners.add(listener);
	}

	public void removeTransactionListener(SQLiteTransactionListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void beginTransaction() {
		// Begin and end calls must pair up on one thread, since Android's SQLiteDatabase ties a
		// transaction to its thread.
		db.beginTransactionWithListener(fanOutListener);
	}

	@Override
	public void setTransactionSuccessful() {
		// Valid only between beginTransaction and endTransaction.
		db.setTransactionSuccessful();
	}

	@Override
	public void endTransaction() {
		// Commits if marked successful, otherwise rolls back; the listeners hear which through
		// fanOutListener.
		db.endTransaction();
	}
}
