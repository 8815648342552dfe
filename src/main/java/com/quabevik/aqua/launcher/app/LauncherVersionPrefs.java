/*
 * Preference keys, both defaulting to 0, holding the current and previous launcher version codes.
 */
package com.quabevik.aqua.launcher.app;

public class LauncherVersionPrefs {
	
	public static final PrefsHelper.IntKey CURRENT_VERSION = new PrefsHelper.IntKey("launcherver_prefs_cur_vercode", 0);
	public static final PrefsHelper.IntKey PRE_VERSION = new PrefsHelper.IntKey("launcherver_prefs_prev_vercode", 0);
}
