/*
 * Stores an int property as one int field in the record; Integer.TYPE registers the primitive int
 * type with the base mapper.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

public class IntMapper extends PropertyMapper<Integer> {

	public IntMapper(String propertyName) {
		super(Integer.TYPE, propertyName);
	}

	@Override
	public void skip(SkippableRecord record) {
		record.skipInt();
	}

	@Override
	protected Integer read(InputRecord record) {
		// Autoboxes the raw int; there is no null marker, so read always returns a value.
		return record.readInt();
	}

	@Override
	protected void write(OutputRecord record, Integer value) {
		record.writeInt(value);
	}

}
