/*
 * Callbacks for a fresh install, or for a changed version code with its old and new values.
 */
package com.quabevik.aqua.launcher.app.controller;

/**
 * Told by LauncherApplication at start when the stored version code differs from the running one.
 */
public interface LauncherUpdateController {

	void onLauncherFirstInstalled();

	void onLauncherVersionUpdated(int oldVersion, int newVersion);

}
