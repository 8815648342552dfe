/*
 * Stores a CellRect as four consecutive ints in the order cellX, cellY, spanX, spanY. skip, read
 * and write must keep this same order and count so the fields that follow in the record stay
 * aligned.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import com.quabevik.aqua.launcher.model.CellRect;
import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

public class CellRectMapper extends PropertyMapper<CellRect> {

	public CellRectMapper(String propertyName) {
		super(CellRect.class, propertyName);
	}

	@Override
	public void skip(SkippableRecord record) {
		// Skips exactly the four ints written by write; skipping fewer would make later properties
		// read from the wrong position.
		record.skipInt();
		record.skipInt();
		record.skipInt();
		record.skipInt();
	}

	@Override
	protected CellRect read(InputRecord record) {
		int cellX = record.readInt();
		int cellY = record.readInt();
		int spanX = record.readInt();
		int spanY = record.readInt();
		return new CellRect(cellX, cellY, spanX, spanY);
	}

	@Override
	protected void write(OutputRecord record, CellRect value) {
		record.writeInt(value.getCellX());
		record.writeInt(value.getCellY());
		record.writeInt(value.getSpanX());
		record.writeInt(value.getSpanY());
	}

}
