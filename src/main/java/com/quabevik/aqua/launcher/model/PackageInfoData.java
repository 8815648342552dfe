/*
 * A plain mutable pair of package name and version code.
 */
package com.quabevik.aqua.launcher.model;

/**
 * The package an item's resources come from, with the version they were taken from.
 */
public class PackageInfoData {
	/**
	 * Null until set.
	 */
	private String packageName;
	/**
	 * Zero until set.
	 */
	private int versionCode;

	public PackageInfoData() {
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
}
