/*
 * A single mutable reference to the package info of the decoration layer.
 */
package com.quabevik.aqua.launcher.model;

/**
 * A decoration layer drawn over an item's icon, identified by the package that supplies it. When
 * that package is removed, PackageUpdateManager clears the layer.
 */
public class IconDecorLayerData {
	/**
	 * Null after the no-argument constructor until setPackageInfo is called.
	 */
	private PackageInfoData packageInfo;

	public IconDecorLayerData() {
	}

	public IconDecorLayerData(PackageInfoData packageInfo) {
		this.packageInfo = packageInfo;
	}

	public PackageInfoData getPackageInfo() {
		return packageInfo;
	}

	public void setPackageInfo(PackageInfoData packageInfo) {
		this.packageInfo = packageInfo;
	}
}
