/*
 * Stores a long property as a single long field in the record; Long.TYPE passes the primitive long
 * type to the base mapper.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

public class LongMapper extends PropertyMapper<Long> {

	public LongMapper(String propertyName) {
		super(Long.TYPE, propertyName);
	}

	@Override
	public void skip(SkippableRecord record) {
		record.skipLong();
	}

	@Override
	protected Long read(InputRecord record) {
		// Autoboxes the raw long; no null marker exists, so a value is always returned.
		return record.readLong();
	}

	@Override
	protected void write(OutputRecord record, Long value) {
		record.writeLong(value);
	}

}
