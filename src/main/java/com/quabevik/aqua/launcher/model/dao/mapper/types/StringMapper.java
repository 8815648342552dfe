/*
 * Stores a String property as one string field in the record, passing values through unchanged,
 * null included.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

public class StringMapper extends PropertyMapper<String> {

	public StringMapper(String propertyName) {
		super(String.class, propertyName);
	}

	@Override
	public void skip(SkippableRecord record) {
		// Skips the same single string field that write emits.
		record.skipString();
	}

	@Override
	protected String read(InputRecord record) {
		return record.readString();
	}

	@Override
	protected void write(OutputRecord record, String value) {
		record.writeString(value);
	}

}
