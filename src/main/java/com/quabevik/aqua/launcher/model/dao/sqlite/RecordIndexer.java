/*
 * Keeps one counter per column kind. Each next* call checks its counter against the SQLiteItemDao
 * column count, returns that column's name and then advances the counter. Reads, writes and skips
 * must all go through these methods so a property's fields land in the same columns every time.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import com.quabevik.aqua.launcher.model.dao.SkippableRecord;

/**
 * Hands out the items table's columns in call order: "I0", "I1"... for ints and longs, "S<i>" for
 * strings and "B<i>" for blobs. A skip advances the same counter as the matching read or write.
 */
class RecordIndexer implements SkippableRecord {
	/**
	 * The next free index per kind; all start at 0.
	 */
	private int intIndex;
	private int stringIndex;
	private int blobIndex;

	/**
	 * Call before each record so its fields start at the first columns again.
	 */
	public void resetIndices() {
		intIndex = 0;
		stringIndex = 0;
		blobIndex = 0;
	}

	/**
	 * The table has 20 int, 20 string and 4 blob columns; a layout needing more throws.
	 */
	private static void checkIndex(int index, int columnCount) {
		// Example: with 20 int columns, index 19 passes and index 20 throws.
		if (index >= columnCount)
			throw new IllegalStateException("No more columns (" + columnCount + " in use)");
	}

	protected String nextIntColumnName() {
		checkIndex(intIndex, SQLiteItemDao.INT_COLUMN_COUNT);
		// Post-increment returns the current column and reserves the next one.
		return SQLiteItemDao.getIntColumnName(intIndex++);
	}

	protected String nextStringColumnName() {
		checkIndex(stringIndex, SQLiteItemDao.STRING_COLUMN_COUNT);
		return SQLiteItemDao.getStringColumnName(stringIndex++);
	}

	protected String nextBlobColumnName() {
		checkIndex(blobIndex, SQLiteItemDao.BLOB_COLUMN_COUNT);
		return SQLiteItemDao.getBlobColumnName(blobIndex++);
	}

	@Override
	public void skipInt() {
		nextIntColumnName();
	}

	/**
	 * Longs share the int columns.
	 */
	@Override
	public void skipLong() {
		nextIntColumnName();
	}

	@Override
	public void skipString() {
		nextStringColumnName();
	}

	@Override
	public void skipBytes() {
		nextBlobColumnName();
	}
}
