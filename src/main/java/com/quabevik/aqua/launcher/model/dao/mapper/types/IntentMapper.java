/*
 * Stores an Intent property as the URI string produced by Intent.toUri with no flags, and parses
 * it back with Intent.parseUri. A null Intent is written as a null string and read back as null.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import android.content.Intent;

import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

import java.net.URISyntaxException;

public class IntentMapper extends PropertyMapper<Intent> {

	public IntentMapper(String propertyName) {
		super(Intent.class, propertyName);
	}

	public String marshall(Intent intent) {
		return intent.toUri(0);
	}
	
	public Intent unmarshall(String intentUri) {
		try {
			// Flags 0 here match the flags used in marshall. A string that is not a valid URI
			// surfaces as an unchecked RuntimeException wrapping the URISyntaxException.
			return Intent.parseUri(intentUri, 0);
		} catch (URISyntaxException e) {
		    throw new RuntimeException(e);
		}
	}

	@Override
	public void skip(SkippableRecord record) {
		record.skipString();
	}

	@Override
	protected Intent read(InputRecord record) {
		String intentStr = record.readString();
		return (intentStr == null ? null : unmarshall(intentStr));
	}

	@Override
	protected void write(OutputRecord record, Intent value) {
		String intentUri = null;
		if (value != null)
			intentUri = marshall(value);
		record.writeString(intentUri);
	}

}
