/*
 * Maps a boolean property to an int in the record, 1 for true and 0 for false. It also widens
 * property lookup to JavaBean-style "is" getters when the base lookup fails.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import com.quabevik.aqua.launcher.model.AbsItem;
import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

import java.lang.reflect.Method;

public class BooleanMapper extends PropertyMapper<Boolean> {

	public BooleanMapper(String propertyName) {
		super(boolean.class, propertyName);
	}
	
	@Override
	protected Boolean getItemProperty(AbsItem item) {
		try {
			return super.getItemProperty(item);
		} catch (Exception e) {
			try {
				String propertyName = getPropertyName();
				// Capitalises the first letter, so a property named "visible" yields the getter
				// name "isVisible".
				String getterName = "is" + propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1);
				Method getter = item.getClass().getMethod(getterName);
				return (Boolean)getter.invoke(item);
			} catch (Exception e2) {
				// Wraps only the second failure; the exception from the base lookup is discarded.
				throw new RuntimeException(e2);
			}
		}
	}

	@Override
	public void skip(SkippableRecord record) {
		record.skipInt();
	}

	@Override
	protected Boolean read(InputRecord record) {
		// Any nonzero value, not only 1, is read back as true.
		return (record.readInt() != 0 ? true: false);
	}

	@Override
	protected void write(OutputRecord record, Boolean value) {
		record.writeInt(value ? 1 : 0);
	}
	
}
