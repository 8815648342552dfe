/*
 * Extends RecordIndexer to log each name returned by the three next* methods; because the skips
 * call them, skipping a property lists its columns.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Records every column name handed out, so skipping a property tells which columns it occupies.
 */
class ColumnNameRecorder extends RecordIndexer {
	private final List<String> columnNames = new ArrayList<String>();

	public ColumnNameRecorder() {
	}

	/**
	 * Clear between properties, or the list keeps the names of all earlier ones.
	 */
	public void clearColumnNames() {
		columnNames.clear();
	}

	public List<String> getColumnNames() {
		// Returns the list itself, not a copy.
		return columnNames;
	}

	@Override
	protected String nextIntColumnName() {
		String columnName = super.nextIntColumnName();
		columnNames.add(columnName);
		return columnName;
	}

	@Override
	protected String nextStringColumnName() {
		String columnName = super.nextStringColumnName();
		columnNames.add(columnName);
		return columnName;
	}

	@Override
	protected String nextBlobColumnName() {
		String columnName = super.nextBlobColumnName();
		columnNames.add(columnName);
		return columnName;
	}
}
