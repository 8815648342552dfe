/*
 * Converts Android ComponentName values to and from their short flattened string form. This is
 * done for single properties in a record and, through static helpers, for sets and maps keyed by
 * component. read and write use the single-value helpers and encode null as a null string.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import android.content.ComponentName;

import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ComponentNameMapper extends PropertyMapper<ComponentName> {

	public ComponentNameMapper(String propertyName) {
		super(ComponentName.class, propertyName);
	}

	public static String marshall(ComponentName componentName) {
		// The short form abbreviates a class inside its own package: package com.example with
		// class com.example.Main becomes "com.example/.Main".
		return componentName.flattenToShortString();
	}
	
	public static ComponentName unmarshall(String componentNameString) {
		// Accepts both short and full forms, expanding a leading dot in the class part with the
		// package name. Android returns null when the string has no slash.
		return ComponentName.unflattenFromString(componentNameString);
	}
	
	public static Collection<ComponentName> unmarshall(Collection<String> collection) {
		// A HashSet drops duplicates and loses any order the input collection had.
		Set<ComponentName> cnames = new HashSet<ComponentName>();
		for(String str: collection)
			cnames.add(unmarshall(str));
		return cnames;
	}
	
	public static Collection<String> marshall(Collection<ComponentName> collection) {
		Set<String> strs = new HashSet<String>();
		for(ComponentName cname: collection)
			strs.add(marshall(cname));
		return strs;
	}

    public static Map<String, String> marshall(Map<ComponentName, String> map) {
        // Only keys are converted; values are copied unchanged into a new HashMap, leaving the
        // input map untouched.
        Map<String, String> result = new HashMap<String, String>();
        for (ComponentName componentName : map.keySet())
            result.put(marshall(componentName), map.get(componentName));
        return result;
    }

    public static Map<ComponentName, String> unmarshall(Map<String, String> map) {
        Map<ComponentName, String> result = new HashMap<ComponentName, String>();
        // Inverse of the map marshall above: string keys become ComponentNames, values are copied
        // as they are.
        for (String component : map.keySet())
            result.put(unmarshall(component), map.get(component));
        return result;
    }

	@Override
	public void skip(SkippableRecord record) {
		record.skipString();
	}

	@Override
	protected ComponentName read(InputRecord record) {
		String componentNameString = record.readString();
		return (componentNameString == null ? null : unmarshall(componentNameString));
	}

	@Override
	protected void write(OutputRecord record, ComponentName value) {
		String componentNameString = null;
		if (value != null)
			componentNameString = marshall(value);
		record.writeString(componentNameString);
	}

}
