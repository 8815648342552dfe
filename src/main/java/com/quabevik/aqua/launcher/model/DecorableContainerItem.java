/*
 * Accessors for the icon pack's package name and version code, held as PackageInfoData.
 */
package com.quabevik.aqua.launcher.model;

/**
 * A container whose items take their icons from an icon pack package.
 */
public interface DecorableContainerItem {
	PackageInfoData getIconpackPackageInfo();

	void setIconpackPackageInfo(PackageInfoData iconpackPackageInfo);
}
