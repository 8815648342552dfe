/*
 * Handles launcher lifecycle events. A first install does nothing, and a version change passes the
 * old and new version numbers to a LauncherVersionUpdateHelper that the constructor builds once
 * from the given context.
 */
package com.quabevik.aqua.launcher.app.controller;

import android.content.Context;

import com.quabevik.aqua.launcher.app.version.LauncherVersionUpdateHelper;

public class DefaultLauncherUpdateController implements LauncherUpdateController {

	private LauncherVersionUpdateHelper updateHelper;
	private Context context;

	public DefaultLauncherUpdateController(Context context) {
		this.updateHelper = new LauncherVersionUpdateHelper(context);
		this.context = context;
	}

	@Override
	public void onLauncherFirstInstalled() {}

	@Override
	public void onLauncherVersionUpdated(int oldVersion, int newVersion) {
		updateHelper.updateValues(oldVersion, newVersion);
	}

}
