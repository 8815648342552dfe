/*
 * Stores an ApplicationData property as its component name string and rebuilds it on load. write
 * flattens the component name through ComponentNameMapper. read reverses that, then prefers the
 * instance held in the shared ApplicationDataCache over building a new one.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import android.content.ComponentName;

import com.quabevik.aqua.launcher.model.ApplicationData;
import com.quabevik.aqua.launcher.model.ApplicationDataCache;
import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

public class ApplicationDataMapper extends PropertyMapper<ApplicationData> {
	/**
	 * Supplied by the caller and consulted on every read, so lookups see whatever the rest of the
	 * model has put into the cache.
	 */
	private final ApplicationDataCache appDataCache;

	public ApplicationDataMapper(String propertyName, ApplicationDataCache appDataCache) {
		super(ApplicationData.class, propertyName);
		this.appDataCache = appDataCache;
	}

	@Override
	public void skip(SkippableRecord record) {
		record.skipString();
	}

	@Override
	protected ApplicationData read(InputRecord record) {
		String componentNameString = record.readString();
		if (componentNameString == null)
			return null;

		ComponentName componentName = ComponentNameMapper.unmarshall(componentNameString);
		// Returning the cached object lets a loaded item refer to the same ApplicationData the
		// model already holds. A fresh one is built only on a cache miss.
		ApplicationData appData = appDataCache.get(componentName);
		if (appData == null)
			appData = new ApplicationData(componentName);

		return appData;
	}

	@Override
	protected void write(OutputRecord record, ApplicationData value) {
		String componentNameString = null;
		if (value != null) {
			ComponentName componentName = value.getComponentName();
			componentNameString = ComponentNameMapper.marshall(componentName);
		}
		// A null value is written as a null string, which read turns back into null.
		record.writeString(componentNameString);
	}

}
