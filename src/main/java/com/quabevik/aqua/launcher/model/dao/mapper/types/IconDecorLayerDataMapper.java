/*
 * Delegates all record access to PackageInfoDataMapper's static helpers, so read, write and skip
 * move over the same fields and keep later properties aligned.
 */
package com.quabevik.aqua.launcher.model.dao.mapper.types;

import com.quabevik.aqua.launcher.model.IconDecorLayerData;
import com.quabevik.aqua.launcher.model.PackageInfoData;
import com.quabevik.aqua.launcher.model.dao.InputRecord;
import com.quabevik.aqua.launcher.model.dao.OutputRecord;
import com.quabevik.aqua.launcher.model.dao.SkippableRecord;
import com.quabevik.aqua.launcher.model.dao.mapper.PropertyMapper;

/**
 * Stored as its package info: a package name string followed by a version int, the layout of
 * PackageInfoDataMapper. A null package name reads back as a null layer.
 */
public class IconDecorLayerDataMapper extends PropertyMapper<IconDecorLayerData> {

	public IconDecorLayerDataMapper(String propertyName) {
		super(IconDecorLayerData.class, propertyName);
	}

	@Override
	public void skip(SkippableRecord record) {
		// Skips exactly the fields that read and write use.
		PackageInfoDataMapper.skipFromRecord(record);
	}

	@Override
	protected IconDecorLayerData read(InputRecord record) {
		PackageInfoData packageInfo = PackageInfoDataMapper.readFromRecord(record);
		// A null package info becomes a null layer; otherwise a new layer wraps it.
		return (packageInfo == null ? null : new IconDecorLayerData(packageInfo));
	}

	@Override
	protected void write(OutputRecord record, IconDecorLayerData value) {
		// A null layer and a layer with null package info are written alike, so both read back as
		// null.
		PackageInfoDataMapper.writeToRecord(record, value == null ? null : value.getPackageInfo());
	}

}
